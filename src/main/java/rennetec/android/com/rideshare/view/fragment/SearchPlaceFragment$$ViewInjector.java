/*
 * Binds SearchPlaceFragment's list, place label and search icon from its layout, and reset nulls
 * all three so the fragment drops its view references.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class SearchPlaceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.SearchPlaceFragment target, Object source) {
    View view;
    // findRequiredView fails if an id is missing from the layout, and the quoted text names the
    // field in that failure; each result is cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_choose_place, "field 'tvChoosePlace'");
    target.tvChoosePlace = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
    target.imgSearch = (ImageView) view;
  }

  public static void reset(rennetec.android.com.rideshare.view.fragment.SearchPlaceFragment target) {
    target.mRecyclerView = null;
    target.tvChoosePlace = null;
    target.imgSearch = null;
  }
}
