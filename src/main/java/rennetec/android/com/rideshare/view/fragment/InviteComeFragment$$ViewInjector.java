/*
 * Binds InviteComeFragment's list, no-data text and swipe-refresh fields to the views with
 * matching ids under source, and reset clears them. When an id is missing from the layout,
 * findRequiredView fails with the quoted field name, so the mismatch appears when inject runs.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class InviteComeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.InviteComeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'mTvNodata'");
    target.mTvNodata = (TextView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  /**
   * Clears the same three fields inject set, so the fragment no longer refers to those views.
   */
  public static void reset(rennetec.android.com.rideshare.view.fragment.InviteComeFragment target) {
    target.mRecyclerView = null;
    target.mTvNodata = null;
    target.swipeRefreshLayout = null;
  }
}
