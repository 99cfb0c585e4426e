/*
 * Turns a list of feeds into planned-trip rows for a RecyclerView and picks one of four row
 * layouts for each item. It also ticks a live clock on trips that leave soon. prepareData flattens
 * each Feed into an AdapterData stored at the same index as in feedList, and every mutator keeps
 * the two lists aligned. updateFeed marks positions whose go time is within thirty minutes of now.
 * If any are marked, it starts a one-second Timer whose TimeGoTimerTask rewrites the TextViews
 * that binding registered in hashMapTimeUpdate. onPause stops that timer, and adapterScroll drops
 * registrations for rows outside the given range.
 */
package rennetec.android.com.rideshare.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.adapter.adapterView.plannedtrip.PlannedTripBaseSetup;
import rennetec.android.com.rideshare.adapter.adapterView.plannedtrip.PlannedTripBaseView;
import rennetec.android.com.rideshare.adapter.adapterView.plannedtrip.PlannedTripPartnerView;
import rennetec.android.com.rideshare.adapter.adapterView.plannedtrip.PlannedTripWithGoView;
import rennetec.android.com.rideshare.adapter.adapterView.plannedtrip.PlannedTripWithShareView;
import rennetec.android.com.rideshare.coreInterface.IClick;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.utils.TimeUtils;
import rennetec.android.com.rideshare.viewholder.PlannedTripBaseViewHolder;
import rennetec.android.com.rideshare.viewholder.PlannedTripWithGoViewHolder;
import rennetec.android.com.rideshare.viewholder.PlannedTripWithPartnerViewHolder;
import rennetec.android.com.rideshare.viewholder.PlannedTripWithShareViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class SumPlannedTripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<Feed> feedList;
    private boolean showStatus = false;
    /**
     * Used in the view-type choice for every row; the setter does not notify, so new layouts
     * appear only after the next notify call.
     */
    private boolean isPrepareGoTab = false;
    private IClick iClick;

    /**
     * Holds positions, not feed ids, of rows whose go time is within 30 minutes of now; filled by
     * updateFeed and shifted by removeItem.
     */
    private HashSet<Integer> hashSetNearFeed = new HashSet<>();
    /**
     * Maps a position to the time TextView the timer rewrites each second; filled while near rows
     * bind and pruned by adapterScroll.
     */
    private HashMap<Integer, UpdateTimeGroup> hashMapTimeUpdate = new HashMap<>();

    private Timer timer;
    private TimeGoTimerTask timerTask;

    /**
     * Only stored and returned here; it stays -1 until set.
     */
    private long myPlannedTripId = -1;

    /**
     * Holds one entry per feed, index for index with feedList; getItemCount and all binding read
     * this list, not feedList.
     */
    private List<AdapterData> adapterDatas = new ArrayList<>();

    private PlannedTripWithGoView plannedTripWithGoView;
    private PlannedTripWithShareView plannedTripWithShareView;
    private PlannedTripPartnerView plannedTripPartnerView;
    private PlannedTripBaseSetup plannedTripBaseSetup;
    private PlannedTripBaseView plannedTripBaseView;


    /**
     * The feed list is stored as given, not copied, so clear, addAll and removeItem also change
     * the caller's list.
     */
    public SumPlannedTripAdapter(Activity context, List<Feed> feedList, IClick iClick) {
        this.context = context;
        setFeedList(feedList);

        plannedTripBaseSetup = new PlannedTripBaseSetup(context);
        plannedTripBaseView = new PlannedTripBaseView(context);
        plannedTripPartnerView = new PlannedTripPartnerView(context);
        plannedTripWithGoView = new PlannedTripWithGoView(context);
        plannedTripWithShareView = new PlannedTripWithShareView(context);

        this.iClick = iClick;
    }

    /**
     * Rebuilds adapterDatas from scratch out of feedList; a null or empty list leaves it empty.
     * Each trip detail is cast to PlannedTrip, so a feed carrying another trip type fails here
     * with ClassCastException.
     */
    private void prepareData() {
        adapterDatas.clear();

        if (feedList != null && feedList.size() > 0) {

            for (Feed feed : feedList) {
                AdapterData adapterData = new AdapterData();
                adapterData.mainPlannedTrip = (PlannedTrip) feed.getTripDetail();
                adapterData.partnerUser = feed.getPartnerDetail();
                adapterData.partnerPlannedTrip = (PlannedTrip) feed.getPartnerTripDetail();
                adapterData.mainUser = feed.getUser();
                adapterData.feedId = feed.getFeedId();
                adapterData.banner = feed.getFeedBanner();
                adapterData.hashtags = feed.getHashTags();
                adapterData.sharedContents = feed.getSharedContents();

                //check isMe or not;
                if (feed.getUser().getId().equals(AP.getStringData(context, "string_user_key"))) {
                    adapterData.isMe = true;
                } else {
                    adapterData.isMe = false;
                }


                // Parses the stored routing JSON once here, so binding does not parse it again on
                // every scroll.
                adapterData.routeResult = new Gson()
                        .fromJson(adapterData.mainPlannedTrip.getGoogleRoutingResult(), RouteResult.class);
                adapterDatas.add(adapterData);
            }
        }
    }

    public List<AdapterData> getAdapterDatas() {
        return adapterDatas;
    }

    public List<Feed> getFeedList() {
        return feedList;
    }


    public void setMyPlannedTripId(long myPlannedTripId){
        this.myPlannedTripId = myPlannedTripId;
    }


    public long getMyPlannedTripId(){
        return this.myPlannedTripId;
    }

    public void setFeedList(List<Feed> feedList) {
        this.feedList = feedList;
        prepareData();
    }


    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    public void isPrepareGoTab(boolean isPrepareGoTab) {
        this.isPrepareGoTab = isPrepareGoTab;
    }

    /**
     * Returns the feed id of the last row, for paging, or -1 when the list is empty.
     */
    public long getLastId() {
        int adapterSize = adapterDatas.size();
        if (adapterSize > 0) {
            return adapterDatas.get(adapterSize - 1).feedId;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // view types as returned by PlannedTripBaseSetup.getItemViewType
        if (viewType == 2) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_planned_trip_sum_with_go_button, parent, false);
            holder = new PlannedTripWithGoViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_planned_trip_sum_with_partner, parent, false);
            holder = new PlannedTripWithPartnerViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_planned_trip_sum_with_share_button, parent, false);
            holder = new PlannedTripWithShareViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_planned_trip_sum, parent, false);
            holder = new PlannedTripBaseViewHolder(view);
        }
        return holder;
    }

    /**
     * Removes the row from both lists at the same index and shifts the near positions down: with
     * near {1, 3, 5}, removing 3 gives {1, 4}. The time registrations are keyed by the old
     * positions, so they are cleared and rebuilt as rows rebind.
     */
    public void removeItem(int position) {
        feedList.remove(position);
        adapterDatas.remove(position);
        HashSet<Integer> shiftedNear = new HashSet<>();
        for (Integer near : hashSetNearFeed) {
            if (near < position) {
                shiftedNear.add(near);
            } else if (near > position) {
                shiftedNear.add(near - 1);
            }
        }
        hashSetNearFeed = shiftedNear;
        hashMapTimeUpdate.clear();
        notifyDataSetChanged();
    }

    /**
     * The choice depends on trip type, status, the tab flag, whether a partner exists and whether
     * the row is the current user's; the numbers returned must match the branches in
     * onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        AdapterData adapterData = adapterDatas.get(position);
        return getItemViewType(adapterData.mainPlannedTrip.getTypeOfTrip(), adapterData.mainPlannedTrip.getStatus(),
                isPrepareGoTab, (adapterData.partnerUser != null), adapterData.isMe);
    }

    public int getItemViewType(int type, int status, boolean isPrepareGoTab, boolean havePartner, boolean isMe) {
        return plannedTripBaseSetup.getItemViewType(type, status, isPrepareGoTab, havePartner, isMe);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final AdapterData adapterData = adapterDatas.get(position);

        // Every layout gets the shared base setup first, so each holder made in onCreateViewHolder
        // must be castable to PlannedTripBaseViewHolder; the type-specific setup then adds
        // partner, go-button or share-button content.
        PlannedTripBaseViewHolder holder = (PlannedTripBaseViewHolder) viewHolder;
        plannedTripBaseView.easySetup(adapterData.mainPlannedTrip,
                holder, adapterData.mainUser, adapterData.banner,
                position, showStatus, isPrepareGoTab, adapterData.routeResult, iClick);


        if (getItemViewType(position) == 1) {
            plannedTripPartnerView.setupPartner(adapterData.mainPlannedTrip,
                    (PlannedTripWithPartnerViewHolder) holder, adapterData.partnerUser,
                    adapterData.partnerPlannedTrip);
        } else if (getItemViewType(position) == 2) {
            // Only go-button rows show the ticking departure time.
            setupTimeInPrepareGo(adapterData.mainPlannedTrip, holder, position);
            plannedTripWithGoView.setupGoButton(position, adapterData.mainPlannedTrip,
                    (PlannedTripWithGoViewHolder) holder, iClick);
        } else if (getItemViewType(position) == 3) {
            plannedTripWithShareView.setupShareButton(position, (PlannedTripWithShareViewHolder) holder,
                    iClick);
        }
    }

    /**
     * Also empties the caller's list, since feedList is that same object; the near set and the
     * timer are left as they are.
     */
    public void clear() {
        feedList.clear();
        adapterDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends, then rebuilds every AdapterData, not just the new ones; existing positions do not
     * move, so the near positions stay valid.
     */
    public void addAll(List<Feed> list) {
        feedList.addAll(list);
        prepareData();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adapterDatas.size();
    }

    /**
     * A near row registers its time view with the running task, so each tick rewrites it; with no
     * task running, the text keeps what it last showed. Other rows get a fixed time of day and
     * date, with the go time in seconds scaled to milliseconds as a long.
     */
    private void setupTimeInPrepareGo(PlannedTrip plannedTrip, PlannedTripBaseViewHolder holder, int position) {
        if (hashSetNearFeed.contains(position)) {
            //is near
            if (timerTask != null) {
                timerTask.updateField(position, new UpdateTimeGroup(holder.tvTime, plannedTrip.getGoTime()));
            }
        } else {
            //show time go
            String time = TimeUtils.getTimeInDay(plannedTrip.getGoTime() * 1000L) + " "
                    + TimeUtils.getDateStringNoYear(plannedTrip.getGoTime() * 1000L);
            holder.tvTime.setText(time);
        }
    }

    /**
     * Cancels the task and the timer; a cancelled Timer cannot be scheduled again, so both are
     * nulled and updateFeed creates new ones.
     */
    public void onPause() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Keeps only registrations whose position lies in fromId..toId inclusive, so fromId 3 and toId
     * 7 keep 3 to 7. Keys are collected first and removed afterwards, because removing from the
     * map while iterating its key set throws ConcurrentModificationException.
     */
    public void adapterScroll(int fromId, int toId) {
        //clean updateList
        Set<Integer> keys = hashMapTimeUpdate.keySet();
        List<Integer> listRemove = new ArrayList<>();
        for (Integer key : keys) {
            if (key < fromId || key > toId) {
                listRemove.add(key);
            }
        }

        for (int i = 0; i < listRemove.size(); i++) {
            hashMapTimeUpdate.remove(listRemove.get(i));
        }
    }

    /**
     * Recomputes the near rows for the current data without clearing hashMapTimeUpdate, then
     * restarts the timer only when at least one row is near.
     */
    public void updateFeed() {
        hashSetNearFeed.clear();
        stopTimer();

        //check is go near feed, and change the time text
        for (int i = 0; i < adapterDatas.size(); i++) {
            // Go time is in seconds, and near means within 1800 seconds either side of now. With
            // now at 10:00, a 10:20 departure (1200 s) is near, while 10:45 (2700 s) and 9:20
            // (2400 s) are not.
            if (Math.abs(new Date().getTime() / 1000 -
                    adapterDatas.get(i).mainPlannedTrip.getGoTime()) < 30 * 60) {
                //isNear
                hashSetNearFeed.add(i);
            }
        }


        if (hashSetNearFeed.size() > 0) {
            timer = new Timer();
            timerTask = new TimeGoTimerTask(context.getString(R.string.ago),
                    context.getString(R.string.in));
            // The first tick runs at once, then one follows every 1000 ms.
            timer.scheduleAtFixedRate(timerTask, 0, 1000);
        }
        notifyDataSetChanged();
    }

    /**
     * Takes the same steps as onPause; it runs before any new timer is made, so two tasks never
     * run together.
     */
    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Replaces the data and, unlike updateFeed(), also clears the time registrations, because old
     * positions may now point at other trips.
     */
    public void updateFeed(List<Feed> feed) {
        hashSetNearFeed.clear();
        hashMapTimeUpdate.clear();
        stopTimer();

        setFeedList(feed);

        //check is go near feed, and change the time text
        for (int i = 0; i < adapterDatas.size(); i++) {
            if (Math.abs(new Date().getTime() / 1000 -
                    adapterDatas.get(i).mainPlannedTrip.getGoTime()) < 30 * 60) {
                //isNear
                hashSetNearFeed.add(i);
            }
        }

        if (hashSetNearFeed.size() > 0) {
            timer = new Timer();
            timerTask = new TimeGoTimerTask(context.getString(R.string.ago),
                    context.getString(R.string.in));
            timer.scheduleAtFixedRate(timerTask, 0, 1000);
        }
        notifyDataSetChanged();
    }

    /**
     * Runs on the Timer's background thread and passes each tick, through a short-lived thread, to
     * a Handler bound to the thread that built the task, so the TextViews are updated on that
     * thread. It reads and writes the adapter's hashMapTimeUpdate.
     */
    protected class TimeGoTimerTask extends TimerTask {
        private final String agoString;
        private final String departIn;
        private Handler mHandler = new Handler();

        public TimeGoTimerTask(String ago, String departIn) {
            this.agoString = ago;
            this.departIn = departIn;
        }

        /**
         * A later bind at the same position replaces the view stored earlier.
         */
        public void updateField(int position, UpdateTimeGroup updateTimeGroup) {
            hashMapTimeUpdate.put(position, updateTimeGroup);
        }

        public void clearField(int position) {
            hashMapTimeUpdate.remove(position);
        }

        @Override
        public void run() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            // Copies the values first, so the loop works on a snapshot of the map.
                            List<UpdateTimeGroup> list = new ArrayList<>(hashMapTimeUpdate.values());
                            for (int i = 0; i < list.size(); i++) {
                                UpdateTimeGroup updateTimeGroup = list.get(i);

                                String time;
                                // A positive duration means the go time has passed: 90 s after it,
                                // the row shows the 90-second duration and then the ago text; 90 s
                                // before it, the row shows the in text and then the duration. Zero
                                // counts as upcoming.
                                int durationTime = (int) (new Date().getTime() / 1000 -
                                        updateTimeGroup.time);
                                if (durationTime > 0) {
                                    time = TimeUtils.getDurationInHoursMinsSecs(Math.abs(durationTime)) + " " +
                                            agoString;
                                } else {
                                    time = departIn + " " + TimeUtils.getDurationInHoursMinsSecs(Math.abs(durationTime));
                                }
                                updateTimeGroup.textView.setText(time);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Holds the flattened row data built by prepareData; the partner fields are null when the feed
     * has no partner, and a non-null partnerUser is what marks the row as having one.
     */
    public class AdapterData {
        public PlannedTrip mainPlannedTrip;
        public User mainUser;
        public long feedId;
        public String banner;
        public boolean isMe;
        public RouteResult routeResult;
        public ArrayList<String> hashtags;
        public ArrayList<String> sharedContents;

        public PlannedTrip partnerPlannedTrip;
        public User partnerUser;
    }

    //helper class
    protected class UpdateTimeGroup {
        /**
         * Pairs a row's time view with that trip's go time in seconds, which each tick compares
         * against now.
         */
        public TextView textView;
        public long time;

        public UpdateTimeGroup(TextView textView, long time) {
            this.textView = textView;
            this.time = time;
        }
    }

}
