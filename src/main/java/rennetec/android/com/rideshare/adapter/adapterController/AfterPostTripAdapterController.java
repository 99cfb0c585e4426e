/*
 * Connects a RecyclerView to an AfterPostTripAdapter and turns taps on its rows into open-card or
 * share actions. The constructor builds both logic helpers and installs the adapter, so the
 * pass-through methods work at once. setMyData must run before any share tap, because the share
 * calls read the trip, contents and hashtags it stores. The controller passes itself to the
 * adapter and to SharePlannedTripLogic. Its loading method shows or hides a single progress dialog
 * that is created on first use.
 */
package rennetec.android.com.rideshare.adapter.adapterController;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.adapter.AfterPostTripAdapter;
import rennetec.android.com.rideshare.adapter.SumPlannedTripAdapter;
import rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip.PlannedTripBaseLogic;
import rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip.SharePlannedTripLogic;
import rennetec.android.com.rideshare.coreInterface.IClick;
import rennetec.android.com.rideshare.coreInterface.IFinishPage;
import rennetec.android.com.rideshare.coreInterface.ILoading;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.listener.PauseImageLoaderOnScrollListener;
import rennetec.android.com.rideshare.viewholder.ShareAfterPostViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AfterPostTripAdapterController implements IClick, ILoading {

    private final RecyclerView mRecyclerView;
    private Context context = null;

    private PlannedTripBaseLogic plannedTripBaseLogic;

    /**
     * Stays null until setMyData runs, so a share tap before then passes null to
     * SharePlannedTripLogic.
     */
    private PlannedTrip myPlannedTrip;
    /**
     * setMyData replaces these with the caller's own list references rather than copies, so later
     * changes the caller makes show up in shares.
     */
    private ArrayList<String> contents = new ArrayList<>();
    private ArrayList<String> hashtags = new ArrayList<>();

    private ProgressDialog progressDialog;

    private SharePlannedTripLogic sharePlannedTripLogic;
    private AfterPostTripAdapter afterPostTripAdapter;

    private IFinishPage iFinishPage;

    public AfterPostTripAdapterController(Context context, RecyclerView mRecyclerView, IFinishPage iFinishPage) {

        this.mRecyclerView = mRecyclerView;
        this.context = context;
        this.iFinishPage = iFinishPage;

        plannedTripBaseLogic = new PlannedTripBaseLogic(context);
        // The third argument is the page-finish callback given to this controller, handed on
        // unchanged.
        sharePlannedTripLogic = new SharePlannedTripLogic(context, this, iFinishPage);

        setupSum();
    }

    public void setMyData(PlannedTrip plannedTrip, User mainUser, ArrayList<String> contents, ArrayList<String> hashtags, String banner) {

        this.myPlannedTrip = plannedTrip;

        afterPostTripAdapter.setupDataForCard(plannedTrip, mainUser, banner);

        this.contents = contents;
        this.hashtags = hashtags;

    }

    private void setupSum() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        PauseImageLoaderOnScrollListener pauseImageLoaderOnScrollListener = new PauseImageLoaderOnScrollListener(ImageLoader.getInstance(), true, true);
        mRecyclerView.addOnScrollListener(pauseImageLoaderOnScrollListener);

        // The context must be an Activity, or this cast throws ClassCastException. The adapter
        // starts empty, and rows arrive through setFeedList.
        afterPostTripAdapter = new AfterPostTripAdapter((Activity) context, new ArrayList<Feed>(), this);
        mRecyclerView.setAdapter(afterPostTripAdapter);
    }

    public void removeItem(int index) {

        afterPostTripAdapter.removeItem(index);
    }

    public void clearAdapter() {

        afterPostTripAdapter.clear();
    }

    public void setFeedList(List<Feed> feedList) {

        afterPostTripAdapter.setFeeds(feedList);
    }

    @Override
    public void itemClick(int position, int id) {

        // the adapter shows one extra row before the items
        int viewType = afterPostTripAdapter.getItemViewType(position + 1);

        if (viewType == 0) {

            // Data lookups use position directly while the view type and the view holder use
            // position + 1, so getAdapterData holds only the items and not the extra row.
            SumPlannedTripAdapter.AdapterData adapterData = (SumPlannedTripAdapter.AdapterData) afterPostTripAdapter.getAdapterData().get(position);
            plannedTripBaseLogic.clickCard(adapterData, afterPostTripAdapter.getMyPlannedTripId());

        } else if (viewType == 102) {

            ShareAfterPostViewHolder holder = (ShareAfterPostViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position + 1);
            // The tapped view's id picks the share target, and a tap on any other view in this row
            // does nothing.
            if (id == holder.tvFacebook.getId()) {

                sharePlannedTripLogic.setupShareButton(myPlannedTrip, contents, hashtags, afterPostTripAdapter.getMyCardView());
            } else if (id == holder.tvOther.getId()) {

                sharePlannedTripLogic.shareToOtherApp(afterPostTripAdapter.getMyCardView(), myPlannedTrip, hashtags);
            }
        }

    }

    /**
     * Long clicks are ignored on this screen.
     */
    @Override
    public void itemLongClick(int position, int id) {

    }

    @Override
    public void loading(boolean isShow) {

        if (progressDialog == null) {

            // ProgressDialog.show both creates and displays the dialog, so a first call with
            // isShow false shows it and then dismisses it at once.
            progressDialog = ProgressDialog.show(context, "", context.getString(R.string.Checking), true);
        }
        if (isShow)
            progressDialog.show();
        else
            progressDialog.dismiss();
    }
}
