/*
 * Lets the user pick an organization by searching its tag names. onCreateView starts a fetch
 * through the injected GetOrganizationsLogic, whose result fills a name-to-id map and a name list
 * shown in the ListView. Each later change to the search text rebuilds the list from the loaded
 * organizations. Choosing a row posts a GetOrgToCertificateEvent with that organization's id and
 * name on the default EventBus and pops the back stack. The injection in onCreate has to come
 * before onCreateView, because loadFromAPI calls getOrganizationsLogic.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.GetOrganizationsAPI;
import rennetec.android.com.rideshare.entities.model.Organization;
import rennetec.android.com.rideshare.event.GetOrgToCertificateEvent;
import rennetec.android.com.rideshare.logic.GetOrganizationsLogic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrganizationFragment extends RxSubscriptionAndEventBusEasyFragment{
    @Inject
    GetOrganizationsLogic getOrganizationsLogic;
    @InjectView(R.id.lv_organization_list)
    ListView lvOrganization;
    @InjectView(R.id.img_clear)
    ImageView imgClear;
    @InjectView(R.id.edt_organization)
    EditText edtOrganization;
    List<String> nameList;
    ArrayAdapter<String> nameAdapter;
    List<Organization> organizations;
    /**
     * Keyed by organization name, so when two organizations share a name, the id put last wins and
     * both rows resolve to that id.
     */
    HashMap<String, String> organizationMap;
    public static OrganizationFragment newInstance() {
        Bundle args = new Bundle();
        OrganizationFragment fragment = new OrganizationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloudBikeApp.get(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_organization,container,false);
        ButterKnife.inject(this,view);
        // Only the subscription starts here. The result is delivered on the main thread, so it
        // cannot arrive before this method returns, and by then setupView has attached the
        // listeners.
        loadFromAPI();
        setupView();
        return view;
    }

    private void setupView(){
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the TextWatcher below, which also hides the clear icon.
                edtOrganization.setText("");
                lvOrganization.setVisibility(View.GONE);
            }
        });
        edtOrganization.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
               // An empty query hides both the list and the clear icon. Any other text shows them
               // and refilters the list by that text.
               if (charSequence.toString().equals("")){
                    lvOrganization.setVisibility(View.GONE);
                   imgClear.setVisibility(View.GONE);
                }
               else {
                   lvOrganization.setVisibility(View.VISIBLE);
                   imgClear.setVisibility(View.VISIBLE);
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
                // The name comes from whichever adapter is current, which may be the filtered one,
                // so the position indexes the list the user actually sees.
                String nameOrg= (String) lvOrganization.getAdapter().getItem(position);
                EventBus.getDefault().post(new GetOrgToCertificateEvent(organizationMap.get(nameOrg),nameOrg));
                getFragmentManager().popBackStackImmediate();
            }
        });
    }

    public void loadFromAPI() {
        GetOrganizationsAPI.Request request = new GetOrganizationsAPI.Request();
        Subscription subscription = getOrganizationsLogic.getOrganizations(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<GetOrganizationsAPI.Response>() {
                    @Override
                    public void call(GetOrganizationsAPI.Response response) {
                        // Each response rebuilds the map and list from scratch. For example,
                        // organizations A (id "1") and B (id "2") give the map {A=1, B=2} and the
                        // list [A, B].
                        organizations = response.getOrganizations();
                        organizationMap = new HashMap<>();
                        nameList = new ArrayList<>();
                        for (Organization organization : organizations) {
                            organizationMap.put(organization.getName(), organization.getOrganizationId());
                            nameList.add(organization.getName());
                        }
                        nameAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                                nameList);
                        lvOrganization.setAdapter(nameAdapter);
                        // The full list is shown at once, even while the search field is still
                        // empty.
                        lvOrganization.setVisibility(View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // The activity may be gone by the time the error arrives, and the Toast
                        // needs it.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getString(R.string.error_connect), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }



    /**
     * Matches the keyword against each organization's tag names, not its name, case-insensitively
     * and as a substring. Before the first response arrives, organizations is null and nothing
     * changes. For example, "eng" matches the tag "Engineering".
     */
    public void notifyKeywords(String keywords) {
        if (organizations != null) {
            ArrayList<String> tmpArray = new ArrayList<>();
            for (Organization o : organizations) {
                // Requires getTagNames to return an ArrayList that is not null.
                ArrayList<String> tmp = (ArrayList) o.getTagNames();
                for (int i = 0; i < tmp.size(); i++) {
                    if (tmp.get(i).toLowerCase().contains(keywords.toLowerCase())) {
                        tmpArray.add(o.getName());
                        // Stops at the first matching tag, so an organization appears at most once
                        // however many of its tags match.
                        break;
                    }
                }
            }
            // A new adapter replaces the list on each keystroke, and the nameAdapter field now
            // points to the filtered list.
            nameAdapter= new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, tmpArray);
            lvOrganization.setAdapter(nameAdapter);
        }
    }
}
