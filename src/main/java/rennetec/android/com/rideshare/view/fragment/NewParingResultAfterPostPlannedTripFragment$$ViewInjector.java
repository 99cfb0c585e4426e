/*
 * ButterKnife helper that binds and clears the recycler view and the done label of
 * NewParingResultAfterPostPlannedTripFragment.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class NewParingResultAfterPostPlannedTripFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.NewParingResultAfterPostPlannedTripFragment target, Object source) {
    View view;
    // Fails if the layout has no recycler_view id. The field name in quotes feeds only the error
    // text.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'");
    target.tvDone = (TextView) view;
  }

  /**
   * Clears the references so the destroyed view tree can be released.
   */
  public static void reset(rennetec.android.com.rideshare.view.fragment.NewParingResultAfterPostPlannedTripFragment target) {
    target.mRecyclerView = null;
    target.tvDone = null;
  }
}
