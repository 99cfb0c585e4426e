/*
 * Binds RepeatFragment's list and post button from its inflated layout; inject is what
 * ButterKnife.inject reaches from onCreateView, and reset drops both references again.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class RepeatFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.RepeatFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name only describes that
    // failure.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_go_now, "field 'tvPost'");
    target.tvPost = view;
  }

  public static void reset(rennetec.android.com.rideshare.view.fragment.RepeatFragment target) {
    target.mRecyclerView = null;
    target.tvPost = null;
  }
}
