/*
 * Binds three views of the fragment's layout to its fields by resource id through ButterKnife's
 * Finder. inject looks each id up in the given source and casts the result. reset sets the same
 * three fields back to null.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class FragmentGetAllUsers$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.FragmentGetAllUsers target, Object source) {
        View view;
        // findRequiredView fails if the id is absent, and the quoted text names the field in that
        // failure.
        view = finder.findRequiredView(source, R.id.tvEmptyState, "field 'tvEmptyState'");
        target.tvEmptyState = (TextView) view;
        view = finder.findRequiredView(source, R.id.rvNotifList, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) view;
    }

    /**
     * After reset, any use of these three fields reads null until inject runs again.
     */
    public static void reset(rennetec.android.com.rideshare.view.fragment.FragmentGetAllUsers target) {
        target.tvEmptyState = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
