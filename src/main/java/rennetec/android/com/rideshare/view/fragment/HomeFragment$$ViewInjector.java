/*
 * Binds the views of the home layout to HomeFragment's fields and clears them again. inject finds
 * each id in source through the Finder and casts the view to the field's declared type. reset
 * nulls the same seven fields that inject sets, so after reset the fragment holds none of these
 * views. A field added to one method must also be added to the other.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;

import rennetec.android.com.rideshare.R;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted text names the
    // field in that error. The cast on the next line throws ClassCastException if the view has
    // another type.
    view = finder.findRequiredView(source, R.id.mapview, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rl_move, "field 'btnMove'");
    target.btnMove = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    target.imgArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTop'");
    target.tvTop = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_top_menu, "field 'imgTop'");
    target.imgTop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_current_location, "field 'mBtnCurrentLocation'");
    target.mBtnCurrentLocation = (FloatingActionButton) view;
  }
  /**
   * Clears exactly the seven fields that inject assigns. It must be kept in step with inject.
   */
  public static void reset(HomeFragment target) {
    target.mMapView = null;
    target.mRecyclerView = null;
    target.btnMove = null;
    target.imgArrow = null;
    target.tvTop = null;
    target.imgTop = null;
    target.mBtnCurrentLocation = null;
  }
}
