/*
 * Screen for adding a document: the user picks one of four document types, photographs the front
 * and back, enters a number and a date, may choose an organization, then submits. Injection
 * happens in onCreate, views are bound in onCreateView, listeners are wired in onActivityCreated,
 * and onStart registers on EventBus and loads organizations. Form values flow into
 * addDocumentLogic.certificate and its image paths, and submission validates and uploads through
 * that same logic object. The chosen organization comes back as a GetOrgToCertificateEvent, which
 * sets orgId and the organization field.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.zenkun.datetimepicker.date.DatePickerDialog;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.CreateCertificateAPI;
import rennetec.android.com.rideshare.entities.api.GetOrganizationsAPI;
import rennetec.android.com.rideshare.entities.model.DocumentType;
import rennetec.android.com.rideshare.entities.model.Organization;
import rennetec.android.com.rideshare.event.GetOrgToCertificateEvent;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.logic.AddDocumentLogic;
import rennetec.android.com.rideshare.logic.GetOrganizationsLogic;
import rennetec.android.com.rideshare.utils.Utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddDocumentFragment extends BaseFragment {
    public static String TAG = AddDocumentFragment.class.getSimpleName();
    @InjectView(R.id.close_btn)
    ImageView clostBtn;
    @InjectView(R.id.submit_btn)
    ImageView submitBtn;
    @InjectView(R.id.front_img)
    ImageView frontImg;
    @InjectView(R.id.back_img)
    ImageView backImg;
    @InjectView(R.id.take_front)
    View takeFront;
    @InjectView(R.id.school)
    View schoolArea;
    @InjectView(R.id.take_behind)
    View takeBehind;
    @InjectView(R.id.edt_number)
    EditText edtNumber;
    @InjectView(R.id.edt_org)
    EditText edtOrg;
    @InjectView(R.id.edt_time)
    EditText edtTime;
    @InjectViews({R.id.cmnd, R.id.driver_license, R.id.student_card, R.id.other})
    List<TextView> list;
    /**
     * Selected organization id, set by newInstance or by the organization event. It is saved under
     * the key "orgId", restored in onCreate, and written to the certificate only when currentType
     * is 4.
     */
    String orgId;
    @Inject
    AddDocumentLogic addDocumentLogic;
    @Inject
    GetOrganizationsLogic getOrganizationsLogic;
    private Handler handler = new Handler();
    ProgressDialog progressDialog;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to route the thumbnail
     * to the front or back image and to image slot 0 or 1.
     */
    private static final int TAKE_FRONT = 0;
    private static final int TAKE_BEHIND = 1;
    private static final int SCHOOL_DOC = 2;
    /**
     * Static, so the selected type is shared by every instance of this fragment and outlives any
     * single one.
     */
    private static int currentType;
    /**
     * Formatted date from the picker; it stays empty until a date is chosen and is passed to
     * setRegoDay as is.
     */
    private String date = "";
    /**
     * Indexed by tab position 0 to 3: a left-edge shape for the first tab, middle shapes for the
     * next two, and a right-edge shape for the last.
     */
    private int[] bgSelected = new int[]{R.drawable.bg_doc_left_select, R.drawable.bg_doc_middle_select,
        R.drawable.bg_doc_middle_select, R.drawable.bg_doc_right_select};
    private int[] bgUnselected = new int[]{R.drawable.bg_doc_left_unselected, R.drawable.bg_doc_middle_unselected,
        R.drawable.bg_doc_middle_unselected, R.drawable.bg_doc_right_unselected};
    List<Organization> organizations;
    /**
     * Maps organization id to name. It is rebuilt on each successful load, and a later duplicate
     * id overwrites an earlier one.
     */
    HashMap<String, String> organizationMap;
    public AddDocumentFragment() {
    }

    /**
     * The id is set on the field, not in the arguments bundle, which stays empty;
     * onSaveInstanceState keeps it across recreation.
     */
    public static AddDocumentFragment newInstance(String organizationId) {
        Bundle args = new Bundle();
        AddDocumentFragment fragment = new AddDocumentFragment();
        fragment.orgId = organizationId;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            orgId = savedInstanceState.getString("orgId");
        }
        // Fills addDocumentLogic and getOrganizationsLogic; this must run before onStart, which
        // uses getOrganizationsLogic.
        CloudBikeApp.get(getActivity()).inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orgId", orgId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration comes before loadOrgFromAPI so that the event the load posts reaches
        // onEventMainThread; onStop unregisters. A new load starts on every start.
        EventBus.getDefault().register(this);
        loadOrgFromAPI();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // setStatusBarColor exists only from API 21, and the window needs this flag to paint the
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#222b31"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_document, container, false);
        // Views must be bound before setupView touches edtOrg.
        ButterKnife.inject(this, rootView);
        setupView();
        return rootView;
    }

    public void setupView() {
        // With no key listener the field cannot be typed into; focus and click both open the
        // organization list instead. The first tap on an unfocused field only gives it focus, so
        // the focus listener covers that tap and later taps reach the click listener.
        edtOrg.setKeyListener(null);
        edtOrg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Fragment fragment = OrganizationFragment.newInstance();
                    // Added on top of this fragment in R.id.container with back stack name "org",
                    // so pressing back returns here.
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).addToBackStack("org").commit();
                }
            }
        });
        edtOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = OrganizationFragment.newInstance();
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).addToBackStack("org").commit();

            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        clostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Runs after onCreateView, so every bound view exists.
        handleSubmitForm();
        handleEditText();
        handleChooseDocType();
        handleTakePictureButtons();
    }

    private void handleSubmitForm() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the form into the shared certificate just before validation. The type is
                // also set on each tab click.
                addDocumentLogic.certificate.setIdNumber(edtNumber.getText().toString());
                addDocumentLogic.certificate.setRegoDay(date);
                addDocumentLogic.certificate.setType(currentType);
                // The organization id goes into the certificate only for type value 4; for other
                // types the certificate keeps whatever organization it already holds.
                if (currentType == 4) {
                    addDocumentLogic.certificate.setOrganization(orgId);
                }
                addDocumentLogic.checkValid()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<Boolean, Observable<CreateCertificateAPI.Response>>() {
                        @Override
                        public Observable<CreateCertificateAPI.Response> call(Boolean valid) {
                            if (!valid) {
                                Toast.makeText(getActivity(), R.string.add_doc_toast_fail, Toast.LENGTH_SHORT).show();
                            }
                            return valid ? addDocumentLogic.createNewCertificate() : Observable.<CreateCertificateAPI.Response>empty();
                        }
                    })
                    .takeUntil(preViewDestroyed())
                    .subscribeOn(Schedulers.newThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            progressDialog = ProgressDialog.show(getActivity(), getActivity().getString(R.string.title_waiting), getActivity().getString(R.string.data_progress), false, false);
                        }
                    }).doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        progressDialog.dismiss();
                    }
                })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CreateCertificateAPI.Response>() {
                        @Override
                        public void call(CreateCertificateAPI.Response response) {
                            // On success the whole activity is finished, not just this fragment.
                            Toast.makeText(getActivity(), R.string.text_add_doc_success, Toast.LENGTH_SHORT).show();
                            getActivity().finish();

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failure with type 4 and no organization chosen gets a specific
                            // school message; every other failure gets the generic one.
                            if(currentType == 4 && orgId==null){
                                Toast.makeText(getActivity(), R.string.not_valid_school, Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(getActivity(), R.string.add_doc_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            }
        });
    }


    private void handleEditText() {
        // Read-only like edtOrg; focus and click both open the date picker.
        edtTime.setKeyListener(null);

        edtTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    handlePickDate();
                }
            }
        });

        edtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePickDate();
            }
        });
    }

    /**
     * Hides the keyboard, then opens the date picker preset to today.
     */
    private void handlePickDate() {

        Utils.dismissKeyboard(getActivity());
        Calendar c = Calendar.getInstance();
        int startYear = c.get(Calendar.YEAR);
        int startMonth = c.get(Calendar.MONTH);
        int startDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                                         @Override
                                         public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                                             // The picker month is 0-based: a picked month index
                                             // of 2 shows as 3 in the field and reaches
                                             // Utils.formatDate as 3. The field shows
                                             // day/month/year, while date holds formatDate's
                                             // output.
                                             edtTime.setText(day + "/" + (month + 1) + "/" + year);
                                             date = Utils.formatDate(year, month + 1, day);
                                         }
                                     }
            , startYear, startMonth, startDay).show(getFragmentManager(), AC.APPTAG);
    }

    private void handleChooseDocType() {
        // Starts with the type of tab 0 without highlighting that tab. The loop expects exactly
        // four tabs, matching list and both background arrays.
        currentType = DocumentType.getType(TAKE_FRONT).getValue();
        for (int i = 0; i < 4; i++) {
            final TextView textView = list.get(i);
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentType = DocumentType.getType(finalI).getValue();
                    addDocumentLogic.certificate.setType(currentType);
                    // The school area is visible only for the third tab; INVISIBLE keeps its
                    // layout space.
                    schoolArea.setVisibility(finalI == 2 ? View.VISIBLE : View.INVISIBLE);
                    // Every tab is reset to unselected first and then the clicked one is
                    // highlighted, so only one tab looks selected.
                    for (int j = 0; j < 4; j++) {
                        list.get(j).setTextColor(getResources().getColor(R.color.v3_slate));
                        list.get(j).setBackgroundResource(bgUnselected[j]);
                    }
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setBackgroundResource(bgSelected[finalI]);
                }
            });
        }
    }

    private void handleTakePictureButtons() {
        takeFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both sides use the same intent; only the request code tells onActivityResult
                // which side was photographed.
                startActivityForResult(addDocumentLogic.getTakePictureIntent(), TAKE_FRONT);
            }
        });

        takeBehind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(addDocumentLogic.getTakePictureIntent(), TAKE_BEHIND);
            }
        });
    }

    private void handleDisplayImage(final int requestCode) {
        // getThumbnail is subscribed on a new thread and delivered on the main thread, where the
        // ImageViews are set.
        addDocumentLogic.getThumbnail()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                // Request code 0 fills the front image and image slot 0, and 1
                                // fills the back image and slot 1; other codes are ignored.
                                switch (requestCode) {
                                    case TAKE_FRONT:
                                        frontImg.setImageBitmap(bitmap);
                                        addDocumentLogic.addImagePath(0);
                                        break;
                                    case TAKE_BEHIND:
                                        backImg.setImageBitmap(bitmap);
                                        addDocumentLogic.addImagePath(1);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed captures are ignored. handleChooseImage takes the result before the
        // thumbnail is read, and any exception from it or from starting the display ends in the
        // error toast.
        if (resultCode == Activity.RESULT_OK) {
            try {
                addDocumentLogic.handleChooseImage(data);
                handleDisplayImage(requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), R.string.cannot_get_image_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void loadOrgFromAPI() {
        GetOrganizationsAPI.Request request = new GetOrganizationsAPI.Request();
        getOrganizationsLogic.getOrganizations(request)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.newThread())
                            .takeUntil(preDestroyed())
                            .subscribe(new Action1<GetOrganizationsAPI.Response>() {
                                @Override
                                public void call(GetOrganizationsAPI.Response response) {
                                    organizations = response.getOrganizations();
                                    organizationMap = new HashMap<>();
                                    for (Organization tmp : organizations) {
                                        organizationMap.put(tmp.getOrganizationId(), tmp.getName());
                                    }
                                    // Posts only when an organization id is already set, so an id
                                    // from newInstance or saved state gets its name filled; an id
                                    // missing from the map is posted with a null name.
                                    if (orgId != null && organizationMap != null) {
                                        EventBus.getDefault().post(new GetOrgToCertificateEvent(orgId, organizationMap.get(orgId)));
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
    }

    /**
     * EventBus calls this on the main thread for any GetOrgToCertificateEvent posted between
     * onStart and onStop. It fills the field and keeps the id. It then clears focus and hides the
     * keyboard, so the next tap fires the focus listener again.
     */
    public void onEventMainThread(GetOrgToCertificateEvent event) {

        edtOrg.setText(event.orgName);
        orgId = event.orgId;
        edtOrg.clearFocus();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtOrg.getWindowToken(), 0);
    }
}
