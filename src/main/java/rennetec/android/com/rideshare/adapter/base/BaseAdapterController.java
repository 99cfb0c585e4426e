/*
 * Connects a RecyclerView to a BaseAdapter at construction time: it sets a LinearLayoutManager,
 * adds a PauseImageLoaderOnScrollListener built on the ImageLoader singleton, and installs an
 * adapter whose type, holder and binding callbacks all point back to this object. Subclasses
 * implement those callbacks and use the protected list methods, which forward to the adapter.
 * addOnScroll optionally adds visible-range reports and a delayed end-of-list notice.
 */
package rennetec.android.com.rideshare.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import rennetec.android.com.rideshare.listener.PauseImageLoaderOnScrollListener;
import rennetec.android.com.rideshare.view.custom.RecyclerViewPositionHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapterController implements IAdapterSetup, IBaseAdapterCheck{

    private final RecyclerView mRecyclerView;
    private BaseAdapter baseAdapter;
    private RecyclerViewPositionHelper mRecyclerViewHelper;
    private Context context;
    /**
     * Setup runs inside the constructor, so the RecyclerView has its adapter as soon as a subclass
     * is built.
     */
    protected BaseAdapterController(Context context, RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
        this.context = context;
        setupSum();
    }
    private void setupSum() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        PauseImageLoaderOnScrollListener pauseImageLoaderOnScrollListener = new PauseImageLoaderOnScrollListener(ImageLoader.getInstance(), true, true);
        mRecyclerView.addOnScrollListener(pauseImageLoaderOnScrollListener);
        // Passing this twice makes the subclass's checkAdapterType, chooseViewHolder and
        // adapterSetup the adapter's callbacks; the adapter starts with an empty list.
        baseAdapter = new BaseAdapter(context, new ArrayList<>(), this, this);
        mRecyclerView.setAdapter(baseAdapter);
    }

    protected void setList(List<Object> listData) {
        baseAdapter.setListData(listData);
    }

    protected void addList(List<Object> listData) {
        baseAdapter.addListData(listData);
    }

    protected void addList(int position, List<Object> listData) {
        baseAdapter.addListData(position, listData);
    }

    protected void clearList() {
        baseAdapter.clearListData();
    }

    protected void removeItem(int position) {
        baseAdapter.removeItem(position);
    }

    protected void addItem(int position, Object item) {
        baseAdapter.addItem(position, item);
    }

    /**
     * Each call creates a new position helper and adds one more scroll listener.
     */
    public void addOnScroll(final IRecyclerViewOnScrollBase iRecyclerViewOnScroll) {
        mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires on every scroll step with the first and last visible adapter positions.
                iRecyclerViewOnScroll.onScroll(mRecyclerViewHelper.findFirstVisibleItemPosition(), mRecyclerViewHelper.findLastVisibleItemPosition());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            // Once scrolling settles, report when the last item is visible
                            Handler handler = new Handler();
                            // The check runs 300 ms later on the thread that created the Handler
                            // and reads the count and last visible position at that moment, so
                            // rows changed in between are counted. With 10 rows and last visible
                            // position 9, moveToLast receives the item at index 9.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // With zero rows, count - 1 is -1, so the count check keeps
                                    // getItem from being asked for index -1.
                                    if (baseAdapter.getItemCount() > 0 && mRecyclerViewHelper.findLastVisibleItemPosition() == baseAdapter.getItemCount() - 1) {
                                        Object object = baseAdapter.getItem(baseAdapter.getItemCount() - 1);
                                        iRecyclerViewOnScroll.moveToLast(object);
                                    }
                                }
                            }, 300);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

}
