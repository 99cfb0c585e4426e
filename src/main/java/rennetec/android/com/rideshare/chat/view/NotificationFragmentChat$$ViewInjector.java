/*
 * Fills the fragment's three view fields from a view tree and clears them again: inject looks up
 * each id through the ButterKnife finder and casts it to the field's type, and reset nulls the
 * same fields, so both methods must name the same set.
 */
package rennetec.android.com.rideshare.chat.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class NotificationFragmentChat$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.chat.view.NotificationFragmentChat target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout lacks the id,
        // instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.rvNotifList, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.tvEmptyState, "field 'tvEmptyState'");
        target.tvEmptyState = (TextView) view;
    }

    /**
     * Drops the view references so the fragment keeps none after its view is gone.
     */
    public static void reset(rennetec.android.com.rideshare.chat.view.NotificationFragmentChat target) {
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.tvEmptyState = null;
    }
}
