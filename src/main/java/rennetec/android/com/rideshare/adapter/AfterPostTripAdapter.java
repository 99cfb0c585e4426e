/*
 * Builds a list that shows the user's own posted trip card at the top, the feed items in the
 * middle and a share row at the end. getItemViewType maps each position to a type: 101 for the
 * card at position 0, 102 for the share row after the last feed, and 0 for feeds. Feed rows are
 * handed to the superclass with their position shifted down by one. setupDataForCard must run
 * before position 0 is bound, because binding reads the stored trip and user. setFeeds and clear
 * keep this class's list and the superclass state in step.
 */
package rennetec.android.com.rideshare.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.adapter.adapterView.plannedtrip.PlannedTripAfterPostView;
import rennetec.android.com.rideshare.adapter.adapterView.plannedtrip.PlannedTripBaseView;
import rennetec.android.com.rideshare.adapter.adapterView.shareAfterPost.ShareAfterPostView;
import rennetec.android.com.rideshare.coreInterface.IClick;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.viewholder.MyTripAfterPostViewHolder;
import rennetec.android.com.rideshare.viewholder.PlannedTripBaseViewHolder;
import rennetec.android.com.rideshare.viewholder.RepeatViewHolder;
import rennetec.android.com.rideshare.viewholder.ShareAfterPostViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AfterPostTripAdapter extends SumPlannedTripAdapter {
    private int positionUpdate = -1;
    public View myCardView;
    public String banner;
    private Context context;
    private PlannedTrip plannedTrip;
    private User user;
    private PlannedTripBaseView plannedTripBaseView;
    private PlannedTripAfterPostView plannedTripAfterPostView;
    private ShareAfterPostView shareAfterPostView;
    /**
     * Set to true only while onBindViewHolder is running, and reset to false at its end.
     */
    private boolean onBind = false;
    private List<Feed> feeds = new ArrayList<>();
    private IClick iClick;

    public final int POSITION_SHOW_LIST_PAIRED = 1;

    /**
     * The same feed list is kept here and passed to the superclass, so the local item count and
     * the superclass binding start from one list.
     */
    public AfterPostTripAdapter(Activity context, List<Feed> feeds, IClick mIClick) {
        super(context, feeds, mIClick);
        this.context = context;
        this.feeds = feeds;
        this.iClick = mIClick;
        plannedTripBaseView = new PlannedTripBaseView(context);
        plannedTripAfterPostView = new PlannedTripAfterPostView(context);
        shareAfterPostView = new ShareAfterPostView();
    }

    /**
     * Both copies are replaced together; otherwise getItemCount here and the rows the superclass
     * binds would disagree.
     */
    public void setFeeds(List<Feed> feeds) {
        this.feeds = feeds;
        super.setFeedList(feeds);
        notifyDataSetChanged();
    }

    /**
     * plannedTrip must be non-null, since its id is read at once. The values take effect on the
     * next bind of position 0.
     */
    public void setupDataForCard(PlannedTrip plannedTrip, User user, String banner) {
        this.banner = banner;
        this.plannedTrip = plannedTrip;
        this.user = user;
        setMyPlannedTripId(plannedTrip.getId());
    }

    public View getMyCardView() {
        return this.myCardView;
    }

    /**
     * Empties the list this adapter counts from, then lets the superclass clear its own state.
     */
    public void clear() {
        feeds.clear();
        super.clear();
    }

    public List<AdapterData> getAdapterData() {
        return getAdapterDatas();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Type 0 rows are ordinary feed rows, so the superclass creates their holders.
        if (viewType == 0) {
            viewHolder = super.onCreateViewHolder(parent, viewType);
        } else if (viewType == 101) {
            // for summary my trip
            View myTripView = LayoutInflater.from(context)
                    .inflate(R.layout.item_my_planned_trip_after_post, parent, false);
            viewHolder = new MyTripAfterPostViewHolder(myTripView);
        } else if (viewType == 102) {
            // for the share layout
            View shareview = LayoutInflater.from(context)
                    .inflate(R.layout.item_share_after_post, parent, false);
            viewHolder = new ShareAfterPostViewHolder(shareview);
        } else {
            View nullView = LayoutInflater.from(context)
                    .inflate(R.layout.item_null, parent, false);
            viewHolder = new RepeatViewHolder(nullView);
        }

        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        // With 3 feeds, getItemCount gives 5. Position 0 returns 101, positions 1 to 3 return 0,
        // and position 4 (3 + 1) returns 102. With no feeds, positions 0 and 1 give 101 and 102.
        if (position == 0)
            return 101;
        else if (position == feeds.size() + 1)
            return 102;
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBind = true;
        if (getItemViewType(position) == 101) {
            // this view is my trip, this made specially to adapter view
            Gson gson = new Gson();
            // The trip stores its routing result as a JSON string, which Gson parses into a
            // RouteResult for the card.
            RouteResult routeResult = gson.fromJson(plannedTrip.getGoogleRoutingResult(), RouteResult.class);
            MyTripAfterPostViewHolder plannedTripView = (MyTripAfterPostViewHolder) holder;
            // The card holder is passed as a PlannedTripBaseViewHolder so the shared trip-card
            // setup can fill it. The last argument is null.
            plannedTripBaseView.easySetup(plannedTrip,
                    (PlannedTripBaseViewHolder) holder,
                    user,
                    routeResult, banner, null);

            // The flag tells the card's lower title whether any feed items follow it.
            plannedTripAfterPostView.setupBelowAfterPostTitle(plannedTripView, feeds.size() > 0);

            // Keeps the card view from the most recent bind so getMyCardView can return it.
            this.myCardView = plannedTripView.cardView;
        } else if (getItemViewType(position) == 0) {
            // Adapter position 1 becomes feed index 0, which skips the card row at the top.
            super.onBindViewHolder(holder, position - 1);  // move the item below to next 1 item.
        } else if (getItemViewType(position) == 102) {
            // Handle share
            ShareAfterPostViewHolder shareAfterPostViewHolder = (ShareAfterPostViewHolder) holder;
            // For the share row, position - 1 equals feeds.size(), so with 3 feeds the share
            // button is set up with index 3.
            shareAfterPostView.setupShareButton(position - 1, shareAfterPostViewHolder, iClick);
            shareAfterPostView.setupTitleShareButton(context, shareAfterPostViewHolder, feeds.size() > 0);
        }
        onBind = false;
    }

    @Override
    public int getItemCount() {
        return feeds.size() + 2; // 2 is trip data, share layout
    }
}
