package rennetec.android.com.rideshare.view.custom;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * First and last visible positions of a RecyclerView, whatever its layout manager. The layout
 * manager is read on each call, so it may be set after the helper is made.
 */
public class RecyclerViewPositionHelper {
    private final RecyclerView recyclerView;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("recyclerView is null");
        }
        return new RecyclerViewPositionHelper(recyclerView);
    }

    /**
     * Position of the first item at least partly on screen, or RecyclerView.NO_POSITION.
     */
    public int findFirstVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager == null ? RecyclerView.NO_POSITION
                : findOneVisible(layoutManager, 0, layoutManager.getChildCount(), 1);
    }

    /**
     * Position of the last item at least partly on screen, or RecyclerView.NO_POSITION.
     */
    public int findLastVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager == null ? RecyclerView.NO_POSITION
                : findOneVisible(layoutManager, layoutManager.getChildCount() - 1, -1, -1);
    }

    private int findOneVisible(RecyclerView.LayoutManager layoutManager, int from, int to, int step) {
        OrientationHelper helper = layoutManager.canScrollVertically()
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        for (int i = from; i != to; i += step) {
            View child = layoutManager.getChildAt(i);
            if (helper.getDecoratedStart(child) < end && helper.getDecoratedEnd(child) > start) {
                return layoutManager.getPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
