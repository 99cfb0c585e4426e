/*
 * Binds the three views of the upcoming-trips layout to the fragment's fields and releases them.
 * inject resolves each id from source with the ButterKnife finder, which requires the view to be
 * present, then casts it to the field's type. reset sets those fields back to null.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class PrepareGoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.PrepareGoFragment target, Object source) {
    View view;
    // The quoted field name is what the finder reports when this id is missing.
    view = finder.findRequiredView(source, R.id.recycler_view_prepare_go, "field 'mRecyclerViewPrepareGo'");
    target.mRecyclerViewPrepareGo = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_nodata_prepare_go, "field 'mTvNodataPrepareGo'");
    target.mTvNodataPrepareGo = (TextView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_prepare_go, "field 'swipeRefreshPrepareGo'");
    target.swipeRefreshPrepareGo = (SwipeRefreshLayout) view;
  }

  public static void reset(rennetec.android.com.rideshare.view.fragment.PrepareGoFragment target) {
    target.mRecyclerViewPrepareGo = null;
    target.mTvNodataPrepareGo = null;
    target.swipeRefreshPrepareGo = null;
  }
}
