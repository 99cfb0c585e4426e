/*
 * Dialog for picking a time of day on three wheels: hours 1 to 12, minutes and AM/PM, with the
 * weekday shown above them. show() passes a default time in seconds through the arguments.
 * onCreateView builds the wheels and sets them to that time, or to now. Save turns the wheel
 * positions into a 24-hour Time, posts it on the EventBus as UpdateTime and then dismisses; Cancel
 * only dismisses.
 */
package rennetec.android.com.rideshare.view.dialog_fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.Window;

import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.event.UpdateTime;
import rennetec.android.com.rideshare.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class ChooseTimeDialogFragment extends DialogFragment {
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_save)
    TextView tvSave;
    @InjectView(R.id.tv_day)
    TextView tvDay;
    private WheelVerticalView mHoursView;
    private WheelVerticalView mMinutesView;
    private WheelVerticalView mAmPmView;
    private Calendar mCalendar;
    private NumericWheelAdapter mHoursAdapter;
    private NumericWheelAdapter mMinutesAdapter;
    private ArrayWheelAdapter<String> mAmPmAdapter;
    /**
     * When false, the wheels are hidden and getTime ignores them, returning hour 0 and minute 0.
     */
    private boolean mShouldShowTime = true;
    /**
     * Seconds since the epoch, or -1 for none. It is multiplied by 1000 wherever milliseconds are
     * needed.
     */
    private long defaultTime;

    /**
     * The context must be an AppCompatActivity, or the cast fails. The default time is given in
     * seconds, not milliseconds.
     */
    public static void show(Context context, long defaultTime) {
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        ChooseTimeDialogFragment chooseTimeDialogFragment = new ChooseTimeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("defaultTime", defaultTime);
        chooseTimeDialogFragment.setArguments(bundle);
        chooseTimeDialogFragment.show(fm, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_time, container);
        // The title bar must be removed before the dialog content is shown, and onCreateView runs
        // before that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.inject(this, view);

        // A missing argument yields -1, which makes the weekday and the wheels fall back to the
        // current time.
        defaultTime = getArguments().getLong("defaultTime", -1);
        tvDay.setText(TimeUtils.getDayOfWeekString(defaultTime != -1 ? defaultTime * 1000 : new Date().getTime()));

        mHoursView = (WheelVerticalView) view.findViewById(R.id.hoursView);
        mHoursView.setVisibleItems(3);
        // The labels run 1 to 12, so wheel index equals hour minus one.
        mHoursAdapter = new NumericWheelAdapter(getActivity(), 1, 12, "%02d");
        mHoursAdapter.setItemResource(R.layout.v4_view_wheel_time);
        mHoursAdapter.setItemTextResource(R.id.text);
        mHoursView.setViewAdapter(mHoursAdapter);
        // Cyclic, so scrolling past 12 wraps round to 01; the minute wheel wraps 59 to 00 the same
        // way.
        mHoursView.setCyclic(true);

        mMinutesView = (WheelVerticalView) view.findViewById(R.id.minutesView);
        mMinutesView.setVisibleItems(3);
        // The range starts at 0, so the index equals the minute shown.
        mMinutesAdapter = new NumericWheelAdapter(getActivity(), 0, 59, "%02d");
        mMinutesAdapter.setItemResource(R.layout.v4_view_wheel_time);
        mMinutesAdapter.setItemTextResource(R.id.text);
        mMinutesView.setViewAdapter(mMinutesAdapter);
        mMinutesView.setCyclic(true);

        mAmPmView = (WheelVerticalView) view.findViewById(R.id.amPmView);
        mAmPmView.setVisibleItems(3);
        mAmPmAdapter = new ArrayWheelAdapter<>(getActivity(), new String[]{"AM", "PM"});
        mAmPmAdapter.setItemResource(R.layout.v4_view_wheel_time);
        mAmPmAdapter.setItemTextResource(R.id.text);
        mAmPmView.setViewAdapter(mAmPmAdapter);

        if (!mShouldShowTime) {
            mHoursView.setVisibility(View.GONE);
            mMinutesView.setVisibility(View.GONE);
            mAmPmView.setVisibility(View.GONE);
        }

        mCalendar = Calendar.getInstance();
        if (defaultTime != -1) {
            mCalendar.setTimeInMillis(defaultTime * 1000);
        } else {
            long initialTimeInMillis = new Date().getTime();
            mCalendar.setTimeInMillis(initialTimeInMillis);
        }
        // Calendar.HOUR counts 0 to 11. For example, 3:45 PM gives HOUR 3, so index 2 and label
        // "03"; minute index 45; and AM_PM 1, so "PM".
        mHoursView.setCurrentItem(mCalendar.get(Calendar.HOUR) - 1);
        mMinutesView.setCurrentItem(mCalendar.get(Calendar.MINUTE));
        mAmPmView.setCurrentItem(mCalendar.get(Calendar.AM_PM));

        setupView();
        return view;
    }

    private void setupView() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before dismissing, so subscribers get the Time while the
                // dialog still exists.
                EventBus.getDefault().post(new UpdateTime(getTime()));
                getDialog().dismiss();
            }
        });
    }

    /**
     * Reads the selected labels back and parses them, rather than using the indexes. Hour mod 12
     * maps 12 to 0, and PM adds 12. So "12" AM gives 0, "12" PM gives 12, and "03" PM gives 15.
     */
    private Time getTime() {
        int hour = 0;
        int mins = 0;
        String amPm = "AM";
        if (mShouldShowTime) {
            int hourIndex = mHoursView.getCurrentItem();
            int minuteIndex = mMinutesView.getCurrentItem();
            int apmIndex = mAmPmView.getCurrentItem();

            hour = Integer.parseInt(mHoursAdapter.getItemText(hourIndex).toString());
            mins = Integer.parseInt(mMinutesAdapter.getItemText(minuteIndex).toString());
            amPm = (String) mAmPmAdapter.getItemText(apmIndex);
        }
        // The Time starts at the epoch in the default zone, so only its hour and minute come from
        // the wheels; seconds stay zero and the date is not taken from defaultTime.
        Time time = new Time();
        time.normalize(false);
        int hourCorrectedBy0 = hour % 12;
        if (amPm.equalsIgnoreCase("AM")) {
            time.hour = hourCorrectedBy0;
        } else {
            time.hour = hourCorrectedBy0 + 12;
        }
        time.minute = mins;
        // Normalizing again recomputes the derived fields after hour and minute are set.
        time.normalize(false);
        return time;
    }

}
