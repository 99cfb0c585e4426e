/*
 * ButterKnife helper that copies three views from an inflated layout into a MyInvitationFragment's
 * fields and clears them again.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class MyInvitationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.MyInvitationFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is absent. The quoted field name is used only in that error
    // message.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = (TextView) view;
  }

  /**
   * Drops the view references so the fragment does not keep a destroyed view hierarchy alive.
   */
  public static void reset(rennetec.android.com.rideshare.view.fragment.MyInvitationFragment target) {
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvNodata = null;
  }
}
