/*
 * Binds TestFragment's mRecyclerView field to the view with id recycler_view in the given source,
 * and reset sets the field back to null.
 */
package rennetec.android.com.rideshare.adapter.newAdapterTest;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class TestFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final rennetec.android.com.rideshare.adapter.newAdapterTest.TestFragment target, Object source) {
    View view;
    // Throws when the source has no view with this id, so the fragment's layout must contain it.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public static void reset(rennetec.android.com.rideshare.adapter.newAdapterTest.TestFragment target) {
    target.mRecyclerView = null;
  }
}
