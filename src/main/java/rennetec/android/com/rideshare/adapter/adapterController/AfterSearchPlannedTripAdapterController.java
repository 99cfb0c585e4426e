/*
 * Installs an AfterSearchPlannedTripAdapter on a RecyclerView for search results and routes taps
 * on its rows. A tap on a row of view type 101 asks the IPostTrip callback to start posting a
 * trip. A tap on any other row opens that row's card through PlannedTripBaseLogic. A long click
 * hands the row's trip and user to longClickCard, tagged with SearchResultFragment's simple name,
 * and the other public methods pass straight through to the adapter.
 */
package rennetec.android.com.rideshare.adapter.adapterController;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import rennetec.android.com.rideshare.adapter.AfterSearchPlannedTripAdapter;
import rennetec.android.com.rideshare.adapter.SumPlannedTripAdapter;
import rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip.PlannedTripBaseLogic;
import rennetec.android.com.rideshare.coreInterface.IClick;
import rennetec.android.com.rideshare.coreInterface.IPostTrip;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.listener.PauseImageLoaderOnScrollListener;
import rennetec.android.com.rideshare.view.custom.RecyclerViewPositionHelper;
import rennetec.android.com.rideshare.view.fragment.SearchResultFragment;

import java.util.ArrayList;
import java.util.List;

public class AfterSearchPlannedTripAdapterController implements IClick {

    private final RecyclerView mRecyclerView;
    private Context context = null;

    private PlannedTripBaseLogic plannedTripBaseLogic;

    private RecyclerViewPositionHelper mRecyclerViewHelper;

    private AfterSearchPlannedTripAdapter afterSearchPlannedTripAdapter;

    private IPostTrip iPostTrip;

    public AfterSearchPlannedTripAdapterController(Context context, RecyclerView mRecyclerView, IPostTrip iPostTrip) {

        this.iPostTrip = iPostTrip;

        this.mRecyclerView = mRecyclerView;
        this.context = context;

        plannedTripBaseLogic = new PlannedTripBaseLogic(context);

        setupSum();
    }

    private void setupSum() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        PauseImageLoaderOnScrollListener pauseImageLoaderOnScrollListener = new PauseImageLoaderOnScrollListener(ImageLoader.getInstance(), true, true);
        mRecyclerView.addOnScrollListener(pauseImageLoaderOnScrollListener);

        // The context must be an Activity for this cast. The adapter starts with an empty list and
        // is filled through setListData.
        afterSearchPlannedTripAdapter = new AfterSearchPlannedTripAdapter((Activity) context, new ArrayList<Feed>(), this);
        mRecyclerView.setAdapter(afterSearchPlannedTripAdapter);
    }

    public List<SumPlannedTripAdapter.AdapterData> getAdapterData() {

        return afterSearchPlannedTripAdapter.getAdapterData();
    }

    public void removeItem(int index) {

        afterSearchPlannedTripAdapter.removeItem(index);
    }

    public void clearAdapter() {

        afterSearchPlannedTripAdapter.clear();
    }

    public void setListData(List<Feed> feedList) {

        afterSearchPlannedTripAdapter.setListData(feedList);
    }

    public long getLastId() {

        return afterSearchPlannedTripAdapter.getLastId();
    }

    @Override
    public void itemClick(int position, int id) {

        int viewType = afterSearchPlannedTripAdapter.getItemViewType(position);

        // No adapter data is read in this branch, so the view-type-101 row needs no entry in
        // getAdapterData.
        if (viewType == 101) {

            iPostTrip.postTripEvent();
        } else {
            // Position indexes the adapter data directly, so for card rows the data index must
            // equal the adapter position.
            SumPlannedTripAdapter.AdapterData adapterData = (SumPlannedTripAdapter.AdapterData) afterSearchPlannedTripAdapter.getAdapterData().get(position);
            // Passes -1 where the other controllers pass the adapter's own-trip id.
            plannedTripBaseLogic.clickCard(adapterData, -1);
        }
    }

    @Override
    public void itemLongClick(int position, int id) {

        // Long clicks skip the view-type check and always read the adapter data at position.
        SumPlannedTripAdapter.AdapterData adapterData = (SumPlannedTripAdapter.AdapterData) afterSearchPlannedTripAdapter.getAdapterData().get(position);
        // The simple name tells longClickCard which list the event came from.
        plannedTripBaseLogic.longClickCard(adapterData.mainPlannedTrip, adapterData.mainUser, position,
                SearchResultFragment.class.getSimpleName());
    }
}
