/*
 * Screen step for choosing when a planned ride-share trip starts, and for posting it. Intent
 * extras and an optional indexingModel argument seed the addresses and coordinates held by
 * BaseCreatePlannedTripFragment. onCreateView binds the views, runs Dagger injection, then builds
 * the date picker, the hour/minute/AM-PM wheels and the note box. Pressing tvGo turns the chosen
 * date and wheel time, or a fixed event time, into epoch seconds, builds a CreateTripAPI request
 * from the base class's route and price state, and posts it through CreateTripLogic off the main
 * thread. On success, app indexing starts and the pairing result screen opens; onDestroyView
 * cancels the request and stops indexing.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.maps.model.LatLng;
import com.zenkun.datetimepicker.date.DatePickerDialog;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.CreateTripAPI;
import rennetec.android.com.rideshare.entities.model.IndexingModel;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.CreateTripLogic;
import rennetec.android.com.rideshare.utils.AppIndexingWrapper;
import rennetec.android.com.rideshare.utils.TimeUtils;
import rennetec.android.com.rideshare.utils.Utils;
import rennetec.android.com.rideshare.view.activity.ParingResultAfterPostPlannedTripActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TimeFragment extends BaseCreatePlannedTripFragment {

    @InjectView(R.id.tv_go_now)
    TextView tvGo;
    @InjectView(R.id.edt_message)
    EditText edtMessage;
    @InjectView(R.id.tv_num_text)
    TextView tvNumtext;
    @InjectView(R.id.tv_change_day)
    TextView tvChangeDay;
    @InjectView(R.id.tv_day)
    TextView tvDay;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.rl_start_go)
    RelativeLayout rlStartGo;
    @InjectView(R.id.rl_time)
    RelativeLayout rlTime;
    @InjectView(R.id.rl_fix_time)
    RelativeLayout rlFixTime;
    @InjectView(R.id.tv_change_time)
    TextView tvChangeTime;
    @InjectView(R.id.tv_go_time)
    TextView tvGoTime;
    @Inject
    CreateTripLogic createTripLogic;
    @Inject
    AppIndexingWrapper appIndexingWrapper;
    /**
     * Set in checkEvent and read once when the wheels are placed, so it holds either the current
     * time or, for a non-fixed event with an upcoming occurrence, that occurrence.
     */
    private Calendar mCalendar;
    private boolean mShouldShowTime = true;
    private WheelVerticalView mHoursView, mMinutesView, mAmPmView;
    private NumericWheelAdapter mHoursAdapter, mMinutesAdapter;
    private ArrayWheelAdapter<String> mAmPmAdapter;
    /**
     * Chosen trip date; startMonth is 0-based as Calendar and the date picker report it, so one is
     * added wherever it is shown or passed to dateToEpoch.
     */
    private int startDay, startYear, startMonth;
    private long tripId;
    private IndexingModel indexingModel;
    private int role;
    /**
     * Epoch seconds of the chosen event occurrence; it stays 0 when there is no event or no
     * occurrence is still ahead, and the branches in checkEvent test for that 0.
     */
    private long eventTime = 0;
    /**
     * Held so onDestroyView can cancel a create request still in flight and keep its callbacks
     * from touching torn-down views.
     */
    private Subscription createTripSubscription;

    public static TimeFragment newInstance() {
        Bundle args = new Bundle();
        TimeFragment fragment = new TimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static TimeFragment newInstance(IndexingModel indexingModel) {
        Bundle args = new Bundle();
        // Stored under the same key that onActivityCreated reads; the no-argument newInstance
        // leaves the bundle empty, so that lookup then yields null.
        args.putParcelable("indexingModel", indexingModel);
        TimeFragment fragment = new TimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IndexingModel data = getArguments().getParcelable("indexingModel");
        // Only a fragment built with an IndexingModel overrides the destination that onCreate took
        // from the intent extras.
        if (data != null) {
            LatLng latLng = new LatLng(data.getLocation().getLat(), data.getLocation().getLng());
            try {
                // The end address arrives URL-encoded and is decoded as UTF-8; if decoding fails,
                // endAddress keeps the value read in onCreate.
                endAddress = URLDecoder.decode(data.getEndAddress(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            tvTo.setText(endAddress);
            destination = data.getLocation();
            endLocation = new LatLng(destination.getLat(), destination.getLng());
            // Runs after endLocation is replaced, so checkGoogleResult sees the new destination.
            checkGoogleResult();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Everything here comes from the host activity's intent rather than the fragment
        // arguments, and fills fields declared in BaseCreatePlannedTripFragment.
        event = getActivity().getIntent().getParcelableExtra("event");

        startAddress = getActivity().getIntent().getStringExtra("startAddress");
        endAddress = getActivity().getIntent().getStringExtra("endAddress");
        if (startAddress != null) {
            double lat = getActivity().getIntent().getDoubleExtra("startLat", 0);
            double lng = getActivity().getIntent().getDoubleExtra("startLng", 0);
            // A latitude of exactly 0 counts as absent, the same as a missing extra (default 0),
            // so startLocation is not assigned here in that case.
            if (lat != 0)
                startLocation = new LatLng(lat, lng);
        }
        if (endAddress != null) {
            double lat = getActivity().getIntent().getDoubleExtra("endLat", 0);
            double lng = getActivity().getIntent().getDoubleExtra("endLng", 0);
            if (lat != 0)
                endLocation = new LatLng(lat, lng);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound and Dagger injection done before setupView, which reads the bound
        // views and later uses createTripLogic and appIndexingWrapper.
        View rootView = inflater.inflate(R.layout.fragment_time, container, false);
        ButterKnife.inject(this, rootView);
        CloudBikeApp.get(getActivity()).inject(this);

        // A fixed-time event has one allowed start, so the start-now and time-choice rows are
        // hidden and only the fixed-time row shows.
        if (event != null && event.isFixedTime()) {
            rlStartGo.setVisibility(View.GONE);
            rlTime.setVisibility(View.GONE);
            rlFixTime.setVisibility(View.VISIBLE);
        } else {
            rlStartGo.setVisibility(View.VISIBLE);
            rlTime.setVisibility(View.VISIBLE);
            rlFixTime.setVisibility(View.GONE);
        }

        // ROLE defaults to -1; only the value 2 marks the user as passenger, and any other value,
        // a missing extra included, counts as not passenger.
        role = getActivity().getIntent().getIntExtra("ROLE", -1);
        if (role == 2) {
            setIsPassenger(true);
        } else {
            setIsPassenger(false);
        }
        setupView(rootView);
        setupBaseView();
        setupMessage();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (createTripSubscription != null)
            createTripSubscription.unsubscribe();
        // indexingModel is only set by sendAppIndexing after a successful post, so indexing is
        // stopped only when it was started.
        if (indexingModel != null)
            appIndexingWrapper.stopAppIndexingWithWeb(IndexingModel.buildQueryString(indexingModel), indexingModel.getTitle());
    }

    private void checkEvent() {
        // Picks the first entry, in list order, among the event's times that is still later than
        // now; both are epoch seconds. With now 1000 and times [900, 1200, 1500] the result is
        // 1200.
        if (event != null) {
            long timenow = System.currentTimeMillis() / 1000;
            for (int i = 0; i < event.getEventTimes().size(); i++) {
                if (timenow < event.getEventTimes().get(i)) {
                    eventTime = event.getEventTimes().get(i);
                    break;
                }
            }
        }

        // The date defaults to today whatever the event, and is replaced below only for a
        // non-fixed event with an upcoming time.
        long initialTimeInMillis = new Date().getTime();

        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(initialTimeInMillis);
        startYear = mCalendar.get(Calendar.YEAR);
        startMonth = mCalendar.get(Calendar.MONTH);
        startDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        if (event != null && event.isFixedTime() && eventTime != 0) {
            //set fixTime datetime
            tvGoTime.setText(TimeUtils.getTimeInDay(eventTime * 1000) + " " + TimeUtils.getDateStringNoYear(eventTime * 1000));
        } else if (event != null && !event.isFixedTime() && eventTime != 0) {

            //set day
            mCalendar = Calendar.getInstance();
            // eventTime is in seconds, so it is multiplied by 1000 for the millisecond-based
            // Calendar and formatting calls.
            mCalendar.setTimeInMillis(eventTime * 1000);
            startYear = mCalendar.get(Calendar.YEAR);
            startMonth = mCalendar.get(Calendar.MONTH);
            startDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            tvDay.setText(startDay + "/" + (startMonth + 1) + "/" + startYear);
        }
    }

    private void setupView(View view) {
        // checkEvent must run first: it fills mCalendar, which positions the wheels at the end of
        // this method, and it sets the start date the date picker opens on.
        checkEvent();
        tvChangeDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current startYear/startMonth/startDay, and its callback
                // overwrites them, so posting uses whichever date was chosen last.
                DatePickerDialog newFragment = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                        startDay = day;
                        startMonth = month;
                        startYear = year;
                        tvDay.setText(day + "/" + (month + 1) + "/" + year);
                    }
                }, startYear, startMonth, startDay);
                newFragment.show(getFragmentManager(),
                        AC.APPTAG);
            }
        });
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Time time = getTime();
                long nowInMillis = new Date().getTime() / 1000;
                // Both values are epoch seconds. A fixed-time event uses its stored occurrence;
                // otherwise dateToEpoch combines the chosen date with the 24-hour wheel time from
                // getTime.
                long tripStartTimeInMillis = (event != null && event.isFixedTime()) ? eventTime
                        : Utils.dateToEpoch(startYear, startMonth + 1, startDay, time.hour, time.minute, 0);
                // A start up to 5 minutes (300 s) in the past is still accepted: with now 10000, a
                // start of 9800 passes (10000 > 10100 is false), but 9600 is refused (10000 >
                // 9900).
                if (nowInMillis > tripStartTimeInMillis + 5 * 60) {
                    Toast.makeText(getActivity(), getString(R.string.time_check), Toast.LENGTH_SHORT).show();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // Disabling tvGo until the request ends keeps repeated taps from posting the
                    // same trip twice; the error callback enables it again.
                    tvGo.setEnabled(false);
                    CreateTripAPI.Request request = new CreateTripAPI.Request();
                    request.plannedTrip = new PlannedTrip();
                    // A non-null address other than the localized current-location label is used
                    // as given. For the label, currentAddress is used if non-empty. Otherwise, a
                    // null address included, the first leg of the first route in routeResult
                    // supplies it.
                    if (startAddress != null && !startAddress.equals(getString(R.string.current_location))) {
                        request.plannedTrip.setStartAddress(startAddress);
                    } else if (getString(R.string.current_location).equals(startAddress) && currentAddress != null && !currentAddress.equals("")) {
                        request.plannedTrip.setStartAddress(currentAddress);
                    } else {
                        request.plannedTrip.setStartAddress(routeResult.getListRoute().get(0).getListLegs().get(0).getStartAddress());
                    }
                    if (endAddress != null && !endAddress.equals(getString(R.string.current_location))) {
                        request.plannedTrip.setEndAddress(endAddress);
                    } else if (getString(R.string.current_location).equals(endAddress) && currentAddress != null && !currentAddress.equals("")) {
                        request.plannedTrip.setEndAddress(currentAddress);
                    } else {
                        request.plannedTrip.setEndAddress(routeResult.getListRoute().get(0).getListLegs().get(0).getEndAddress());
                    }
                    // tripId is read from the newly built PlannedTrip before the post, so it
                    // carries whatever id that object holds, not one from the response.
                    tripId = request.plannedTrip.getId();
                    request.plannedTrip.setCreatedTime(new Date().getTime()/1000);
                    request.plannedTrip.setCreatorId(AP.getStringData(getActivity(), "string_user_key"));
                    request.plannedTrip.setGoogleRoutingResult(routeResult.getGoogleResult());
                    request.plannedTrip.setHasHelmet(false);
                    // The selected price string is divided by 1000.0, so an entry "3000" becomes a
                    // unit price of 3.0.
                    request.plannedTrip.setUnitPrice(Integer.valueOf(strings[itemMoneyCurrent]) / 1000.0);
                    request.plannedTrip.setDuration(routeResult.getListRoute().get(0).getListLegs().get(0).getDuration().getValue());
                    request.plannedTrip.setRole(role);
                    request.plannedTrip.setNote(edtMessage.getText().toString());

                    if (event != null)
                        request.plannedTrip.setEventId(event.getEventId());

                    if (event != null && event.isFixedTime())
                        request.plannedTrip.setGoTime(eventTime);
                    else
                        request.plannedTrip.setGoTime(Utils.dateToEpoch(startYear, startMonth + 1, startDay, time.hour, time.minute, 0));
                    // The request runs on a new thread, and both callbacks run on the main thread,
                    // where they may update views and start activities.
                    createTripSubscription = createTripLogic.create(CreateTripLogic.URL_SINGLE_FUTURE_TRIP, request)
                            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<CreateTripAPI.Response>() {
                                @Override
                                public void call(CreateTripAPI.Response response) {
                                    progressBar.setVisibility(View.GONE);
                                    // Two events are logged. The first logs the cost, which is
                                    // unit price times meter, so "3000" and 2500 give 7500.0; the
                                    // second logs meter itself as the distance.
                                    Answers.getInstance().logCustom(new CustomEvent(AC.log_create_planned_trip)
                                            .putCustomAttribute(AC.trip_cost, (Integer.valueOf(strings[itemMoneyCurrent]) / 1000.0) * meter));
                                    Answers.getInstance().logCustom(new CustomEvent(AC.log_create_planned_trip)
                                            .putCustomAttribute(AC.trip_distance_in_met, meter));
                                    Intent i = new Intent(getActivity(), ParingResultAfterPostPlannedTripActivity.class);
                                    i.putExtra("response", response);
                                    AP.saveData(getActivity(), "KEY_CREATE_FIRST_TRIP", true);
                                    sendAppIndexing(request);
                                    startActivity(i);
                                    getActivity().finish();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Re-enables posting so the user can retry; the progress bar
                                    // is hidden on both outcomes.
                                    tvGo.setEnabled(true);
                                    Toast.makeText(getActivity(), getString(R.string.error_connect), Toast.LENGTH_SHORT).show();
                                    progressBar.setVisibility(View.GONE);
                                    throwable.printStackTrace();
                                }
                            });
                }
            }
        });
        mHoursView = (WheelVerticalView) view.findViewById(R.id.hoursView);
        mHoursView.setVisibleItems(3);
        // Hour items run from 1 to 12, so item index i shows hour i+1; minute items below run from
        // 0 to 59, so their index equals the minute.
        mHoursAdapter = new NumericWheelAdapter(getActivity(), 1, 12, "%02d");
        mHoursAdapter.setItemResource(R.layout.v4_view_wheel_time);
        mHoursAdapter.setItemTextResource(R.id.text);
        mHoursView.setViewAdapter(mHoursAdapter);
        mHoursView.setCyclic(true);

        mMinutesView = (WheelVerticalView) view.findViewById(R.id.minutesView);
        mMinutesView.setVisibleItems(3);
        mMinutesAdapter = new NumericWheelAdapter(getActivity(), 0, 59, "%02d");
        mMinutesAdapter.setItemResource(R.layout.v4_view_wheel_time);
        mMinutesAdapter.setItemTextResource(R.id.text);
        mMinutesView.setViewAdapter(mMinutesAdapter);
        mMinutesView.setCyclic(true);

        mAmPmView = (WheelVerticalView) view.findViewById(R.id.amPmView);
        mAmPmView.setVisibleItems(3);
        // Index 0 is AM and 1 is PM, matching the values Calendar.AM_PM returns.
        mAmPmAdapter = new ArrayWheelAdapter<>(
                getActivity(), new String[]{"AM", "PM"});
        mAmPmAdapter.setItemResource(R.layout.v4_view_wheel_time);
        mAmPmAdapter.setItemTextResource(R.id.text);
        mAmPmView.setViewAdapter(mAmPmAdapter);

        if (!mShouldShowTime) {
            mHoursView.setVisibility(View.GONE);
            mMinutesView.setVisibility(View.GONE);
            mAmPmView.setVisibility(View.GONE);
        }
        // Calendar.HOUR is 0 to 11 and the hour wheel starts at 1, so 3 o'clock gives index 2, the
        // item "03".
        mHoursView.setCurrentItem(mCalendar.get(Calendar.HOUR) - 1);
        mMinutesView.setCurrentItem(mCalendar.get(Calendar.MINUTE));
        mAmPmView.setCurrentItem(mCalendar.get(Calendar.AM_PM));
        tvChangeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Process to get Current Time
                final Calendar mcurrentTime = Calendar.getInstance();
                // The dialog opens at the current time in 12-hour mode (last argument false), not
                // at the time shown on the wheels.
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        mHoursView.setCurrentItem(selectedHour - 1);
                        mMinutesView.setCurrentItem(selectedMinute);
                        // The dialog reports hours 0 to 23, so the AM/PM wheel is derived from
                        // that hour: 14 gives index 1 (PM), and 9 gives 0 (AM).
                        mAmPmView.setCurrentItem((selectedHour >= 12) ? 1 : 0);
                    }
                }, hour, minute, false);
                mTimePicker.show();

            }
        });
    }

    private void sendAppIndexing(CreateTripAPI.Request request){
        destination = new CloudbikeLocation(endLocation.latitude, endLocation.longitude);
        // The title joins the localized verb with the start and end addresses. The start point is
        // passed as a "lat,lng" string, and indexingModel is kept for onDestroyView.
        indexingModel = new IndexingModel(getContext().getString(R.string.ride_share_verb)
                + " " + getContext().getString(R.string.from) + " "
                + request.plannedTrip.getStartAddress()
                + getContext().getString(R.string.to) + " "
                + request.plannedTrip.getEndAddress(),
                startLocation.latitude + "," + startLocation.longitude,
                request.plannedTrip.getEndAddress(),
                destination,
                tripId, 1);
        appIndexingWrapper.startAppIndexingWithWeb(IndexingModel.buildQueryString(indexingModel), indexingModel.getTitle());
    }

    /**
     * Reads the three wheels and turns the 12-hour choice into a Time carrying a 24-hour hour and
     * the minutes; the caller reads only those two fields.
     */
    private Time getTime() {
        int hour = 0;
        int mins = 0;
        String amPm = "AM";
        // With the wheels turned off, the defaults 0, 0 and AM give 00:00.
        if (mShouldShowTime) {
            int hourIndex = mHoursView.getCurrentItem();
            int minuteIndex = mMinutesView.getCurrentItem();
            int apmIndex = mAmPmView.getCurrentItem();
            // Wheel items are zero-padded strings such as "07", parsed back to numbers here.
            hour = Integer.parseInt(mHoursAdapter.getItemText(hourIndex).toString());
            mins = Integer.parseInt(mMinutesAdapter.getItemText(minuteIndex).toString());
            amPm = (String) mAmPmAdapter.getItemText(apmIndex);
        }
        Time time = new Time();
        time.normalize(false);
        // hour % 12 maps 12 to 0, so 12 AM becomes 0 and 12 PM becomes 12, while 7 PM gives 7 + 12
        // = 19.
        int hourCorrectedBy0 = hour % 12;
        if (amPm.equalsIgnoreCase("AM")) {
            time.hour = hourCorrectedBy0;
        } else {
            time.hour = hourCorrectedBy0 + 12;
        }
        time.minute = mins;
        time.normalize(false);
        return time;
    }

    private void setupMessage() {
        edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over 140 characters, such as a 150-character paste, is cut to its first
                // 140, and the cursor moves to the end. The setText call triggers this listener
                // again, which then finds 140 and only updates the counter.
                if (s.length() > 140) {
                    edtMessage.setText(edtMessage.getText().toString().substring(0, 140));
                    edtMessage.setSelection(edtMessage.getText().length());
                }
                tvNumtext.setText(edtMessage.getText().length() + " / 140");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void updateFinishButton(boolean canPost) {
        super.updateFinishButton(canPost);
        // The post button shows only while the base class reports that the trip can be posted.
        if (canPost)
            tvGo.setVisibility(View.VISIBLE);
        else
            tvGo.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
