/*
 * Binds the four view fields of CustomPlaceFragment to the views found by id in source, and clears
 * them again in reset. findRequiredView gets a field description for its error message, and each
 * view it returns is cast to its field's type, so a layout view of another class fails at that
 * cast.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class CustomPlaceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.CustomPlaceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_choose_place, "field 'tvChoosePlace'");
    target.tvChoosePlace = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
    target.imgSearch = (android.widget.ImageView) view;
  }

  /**
   * Nulls every field that inject set, so the fragment keeps no views once they are torn down.
   */
  public static void reset(rennetec.android.com.rideshare.view.fragment.CustomPlaceFragment target) {
    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvChoosePlace = null;
    target.imgSearch = null;
  }
}
