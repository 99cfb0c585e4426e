/*
 * Lists repeat days for a planned trip: adapter position 0 is a summary card of the trip, and each
 * later position p shows the RepeatItem at index p - 1 with a day label, a checkbox and, when
 * checked, its time. Tapping a row or its checkbox flips the item's isCheck in place, and tapping
 * the time records the row and opens ChooseTimeDialogFragment. The caller must then pass the
 * chosen time to afterUpdateTime, which keeps the item's date and replaces its clock time. Times
 * are stored in seconds and multiplied by 1000 wherever milliseconds are needed.
 * getFinalRepeatTime collects the times of the checked items.
 */
package rennetec.android.com.rideshare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.gson.Gson;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.adapter.adapterView.plannedtrip.PlannedTripBaseView;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.utils.TimeUtils;
import rennetec.android.com.rideshare.view.dialog_fragment.ChooseTimeDialogFragment;
import rennetec.android.com.rideshare.viewholder.PlannedTripBaseViewHolder;
import rennetec.android.com.rideshare.viewholder.RepeatViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RepeatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;

    private List<RepeatItem> listRepeat;

    private PlannedTrip plannedTrip;

    private User user;

    /**
     * Index into listRepeat (not an adapter position) of the item whose time dialog is open, or -1
     * when none is pending.
     */
    private int positionUpdate = -1;

    private final int TYPE_CARD = 0;

    private final int TYPE_REPEAT = 1;

    /**
     * One helper shared across binds to fill the summary card.
     */
    private PlannedTripBaseView plannedTripBaseView;

    // Set while binding so listener callbacks triggered by setChecked are ignored
    private boolean onBind = false;

    /**
     * listRepeat is kept by reference, and taps change its items in place.
     */
    public RepeatAdapter(Context context, List<RepeatItem> listRepeat) {
        this.context = context;
        this.listRepeat = listRepeat;

        plannedTripBaseView = new PlannedTripBaseView(context);
    }

    /**
     * Must be called before the card at position 0 is bound, since binding parses plannedTrip's
     * routing result and uses user.
     */
    public void setupDataForCard(PlannedTrip plannedTrip, User user){
        this.plannedTrip = plannedTrip;
        this.user = user;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        // The final else falls back to the repeat layout, although getItemViewType only returns
        // the two known types.
        if(viewType == TYPE_REPEAT) {
            view = LayoutInflater.from(context).inflate(R.layout.item_repeat, parent, false);
            holder = new RepeatViewHolder(view);
        } else if(viewType == TYPE_CARD){
            view = LayoutInflater.from(context).inflate(R.layout.item_planned_trip_sum_repeat, parent, false);
            holder = new PlannedTripBaseViewHolder(view);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.item_repeat, parent, false);
            holder = new RepeatViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the card, so every later position is offset by one into listRepeat.
        return position == 0? TYPE_CARD : TYPE_REPEAT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBind  = true;
        if(getItemViewType(position) == TYPE_CARD){
            RouteResult routeResult =  new Gson().fromJson(plannedTrip.getGoogleRoutingResult(), RouteResult.class);
            PlannedTripBaseViewHolder plannedTripView = (PlannedTripBaseViewHolder) holder;
            plannedTripBaseView.easySetup(plannedTrip, plannedTripView, user, routeResult, null, null);
        } else if(getItemViewType(position) == TYPE_REPEAT) {

            RepeatItem repeatItem = listRepeat.get(position - 1);
            RepeatViewHolder repeatViewHolder = (RepeatViewHolder)holder;
            repeatViewHolder.tvDay.setText(getDayString(position - 1));
            // setChecked runs before setItemClick replaces the listener, so a recycled holder's
            // old listener can fire here; the onBind flag set above makes that callback return
            // without writing into another row's item.
            repeatViewHolder.cbDay.setChecked(repeatItem.isCheck);
            if(repeatItem.isCheck){
                // The stored seconds are converted to milliseconds for formatting; the time is
                // hidden while the day is unchecked.
                repeatViewHolder.tvTime.setText(TimeUtils.getTimeInDay(repeatItem.time * 1000));
                repeatViewHolder.tvTime.setVisibility(View.VISIBLE);
            } else{
                repeatViewHolder.tvTime.setVisibility(View.GONE);
            }
            setItemClick(repeatViewHolder, position);
        }

        onBind  = false;
    }

    private void setItemClick(final RepeatViewHolder holder, final int position){
        holder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Converts to a list index so afterUpdateTime knows which item to change once the
                // dialog reports a time.
                positionUpdate = position - 1;
                ChooseTimeDialogFragment.show(context, listRepeat.get(position - 1).time);
            }
        });


        holder.cbDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(onBind){
                    return;
                }
                listRepeat.get(position - 1).isCheck = b;
                // Redraws every row so the time view appears or disappears for the changed day.
                notifyDataSetChanged();
            }
        });

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onBind){
                    return;
                }
                // A row tap toggles the same flag as the checkbox, so both stay in step after the
                // redraw.
                listRepeat.get(position - 1).isCheck = !listRepeat.get(position - 1).isCheck;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the card, so an empty repeat list still shows the card.
        return listRepeat.size() + 1;
    }

    /**
     * Example: an item at 07:00 on some date and a chosen time of 08:30:00 give 08:30:00 on that
     * same date, stored back in seconds.
     */
    public void afterUpdateTime(Time time){

        if(positionUpdate != -1){
            long currentTime = listRepeat.get(positionUpdate).time;
            Time currentItemTime = new Time();
            currentItemTime.set(currentTime * 1000);
            currentItemTime.hour = time.hour;
            currentItemTime.minute = time.minute;
            currentItemTime.second = time.second;
            listRepeat.get(positionUpdate).time =  currentItemTime.toMillis(false) / 1000;
            notifyDataSetChanged();
        }

        // Cleared after every call, so a call with no preceding time tap changes nothing.
        positionUpdate = -1;
    }

    /**
     * Returns times in list order for checked items only, and an empty list when nothing is
     * checked.
     */
    public ArrayList<Long> getFinalRepeatTime(){
        ArrayList<Long> finalTime = new ArrayList<>();
        for(int i=0; i<listRepeat.size(); i++){
            if(listRepeat.get(i).isCheck){
                finalTime.add(listRepeat.get(i).time);
            }
        }

        return finalTime;
    }

    /**
     * position here is a listRepeat index, not an adapter position.
     */
    public String getDayString(int position){
        long currentTime = listRepeat.get(position).time;
        String dayString;
        if(position == 0){
            // Only the first item can be labelled Tomorrow: same week-in-month as now and a
            // day-of-week one greater than today's.
            if(TimeUtils.getWeekInMonth(currentTime * 1000) == TimeUtils.getWeekInMonth(System.currentTimeMillis())
                    && TimeUtils.getDayOfWeek(System.currentTimeMillis()) == TimeUtils.getDayOfWeek(currentTime * 1000) - 1){
                dayString = context.getString(R.string.Tomorrow);
            } else{
                dayString = TimeUtils.getDayOfWeekString(currentTime * 1000);
                // The date is appended unless the item falls on day 1 of the following week, or in
                // the current week on day 1 or on a day after today. Example: today day 3 of week
                // 2; an item on day 5 of week 2 shows the day name alone, an item on day 2 of week
                // 3 adds the date.
                if((TimeUtils.getDayOfWeek(currentTime * 1000) == 1 && TimeUtils.getWeekInMonth(currentTime * 1000) == TimeUtils.getWeekInMonth(System.currentTimeMillis()) + 1)
                        || (TimeUtils.getWeekInMonth(currentTime * 1000) == TimeUtils.getWeekInMonth(System.currentTimeMillis())
                        && (TimeUtils.getDayOfWeek(currentTime * 1000) == 1 || TimeUtils.getDayOfWeek(System.currentTimeMillis()) < TimeUtils.getDayOfWeek(currentTime * 1000)))){
                    // The day name alone is unambiguous here
                } else{
                    dayString += ", " + TimeUtils.getDateStringNoYear(currentTime * 1000);
                }
            }
        } else{
            // Every later item uses the same day-name rule without the Tomorrow check.
            dayString = TimeUtils.getDayOfWeekString(currentTime * 1000);
            if((TimeUtils.getDayOfWeek(currentTime * 1000) == 1 && TimeUtils.getWeekInMonth(currentTime * 1000) == TimeUtils.getWeekInMonth(System.currentTimeMillis()) + 1)
                    || (TimeUtils.getWeekInMonth(currentTime * 1000) == TimeUtils.getWeekInMonth(System.currentTimeMillis())
                    && (TimeUtils.getDayOfWeek(currentTime * 1000) == 1 || TimeUtils.getDayOfWeek(System.currentTimeMillis()) < TimeUtils.getDayOfWeek(currentTime * 1000)))){
                // The day name alone is unambiguous here
            } else{
                dayString += ", " + TimeUtils.getDateStringNoYear(currentTime * 1000);
            }
        }
        return dayString;
    }

    /**
     * Mutable holder whose fields the adapter edits in place: time in seconds since the epoch, and
     * isCheck for whether that day is selected.
     */
    public static class RepeatItem{
        long time;

        boolean isCheck = false;

        public RepeatItem(long time, boolean isCheck) {
            this.time = time;
            this.isCheck = isCheck;
        }


    }
}
