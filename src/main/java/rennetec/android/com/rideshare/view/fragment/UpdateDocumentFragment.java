/*
 * Screen for viewing and updating a stored document. It reads a "certificate" bundle from the host
 * activity's intent and shows the number, date, front and back images and a kind label. It loads
 * the organization list in the background so a student card can show its organization's name.
 * Images returned through onActivityResult are passed to AddDocumentLogic, and the resulting
 * thumbnail goes into the front or back slot chosen by the request code. Dependencies are injected
 * in onCreate and views are bound in onCreateView, before any method that touches them.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenkun.datetimepicker.date.DatePickerDialog;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.GetOrganizationsAPI;
import rennetec.android.com.rideshare.entities.model.Organization;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.logic.AddDocumentLogic;
import rennetec.android.com.rideshare.logic.GetOrganizationsLogic;
import rennetec.android.com.rideshare.utils.Utils;
import rennetec.android.com.rideshare.view.activity.ViewCertificateActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpdateDocumentFragment extends RxSubscriptionAndEventBusEasyFragment {
    public static String TAG = UpdateDocumentFragment.class.getSimpleName();
    private static int currentType;
    /**
     * Request codes that onActivityResult passes to handleDisplayImage. They pick which image slot
     * and which stored path a thumbnail belongs to.
     */
    private static final int TAKE_FRONT = 0;
    private static final int TAKE_BEHIND = 1;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.front_img)
    ImageView frontImg;
    @InjectView(R.id.back_img)
    ImageView backImg;
    @InjectView(R.id.school)
    View schoolArea;
    private static final int SCHOOL_DOC = 2;

    @Inject
    AddDocumentLogic addDocumentLogic;

    @Inject
    GetOrganizationsLogic getOrganizationsLogic;

    private Handler handler = new Handler();

    @InjectView(R.id.edt_number)
    TextView edtNumber;
    @InjectView(R.id.edt_org)
    TextView edtOrg;
    @InjectView(R.id.edt_time)
    TextView edtTime;
    /**
     * Holds the picked date as formatted by Utils.formatDate. It stays empty until the date picker
     * reports a choice.
     */
    private String date = "";

    /**
     * Both arrays have four entries, and indexes 1 and 2 share the same middle drawable.
     */
    private int[] bgSelected = {R.drawable.bg_doc_left_select, R.drawable.bg_doc_middle_select, R.drawable.bg_doc_middle_select, R.drawable.bg_doc_right_select};
    private int[] bgUnselected = {R.drawable.bg_doc_left_unselected, R.drawable.bg_doc_middle_unselected, R.drawable.bg_doc_middle_unselected, R.drawable.bg_doc_right_unselected};

    @InjectView(R.id.kind)
    TextView tvKind;
    /**
     * Assigned in setupView and read again by the organization callback in loadFromAPI.
     */
    private Bundle profileNewFragmentBundle;
    /**
     * The arguments bundle stays empty because the document data comes from the host activity's
     * intent, not from fragment arguments.
     */
    public static UpdateDocumentFragment newInstance() {
        Bundle args = new Bundle();
        UpdateDocumentFragment fragment = new UpdateDocumentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run here, before onActivityCreated and any result callback use
        // addDocumentLogic or getOrganizationsLogic.
        CloudBikeApp.get(getActivity())
                .inject(this);
    }

    @Override
    public void onResume() {
        // The host must be a ViewCertificateActivity, or the cast on the next statement throws
        // ClassCastException.
        super.onResume();
        ((ViewCertificateActivity) getActivity()).addToolBar(toolbar, getString(R.string.update_document));
            if (Build.VERSION.SDK_INT >= 21) {
            }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_document, container, false);
        // Views must be bound before setupSchoolView and setupView write to them. The load started
        // by setupSchoolView delivers on the main thread via observeOn. Its callback is therefore
        // posted and can only run after onCreateView returns, by which time setupView has set
        // profileNewFragmentBundle.
        ButterKnife.inject(this, rootView);
        setupSchoolView();
        setupView();
        return rootView;
    }

    public void setupView() {
        // Keys read from this bundle are idNumber, regoDay, frontImage, backImage, type and,
        // later, organizationId.
        profileNewFragmentBundle =
                getActivity().getIntent().getBundleExtra("certificate");
        edtNumber.setText(profileNewFragmentBundle.getString("idNumber"));
        edtTime.setText(Utils.formatDayMonthYearDisplay(profileNewFragmentBundle.getString("regoDay")));
        ImageLoader.getInstance().displayImage(profileNewFragmentBundle.getString("frontImage"), frontImg);
        ImageLoader.getInstance().displayImage(profileNewFragmentBundle.getString("backImage"), backImg);

        // Type codes map to labels: 3 is an ID card, 4 a student card and 5 a driver license. Any
        // other value falls to the "other" label, including a missing key, for which getInt
        // returns 0.
        switch (profileNewFragmentBundle.getInt("type")) {
            case 3:
                tvKind.setText(R.string.id_card);
                break;
            case 4:
                tvKind.setText(R.string.doc_stu_card);
                break;
            case 5:
                tvKind.setText(R.string.doc_driver_license);
                break;
            default:
                tvKind.setText(R.string.doc_other);
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These handlers are wired here because the views from onCreateView already exist at this
        // point.
        handleSubmitForm();
        handleEditText();
        handleChooseDocType();
        handleTakePictureButtons();
    }

    private void handleSubmitForm() {
    }

    private void handleEditText() {
        // With no key listener, the date field accepts no typed input.
        edtTime.setKeyListener(null);


        edtTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        edtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Hides the keyboard, then opens the picker starting at today's date. On selection the field
     * shows day/month/year and date receives the formatted value. Calendar months count from zero,
     * so a monthOfYear of 2 is shown and stored as 3.
     */
    private void handlePickDate() {

        Utils.dismissKeyboard(getActivity());
        Calendar c = Calendar.getInstance();
        int startYear = c.get(Calendar.YEAR);
        int startMonth = c.get(Calendar.MONTH);
        int startDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                edtTime.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                date = Utils.formatDate(year, (monthOfYear + 1), dayOfMonth);
            }
        }, startYear, startMonth, startDay).show(getFragmentManager(), AC.APPTAG);
    }

    private void handleChooseDocType() {
    }

    private void handleTakePictureButtons() {
    }

    /**
     * Fetches the thumbnail on a new thread and delivers it on the main thread. The request code
     * picks the slot: TAKE_FRONT fills frontImg, TAKE_BEHIND fills backImg, and each records its
     * path through addImagePath. Any other code leaves both slots unchanged. A failure prints the
     * trace and shows a toast.
     */
    private void handleDisplayImage(final int requestCode) {
        addDocumentLogic.getThumbnail().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        switch (requestCode) {
                            case TAKE_FRONT:
                                frontImg.setImageBitmap(bitmap);
                                addDocumentLogic.addImagePath(TAKE_FRONT);
                                break;
                            case TAKE_BEHIND:
                                backImg.setImageBitmap(bitmap);
                                addDocumentLogic.addImagePath(TAKE_BEHIND);
                                break;
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Toast.makeText(getActivity(), R.string.cannot_get_image_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * These three fields are built together by the organization callback. nameList and
     * organizationMap are null until the first successful response.
     */
    ArrayAdapter<String> nameAdapter;
    List<String> nameList;
    HashMap<String, String> organizationMap;
    String orgId;
    private void setupSchoolView() {
        loadFromAPI();
    }

    /**
     * Sends an empty request for all organizations. The subscription is handed to
     * addToSubscriptionList from the parent fragment.
     */
    public void loadFromAPI() {
        GetOrganizationsAPI.Request request = new GetOrganizationsAPI.Request();
        Subscription subscription = getOrganizationsLogic.getOrganizations(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<GetOrganizationsAPI.Response>() {
                    @Override
                    public void call(GetOrganizationsAPI.Response response) {
                        List<Organization> organizations = response.getOrganizations();
                        // Maps organization name to id. If two organizations share a name, the
                        // later id replaces the earlier one in the map, while nameList keeps both
                        // names.
                        organizationMap = new HashMap<>();
                        nameList = new ArrayList<>();
                        for (Organization tmp : organizations) {
                            organizationMap.put(tmp.getName(), tmp.getOrganizationId());
                            nameList.add(tmp.getName());
                        }
                        nameAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, nameList);


                        // Student cards show the name of the stored organization
                        if (profileNewFragmentBundle.getInt("type", 0) == 4)
                        {
                            // Only type 4 reveals schoolArea. The search runs in reverse, from
                            // stored id to name, across the map's values. The first entry found in
                            // HashMap order wins, and when none matches, edtOrg keeps its text.
                            schoolArea.setVisibility(View.VISIBLE);
                            String organizationId = profileNewFragmentBundle.getString("organizationId");
                            for (Map.Entry<String, String> entry : organizationMap.entrySet()) {
                                if (organizationId.equals(entry.getValue()))
                                {
                                    edtOrg.setText(entry.getKey());
                                    break;
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only printed, so the organization field stays as the layout
                        // left it.
                        throwable.printStackTrace();
                    }
                });
        addToSubscriptionList(subscription);
    }

    /**
     * Case-insensitive substring filter over nameList; for example "ha" matches "Harbor".
     * nameAdapter ends up over the matching names when at least one name matches, and keeps its
     * previous value when none does.
     */
    public void notifyKeywords(String string) {
        ArrayList<String> tmpArray = new ArrayList<String>();
        for (String tmp : nameList) {
            if (tmp.toLowerCase().contains(string.toLowerCase())) {
                tmpArray.add(tmp);
                nameAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, tmpArray);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. handleChooseImage runs first with the returned
        // intent; if it throws, no thumbnail fetch starts and a toast is shown instead.
        if (resultCode == Activity.RESULT_OK) {
            try {
                addDocumentLogic.handleChooseImage(data);
                handleDisplayImage(requestCode);
            } catch (Exception error) {
                error.printStackTrace();
                Toast.makeText(getActivity(), R.string.cannot_get_image_error, Toast.LENGTH_SHORT).show();
            }

        }
    }
}
