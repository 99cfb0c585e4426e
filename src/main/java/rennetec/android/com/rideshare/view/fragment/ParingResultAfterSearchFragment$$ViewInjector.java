/*
 * Binds three views from the fragment's layout to its fields and later clears them. inject looks
 * up each id in source through the ButterKnife finder, which requires the view to exist, and casts
 * it to the field's type. reset nulls the same three fields so the fragment stops holding those
 * views.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class ParingResultAfterSearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.ParingResultAfterSearchFragment target, Object source) {
    View view;
    // The quoted field name is the description the finder reports if the id is not found.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = (TextView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  public static void reset(rennetec.android.com.rideshare.view.fragment.ParingResultAfterSearchFragment target) {
    target.mRecyclerView = null;
    target.tvNodata = null;
    target.swipeRefreshLayout = null;
  }
}
