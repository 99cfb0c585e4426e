/*
 * Binds the views of a HomeNoMapFragment layout to its fields. inject first runs the
 * MessageBoxFragment binder on the same source, then looks up each id and casts it to the field's
 * type. reset clears the parent's fields first and then these. findRequiredView fails when an id
 * is missing from the inflated layout, and the description string names the field in that failure.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class HomeNoMapFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeNoMapFragment target, Object source) {
    // Parent fields are bound first, from the same source view, so subclass lookups run against
    // the same tree.
    MessageBoxFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTop'");
    target.tvTop = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_top_menu, "field 'imgTop'");
    target.imgTop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.darkScreen, "field 'darkScreen'");
    // darkScreen is declared as a plain View, so it is assigned without a cast.
    target.darkScreen = view;
  }

  public static void reset(HomeNoMapFragment target) {
    // reset mirrors inject in the same order, parent first, leaving no view references in any of
    // these fields.
    MessageBoxFragment$$ViewInjector.reset(target);

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvTop = null;
    target.tvNodata = null;
    target.imgTop = null;
    target.progressBar = null;
    target.darkScreen = null;
  }
}
