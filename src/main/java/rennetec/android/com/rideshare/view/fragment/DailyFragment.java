/*
 * Screen for setting up a recurring weekly trip. The user gives a time to any of the seven
 * weekdays and picks a start and an end date, then sends everything as one request. A click on a
 * weekday row either clears that day or stores it in chooseDay and opens the time dialog. The
 * dialog answers with an EventBus UpdateTime event, and onEventMainThread writes the time into the
 * row that chooseDay names. The visible time labels are the shared state that the send handler
 * turns into Patterns through getPattern and firstDay. Views and dependencies must be injected in
 * onCreateView before any handler runs.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenkun.datetimepicker.date.DatePickerDialog;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.CreateTripAPI;
import rennetec.android.com.rideshare.entities.model.Pattern;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.entities.model.route_result.Leg;
import rennetec.android.com.rideshare.entities.model.route_result.Route;
import rennetec.android.com.rideshare.event.UpdateTime;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.CreateTripLogic;
import rennetec.android.com.rideshare.utils.Utils;
import rennetec.android.com.rideshare.view.dialog_fragment.ChooseTimeDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * routeResult, strings, itemMoneyCurrent and setupBaseView are inherited from
 * BaseCreatePlannedTripFragment.
 */
public class DailyFragment extends BaseCreatePlannedTripFragment {

    /**
     * A visible time label marks its weekday as selected, and its text holds the picked time as
     * hour:mm. The send handler relies on both.
     */
    @InjectView(R.id.tv_mon_time)
    TextView tvMonTime;

    @InjectView(R.id.tv_tue_time)
    TextView tvTueTime;

    @InjectView(R.id.tv_wed_time)
    TextView tvWedTime;

    @InjectView(R.id.tv_thu_time)
    TextView tvThuTime;

    @InjectView(R.id.tv_fri_time)
    TextView tvFriTime;

    @InjectView(R.id.tv_sat_time)
    TextView tvSatTime;

    @InjectView(R.id.tv_sun_time)
    TextView tvSunTime;

    /**
     * The weekday name labels turn white when their day gets a time and return to slate when the
     * day is cleared.
     */
    @InjectView(R.id.tv_mon)
    TextView tvMon;

    @InjectView(R.id.tv_tue)
    TextView tvTue;

    @InjectView(R.id.tv_wed)
    TextView tvWed;

    @InjectView(R.id.tv_thu)
    TextView tvThu;

    @InjectView(R.id.tv_fri)
    TextView tvFri;

    @InjectView(R.id.tv_sat)
    TextView tvSat;

    @InjectView(R.id.tv_sun)
    TextView tvSun;

    /**
     * The weekday rows take the click listeners, and their backgrounds show whether each day is
     * selected.
     */
    @InjectView(R.id.rl_mon)
    RelativeLayout rlMon;

    @InjectView(R.id.rl_tue)
    RelativeLayout rlTue;

    @InjectView(R.id.rl_wed)
    RelativeLayout rlWed;

    @InjectView(R.id.rl_thu)
    RelativeLayout rlThu;

    @InjectView(R.id.rl_fri)
    RelativeLayout rlFri;

    @InjectView(R.id.rl_sat)
    RelativeLayout rlSat;

    @InjectView(R.id.rl_sun)
    RelativeLayout rlSun;

    /**
     * Opens the end-date picker and shows the last date on which the trip repeats.
     */
    @InjectView(R.id.rl_replay_time)
    RelativeLayout rlReplayTime;

    @InjectView(R.id.tv_replay_time)
    TextView tvReplayTime;

    /**
     * Opens the start-date picker. firstDay counts forward from this date to each weekday.
     */
    @InjectView(R.id.rl_start_time)
    RelativeLayout rlStartTime;

    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;

    /**
     * Sends the request. updateFinishButton shows or hides it.
     */
    @InjectView(R.id.tv_go_now)
    TextView tvGo;


    /**
     * Stays null until CloudBikeApp's injection in onCreateView, so the send handler must not run
     * before that.
     */
    @Inject
    CreateTripLogic createTripLogic;

    /**
     * Distinct tags that chooseDay takes, so that onEventMainThread knows which row the next
     * picked time belongs to.
     */
    private final int CHOOSE_MON = 3001;

    private final int CHOOSE_TUE = 3002;

    private final int CHOOSE_WED = 3003;

    private final int CHOOSE_THU = 3004;

    private final int CHOOSE_FRI = 3005;

    private final int CHOOSE_SAT = 3006;

    private final int CHOOSE_SUN = 3007;

    /**
     * Read from the intent extra ROLE, or -1 if the extra is absent, and copied unchanged into the
     * planned trip.
     */
    private int role;

    /**
     * The last day whose row opened the time dialog. It stays 0 until a row is clicked, and while
     * it is 0 an UpdateTime event changes nothing.
     */
    private int chooseDay;

    /**
     * Calendar fields with a 0-based month, passed as is to the date picker and one up to
     * Utils.dateToEpoch, which takes the month from 1.
     */
    private int startYear;

    private int startMonth;

    private int startDay;

    /**
     * The end date uses the same 0-based month as the start date and also defaults to today.
     */
    private int endYear;

    private int endMonth;

    private int endDay;

    public DailyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_daily, container, false);

        // Views must be bound before setupView, because setupView attaches listeners to these
        // fields and reads them at once.
        ButterKnife.inject(this, rootView);

        // Fills createTripLogic through DailyFragment$$InjectAdapter.
        CloudBikeApp.get(getActivity()).inject(this);

        role = getActivity().getIntent().getIntExtra("ROLE", -1);

        // Sets the default dates and all click handlers before the base class's own view setup
        // runs.
        setupView();

        setupBaseView();

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The fragment is unregistered here, so the time dialog's events are only received between
        // onStart and onStop.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    private void setupView() {

        // Both dates start at today. Until a date is picked, firstDay searches forward from today
        // and the end date is today.
        Calendar c = Calendar.getInstance();

        startYear = c.get(Calendar.YEAR);
        startMonth = c.get(Calendar.MONTH);
        startDay = c.get(Calendar.DAY_OF_MONTH);

        endYear = c.get(Calendar.YEAR);
        endMonth = c.get(Calendar.MONTH);
        endDay = c.get(Calendar.DAY_OF_MONTH);

        rlMon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible time means the day is selected, so a click clears it: it hides the
                // time and restores the slate text and white row. Otherwise the click records the
                // day in chooseDay before the dialog opens, because the reply comes back later as
                // an event. The other six rows follow the same pattern.
                if (tvMonTime.getVisibility() == View.VISIBLE) {
                    tvMonTime.setVisibility(View.GONE);
                    tvMon.setTextColor(getResources().getColor(R.color.v3_slate));
                    rlMon.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    chooseDay = CHOOSE_MON;
                    showChooseTimeDialog(Calendar.MONDAY);
                }
            }
        });

        rlTue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvTueTime.getVisibility() == View.VISIBLE) {
                    tvTueTime.setVisibility(View.GONE);
                    tvTue.setTextColor(getResources().getColor(R.color.v3_slate));
                    rlTue.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    chooseDay = CHOOSE_TUE;
                    showChooseTimeDialog(Calendar.TUESDAY);
                }
            }
        });

        rlWed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvWedTime.getVisibility() == View.VISIBLE) {
                    tvWedTime.setVisibility(View.GONE);
                    tvWed.setTextColor(getResources().getColor(R.color.v3_slate));
                    rlWed.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    chooseDay = CHOOSE_WED;
                    showChooseTimeDialog(Calendar.WEDNESDAY);
                }
            }
        });

        rlThu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvThuTime.getVisibility() == View.VISIBLE) {
                    tvThuTime.setVisibility(View.GONE);
                    tvThu.setTextColor(getResources().getColor(R.color.v3_slate));
                    rlThu.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    chooseDay = CHOOSE_THU;
                    showChooseTimeDialog(Calendar.THURSDAY);
                }
            }
        });

        rlFri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvFriTime.getVisibility() == View.VISIBLE) {
                    tvFriTime.setVisibility(View.GONE);
                    tvFri.setTextColor(getResources().getColor(R.color.v3_slate));
                    rlFri.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    chooseDay = CHOOSE_FRI;
                    showChooseTimeDialog(Calendar.FRIDAY);
                }
            }
        });

        rlSat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvSatTime.getVisibility() == View.VISIBLE) {
                    tvSatTime.setVisibility(View.GONE);
                    tvSat.setTextColor(getResources().getColor(R.color.v3_slate));
                    rlSat.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    chooseDay = CHOOSE_SAT;
                    showChooseTimeDialog(Calendar.SATURDAY);
                }
            }
        });

        rlSun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvSunTime.getVisibility() == View.VISIBLE) {
                    tvSunTime.setVisibility(View.GONE);
                    tvSun.setTextColor(getResources().getColor(R.color.v3_slate));
                    rlSun.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    chooseDay = CHOOSE_SUN;
                    showChooseTimeDialog(Calendar.SUNDAY);
                }
            }
        });

        rlReplayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the stored end date and stores the result 0-based. The label
                // shows day/month/year with the month plus one, so monthOfYear 2 shows as 3.
                DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

                        endDay = dayOfMonth;
                        endMonth = monthOfYear;
                        endYear = year;

                        tvReplayTime.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);


                    }
                }, endYear, endMonth, endDay).show(getFragmentManager(), AC.APPTAG);
            }
        });


        rlStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the end-date picker, but fills the start fields that firstDay reads
                // for every pattern.
                DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

                        startDay = dayOfMonth;
                        startMonth = monthOfYear;
                        startYear = year;

                        tvStartTime.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    }
                }, startYear, startMonth, startDay).show(getFragmentManager(), AC.APPTAG);

            }
        });


        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a recurring trip from the route and price chosen in the base fragment and
                // from the selected weekdays.
                CreateTripAPI.Request request = new CreateTripAPI.Request();
                request.plannedTrip = new PlannedTrip();

                // The creation time is in whole seconds since the epoch.
                request.plannedTrip.setCreatedTime(new Date().getTime() / 1000L);
                request.plannedTrip.setCreatorId(AP.getStringData(getActivity(), "string_user_key"));
                request.plannedTrip.setGoogleRoutingResult(routeResult.getGoogleResult());
                request.plannedTrip.setHasHelmet(false);
                // The price entry at itemMoneyCurrent is parsed as an integer and divided by 1000,
                // so "15000" becomes 15.0.
                request.plannedTrip.setUnitPrice(((double) Integer.valueOf(strings[itemMoneyCurrent])) / 1000);
                // The duration comes only from the first leg of the first route in the routing
                // result.
                request.plannedTrip.setDuration(routeResult.getListRoute().get(0).getListLegs().get(0).getDuration().getValue());
                request.plannedTrip.setRole(role);

                request.patterns = new ArrayList<>();
                // Only days whose time label is visible become patterns, in order from Monday to
                // Sunday. If no day is selected, the list stays empty and the request is still
                // sent.
                if (tvMonTime.getVisibility() == View.VISIBLE) {
                    request.patterns.add(getPattern(tvMonTime, Calendar.MONDAY));
                }
                if (tvTueTime.getVisibility() == View.VISIBLE) {
                    request.patterns.add(getPattern(tvTueTime, Calendar.TUESDAY));
                }
                if (tvWedTime.getVisibility() == View.VISIBLE) {
                    request.patterns.add(getPattern(tvWedTime, Calendar.WEDNESDAY));
                }
                if (tvThuTime.getVisibility() == View.VISIBLE) {
                    request.patterns.add(getPattern(tvThuTime, Calendar.THURSDAY));
                }
                if (tvFriTime.getVisibility() == View.VISIBLE) {
                    request.patterns.add(getPattern(tvFriTime, Calendar.FRIDAY));
                }
                if (tvSatTime.getVisibility() == View.VISIBLE) {
                    request.patterns.add(getPattern(tvSatTime, Calendar.SATURDAY));
                }
                if (tvSunTime.getVisibility() == View.VISIBLE) {
                    request.patterns.add(getPattern(tvSunTime, Calendar.SUNDAY));
                }

                // The request runs on a new thread and the result is handled on the main thread.
                // On success the activity finishes if the fragment is still attached. On error the
                // stack trace is printed and the screen stays open.
                createTripLogic.create(CreateTripLogic.URL_RECURRENT_TRIP, request)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<CreateTripAPI.Response>() {
                            @Override
                            public void call(CreateTripAPI.Response response) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });

            }
        });

    }

    /**
     * The dialog reports the picked time as an UpdateTime event on EventBus, not through a
     * callback. It opens on the picked day's first date, in seconds, so that it names that day.
     */
    private void showChooseTimeDialog(int dayOfWeek) {
        ChooseTimeDialogFragment.show(getActivity(), firstDay(dayOfWeek).getTimeInMillis() / 1000);
    }

    /**
     * The first date, on or after the start date, that falls on this Calendar weekday, at the
     * current time of day.
     */
    private Calendar firstDay(int dayOfWeek) {
        Calendar c = Calendar.getInstance();
        c.set(startYear, startMonth, startDay);
        // Calendar numbers the days from Sunday = 1 to Saturday = 7, so the step is 0 to 6 days.
        // For example, from a Wednesday (4) to a Monday (2) the step is (2 - 4 + 7) % 7 = 5 days,
        // and the same weekday gives 0.
        c.add(Calendar.DAY_OF_MONTH, (dayOfWeek - c.get(Calendar.DAY_OF_WEEK) + 7) % 7);
        return c;
    }

    /**
     * EventBus calls this on the main thread for each UpdateTime event while the fragment is
     * registered. It marks the row named by chooseDay as selected and writes the time with the
     * minutes padded to two digits, so hour 7 and minute 5 become "7:05", the form that getPattern
     * splits. Monday and Sunday use the left and right end backgrounds, and the other days use the
     * center background.
     */
    public void onEventMainThread(UpdateTime event) {

        if (chooseDay == CHOOSE_MON) {
            tvMon.setTextColor(getResources().getColor(R.color.white));
            rlMon.setBackgroundResource(R.drawable.item_choose_left_5dp);
            tvMonTime.setVisibility(View.VISIBLE);
            tvMonTime.setText(event.time.hour + ":" + String.format("%02d", event.time.minute));
        } else if (chooseDay == CHOOSE_TUE) {
            tvTue.setTextColor(getResources().getColor(R.color.white));
            rlTue.setBackgroundResource(R.drawable.item_choose_center_5dp);
            tvTueTime.setVisibility(View.VISIBLE);
            tvTueTime.setText(event.time.hour + ":" + String.format("%02d", event.time.minute));
        } else if (chooseDay == CHOOSE_WED) {
            tvWed.setTextColor(getResources().getColor(R.color.white));
            rlWed.setBackgroundResource(R.drawable.item_choose_center_5dp);
            tvWedTime.setVisibility(View.VISIBLE);
            tvWedTime.setText(event.time.hour + ":" + String.format("%02d", event.time.minute));
        } else if (chooseDay == CHOOSE_THU) {
            tvThu.setTextColor(getResources().getColor(R.color.white));
            rlThu.setBackgroundResource(R.drawable.item_choose_center_5dp);
            tvThuTime.setVisibility(View.VISIBLE);
            tvThuTime.setText(event.time.hour + ":" + String.format("%02d", event.time.minute));
        } else if (chooseDay == CHOOSE_FRI) {
            tvFri.setTextColor(getResources().getColor(R.color.white));
            rlFri.setBackgroundResource(R.drawable.item_choose_center_5dp);
            tvFriTime.setVisibility(View.VISIBLE);
            tvFriTime.setText(event.time.hour + ":" + String.format("%02d", event.time.minute));
        } else if (chooseDay == CHOOSE_SAT) {
            tvSat.setTextColor(getResources().getColor(R.color.white));
            rlSat.setBackgroundResource(R.drawable.item_choose_center_5dp);
            tvSatTime.setVisibility(View.VISIBLE);
            tvSatTime.setText(event.time.hour + ":" + String.format("%02d", event.time.minute));
        } else if (chooseDay == CHOOSE_SUN) {
            tvSun.setTextColor(getResources().getColor(R.color.white));
            rlSun.setBackgroundResource(R.drawable.item_choose_right_5dp);
            tvSunTime.setVisibility(View.VISIBLE);
            tvSunTime.setText(event.time.hour + ":" + String.format("%02d", event.time.minute));
        }
    }

    @Override
    public void updateFinishButton(boolean canPost) {
        // The base class handles the flag first, and then the send button is shown only while
        // canPost is true.
        super.updateFinishButton(canPost);
        if (canPost) {
            tvGo.setVisibility(View.VISIBLE);
        } else {
            tvGo.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the weekly pattern for one picked day from its time text, its first date on or after
     * the start date, and the shared end date.
     */
    private Pattern getPattern(TextView textView, int dayOfWeek) {

        Pattern pattern = new Pattern();

        // one week
        pattern.setTime(604800L);

        // Splits the text written by onEventMainThread, so "7:05" gives hour 7 and minute 5.
        String[] strings = textView.getText().toString().split(":");

        // The start is the first date of that weekday on or after the start date, at the picked
        // time with seconds set to 0. The month goes up by one because dateToEpoch counts months
        // from 1.
        Calendar first = firstDay(dayOfWeek);
        pattern.setStartDay(Utils.dateToEpoch(first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1, first.get(Calendar.DAY_OF_MONTH),
                Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), 0));

        // The end uses the end date itself without moving it to the weekday, at the same time of
        // day. An endMonth of 0 is passed as 1.
        pattern.setEndDay(Utils.dateToEpoch(endYear, endMonth + 1, endDay,
                Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), 0));

        return pattern;
    }
}
