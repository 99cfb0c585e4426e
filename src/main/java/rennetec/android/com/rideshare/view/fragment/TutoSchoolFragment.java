/*
 * Lets the user pick an organization in a tutorial step. The organization list is fetched when the
 * view is created and its names are shown in a ListView. Typing filters the list by each
 * organization's tag names, and tapping a row posts the chosen organization's id on the default
 * EventBus. The organizations list and the full-name adapter are shared between the network
 * callback and the UI listeners, and both stay null until the response arrives.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.GetOrganizationsAPI;
import rennetec.android.com.rideshare.entities.model.Organization;
import rennetec.android.com.rideshare.event.UpdateOrganizationEvent;
import rennetec.android.com.rideshare.logic.GetOrganizationsLogic;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TutoSchoolFragment extends RxSubscriptionAndEventBusEasyFragment {

    @Inject
    GetOrganizationsLogic getOrganizationsLogic;

    @InjectView(R.id.img_clear)
    ImageView imgClear;
    @InjectView(R.id.edt_organization)
    EditText edtOrganization;
    @InjectView(R.id.lv_organization_list)
    ListView lvOrganization;
    /**
     * Holds the response in server order; nameList keeps the same names at the same indexes, so
     * duplicate names can be told apart by their count.
     */
    List<Organization> organizations;
    List<String> nameList;

    /**
     * Adapter over every name, put back whenever the search box is cleared or emptied.
     */
    ArrayAdapter<String> nameAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills getOrganizationsLogic here because onCreateView, which runs after onCreate, calls
        // loadFromAPI and needs it.
        CloudBikeApp.get(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tuto5, container, false);
        // Views must be bound before loadFromAPI and setupView reference them.
        ButterKnife.inject(this, view);

        loadFromAPI();

        setupView();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard each time the fragment starts, using the edit text's window token.
        imm.hideSoftInputFromWindow(edtOrganization.getWindowToken(), 0);
    }

    //set view type or click listener in this
    private void setupView() {
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text also fires onTextChanged, which restores the full adapter and
                // hides this icon, so the next line repeats that reset.
                edtOrganization.setText("");
                lvOrganization.setAdapter(nameAdapter);
            }
        });

        edtOrganization.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit reopens the list, which is hidden after a pick.
                lvOrganization.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(charSequence)) {
                    lvOrganization.setAdapter(nameAdapter);
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                    // Non-empty text is matched against tag names, not against organization names.
                    notifyKeywords(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lvOrganization.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from whichever adapter is active, full or filtered, so position refers to
                // that list.
                String orgName = (String) lvOrganization.getAdapter().getItem(position);
                if (orgName != null) {
                    // Duplicate names are told apart by counting identical names above the tapped
                    // row; rows "A","B","A" tapped at 2 give occurrence 1.
                    int occurrence = 0;
                    for (int i = 0; i < position; i++) {
                        if (orgName.equals(lvOrganization.getAdapter().getItem(i))) {
                            occurrence++;
                        }
                    }
                    String orgId = null;
                    for (Organization tmp : organizations) {
                        // The decrement runs only when the name matches, because of the
                        // short-circuit, so occurrence 1 skips the first "A" and stops at the
                        // second.
                        if (orgName.equals(tmp.getName()) && occurrence-- == 0) {
                            orgId = tmp.getOrganizationId();
                            break;
                        }
                    }
                    // Setting the text fires onTextChanged, which shows and filters the list;
                    // hiding it afterwards keeps it closed.
                    edtOrganization.setText(orgName);

                    // If no organization matched, the event carries null.
                    runEventBus(orgId);
                    lvOrganization.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtOrganization.getWindowToken(), 0);
                }

            }
        });
    }

    //load from server
    public void loadFromAPI() {
        GetOrganizationsAPI.Request request = new GetOrganizationsAPI.Request();
        // The request runs on a new thread and the result arrives on the main thread, so the
        // callback may touch the views.
        Subscription subscription = getOrganizationsLogic.getOrganizations(request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(
                new Action1<GetOrganizationsAPI.Response>() {
                    @Override
                    public void call(GetOrganizationsAPI.Response response) {
                        // Replaces any earlier list, and the names are copied in the same order.
                        organizations = response.getOrganizations();
                        nameList = new ArrayList<>();
                        for (Organization tmp : organizations) {
                            nameList.add(tmp.getName());
                        }
                        nameAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_school_drop_down, nameList);
                        lvOrganization.setAdapter(nameAdapter);
                        lvOrganization.setVisibility(View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed, and the list then keeps no adapter.
                        throwable.printStackTrace();
                    }
                });

        // Handed to the base class's subscription list together with the other subscriptions.
        addToSubscriptionList(subscription);
    }

    //find tag_name from organization
    public void notifyKeywords(String keywords) {
        // Before the response arrives the call does nothing and the current adapter stays.
        if (organizations != null) {
            ArrayList<String> tmpArray = new ArrayList<>();
            for (Organization tmp : organizations) {
                // Matching is a case-insensitive substring test on each tag, and the break adds
                // each organization at most once; keyword "uni" matches tag "University".
                ArrayList<String> tagNames = (ArrayList<String>) tmp.getTagNames();
                for (int i = 0; i < tagNames.size(); i++) {
                    if (tagNames.get(i).toLowerCase().contains(keywords.toLowerCase())) {
                        tmpArray.add(tmp.getName());
                        break;
                    }
                }
            }
            // Builds a new adapter on each keystroke, leaving the full-name adapter untouched.
            ArrayAdapter<String> filteredAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_school_drop_down, tmpArray);
            lvOrganization.setAdapter(filteredAdapter);
        }
    }

    //post the selected organization ID on the EventBus
    public void runEventBus(String organizationId) {
        // Posts on the default bus for any subscriber of UpdateOrganizationEvent.
        EventBus.getDefault().post(new UpdateOrganizationEvent(organizationId));
    }
}
