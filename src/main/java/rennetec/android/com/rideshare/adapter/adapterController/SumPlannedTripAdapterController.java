/*
 * Drives a planned-trip list. It installs a SumPlannedTripAdapter on the RecyclerView, feeds it
 * data, forwards visible row ranges to it, and turns taps into go, share or open-card actions.
 * Scroll handling goes through addOnScroll, which attaches a listener that reports visible ranges
 * and, when scrolling stops on the final row, the adapter's last id. addAllItemAndCheckTime
 * attaches at most one such listener of its own, guarded by checkTimeScrollAdded. isPrepareGoTab
 * is kept both here and in the adapter because long clicks read it to name the source list.
 */
package rennetec.android.com.rideshare.adapter.adapterController;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.adapter.SumPlannedTripAdapter;
import rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip.PlannedTripBaseLogic;
import rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip.PlannedTripWithGoLogic;
import rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip.SharePlannedTripLogic;
import rennetec.android.com.rideshare.coreInterface.IClick;
import rennetec.android.com.rideshare.coreInterface.ILoading;
import rennetec.android.com.rideshare.coreInterface.IRecyclerViewOnScroll;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.listener.PauseImageLoaderOnScrollListener;
import rennetec.android.com.rideshare.view.custom.RecyclerViewPositionHelper;
import rennetec.android.com.rideshare.view.fragment.HomeNoMapFragment;
import rennetec.android.com.rideshare.view.fragment.PrepareGoFragment;
import rennetec.android.com.rideshare.viewholder.PlannedTripWithGoViewHolder;
import rennetec.android.com.rideshare.viewholder.PlannedTripWithShareViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SumPlannedTripAdapterController implements IClick, ILoading {

    private final RecyclerView mRecyclerView;
    private Context context = null;

    private PlannedTripBaseLogic plannedTripBaseLogic;
    private PlannedTripWithGoLogic plannedTripWithGoLogic;

    private ProgressDialog progressDialog;

    private RecyclerViewPositionHelper mRecyclerViewHelper;

    private SumPlannedTripAdapter sumPlannedTripAdapter;

    private SharePlannedTripLogic sharePlannedTripLogic;

    /**
     * Defaults to false, so until isPrepareGoTab is called, long clicks report HomeNoMapFragment.
     */
    private boolean isPrepareGoTab;

    /**
     * Set once and never reset, so the listener it guards lasts as long as the controller.
     */
    private boolean checkTimeScrollAdded;

    public SumPlannedTripAdapterController(Context context, RecyclerView mRecyclerView) {

        this.mRecyclerView = mRecyclerView;
        this.context = context;

        plannedTripBaseLogic = new PlannedTripBaseLogic(context);
        // Unlike the after-post controller, this one passes null for the page-finish callback.
        sharePlannedTripLogic = new SharePlannedTripLogic(context, this, null);

        plannedTripWithGoLogic = new PlannedTripWithGoLogic(context);

        setupSum();
    }

    private void setupSum() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        PauseImageLoaderOnScrollListener pauseImageLoaderOnScrollListener = new PauseImageLoaderOnScrollListener(ImageLoader.getInstance(), true, true);
        mRecyclerView.addOnScrollListener(pauseImageLoaderOnScrollListener);

        // The context must be an Activity for this cast. The adapter starts with an empty list.
        sumPlannedTripAdapter = new SumPlannedTripAdapter((Activity) context, new ArrayList<Feed>(), this);
        mRecyclerView.setAdapter(sumPlannedTripAdapter);
    }

    public void removeItem(int index) {

        sumPlannedTripAdapter.removeItem(index);
    }

    public void clearAdapter() {

        sumPlannedTripAdapter.clear();
    }

    public void addAllItem(List<Feed> feedList) {


        sumPlannedTripAdapter.addAll(feedList);

        // Redraws every row after the append, rather than only the inserted range.
        sumPlannedTripAdapter.notifyDataSetChanged();
    }

    public void setShowStatus(boolean isShowStatus) {

        sumPlannedTripAdapter.setShowStatus(isShowStatus);
    }

    public void setMyPlannedTripId(long myPlannedTripId) {

        sumPlannedTripAdapter.setMyPlannedTripId(myPlannedTripId);
    }

    public void isPrepareGoTab(boolean isPrepareGoTab) {
        this.isPrepareGoTab = isPrepareGoTab;

        // The flag is stored here as well as in the adapter, because itemLongClick reads the local
        // copy.
        sumPlannedTripAdapter.isPrepareGoTab(isPrepareGoTab);
    }

    public void onPause() {

        sumPlannedTripAdapter.onPause();
    }

    /**
     * Lets a caller push visible positions itself, without a listener from addOnScroll.
     */
    public void onScroll(int firstVisibleItemPosition, int lastVisibleItemPosition) {

        sumPlannedTripAdapter.adapterScroll(firstVisibleItemPosition, lastVisibleItemPosition);
    }

    /**
     * The first call adds one scroll listener through addOnScroll, and later calls reuse it.
     * adapterScroll runs once per scroll event.
     */
    public void addAllItemAndCheckTime(List<Feed> feedList) {

        // The feed is updated on every call. Only attaching the listener is guarded.
        sumPlannedTripAdapter.updateFeed(feedList);

        if (checkTimeScrollAdded) return;
        checkTimeScrollAdded = true;
        addOnScroll(new IRecyclerViewOnScroll() {
            // This callback is empty, so reaching the end loads nothing through this listener; it
            // only forwards visible ranges.
            @Override
            public void moveToLast(long lastId) {

            }

            @Override
            public void onScroll(int firstVisibleItemPosition, int lastVisibleItemPosition) {

                sumPlannedTripAdapter.adapterScroll(firstVisibleItemPosition, lastVisibleItemPosition);
            }
        });
    }

    public void addOnScroll(final IRecyclerViewOnScroll iRecyclerViewOnScroll) {

        // Each call rebuilds the shared helper and adds a new listener, so calling addOnScroll
        // twice delivers every scroll event to both callbacks.
        mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                iRecyclerViewOnScroll.onScroll(mRecyclerViewHelper.findFirstVisibleItemPosition(), mRecyclerViewHelper.findLastVisibleItemPosition());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {

                        try {

                            // With 10 rows, getItemCount() - 1 is 9, so moveToLast fires only when
                            // row 9 is visible once scrolling stops; if the lookup or getLastId
                            // throws, the trace is printed and the callback is skipped.
                            if (mRecyclerViewHelper.findLastVisibleItemPosition() == sumPlannedTripAdapter.getItemCount() - 1) {

                                long lastId = sumPlannedTripAdapter.getLastId();

                                iRecyclerViewOnScroll.moveToLast(lastId);
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        });
    }

    @Override
    public void itemClick(int position, int id) {

        // The holder is needed only to compare the tapped view's id with the button ids, and the
        // view type decides which holder class to cast to.
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);

        SumPlannedTripAdapter.AdapterData adapterData;

        int viewType = sumPlannedTripAdapter.getItemViewType(position);
        adapterData = sumPlannedTripAdapter.getAdapterDatas().get(position);

        // GO CARD HANDLE
        if (viewType == 2) {

            // Only a tap on tvStartBtn starts the go flow and returns; any other tap on a go card
            // falls through to clickCard.
            PlannedTripWithGoViewHolder plannedTripWithGoViewHolder = (PlannedTripWithGoViewHolder) holder;
            if (id == plannedTripWithGoViewHolder.tvStartBtn.getId()) {

                // Reads the feed list at the same position as the adapter data, so the two lists
                // must stay index-aligned.
                plannedTripWithGoLogic.setupGoButton(sumPlannedTripAdapter.getAdapterDatas().get(position).mainPlannedTrip, sumPlannedTripAdapter.getFeedList().get(position));
                return;
            }

        } else
            // SHARE CARD HANDLE
            if (viewType == 3) {

                // Only a tap on imgShare shares, using the whole card view; other taps fall
                // through to clickCard.
                PlannedTripWithShareViewHolder plannedTripWithShareViewHolder = (PlannedTripWithShareViewHolder) holder;
                if (id == plannedTripWithShareViewHolder.imgShare.getId()) {

                    sharePlannedTripLogic.setupShareButton(adapterData.mainPlannedTrip, adapterData.sharedContents, adapterData.hashtags, plannedTripWithShareViewHolder.itemView);
                    return;
                }
            }

        // Reached by every row type other than go and share, and by any tap that misses those
        // buttons.
        plannedTripBaseLogic.clickCard(adapterData, sumPlannedTripAdapter.getMyPlannedTripId());
    }

    @Override
    public void itemLongClick(int position, int id) {

        SumPlannedTripAdapter.AdapterData adapterData = sumPlannedTripAdapter.getAdapterDatas().get(position);
        // position is the adapter position, which equals the adapter data index. The coming-trips
        // list is the one that sets isPrepareGoTab; the delete event names the list it came from.
        plannedTripBaseLogic.longClickCard(adapterData.mainPlannedTrip, adapterData.mainUser, position,
                (isPrepareGoTab ? PrepareGoFragment.class : HomeNoMapFragment.class).getSimpleName());
    }

    @Override
    public void loading(boolean isShow) {

        if (progressDialog == null) {

            // The first call both creates and shows the dialog, so isShow false on that call shows
            // it and then dismisses it at once; later calls reuse the same dialog.
            progressDialog = ProgressDialog.show(context, "", context.getString(R.string.Checking), true);
        }
        if (isShow)
            progressDialog.show();
        else
            progressDialog.dismiss();
    }
}
