/*
 * Binds ChoosePlaceFragment's view fields to the views of its inflated layout, and clears them
 * again. inject looks up each id through the finder, which requires the view to exist, then casts
 * it to the field's type; the quoted field name labels the finder's error. reset nulls the same
 * seven fields, so both methods must change together when a field is added.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;

import rennetec.android.com.rideshare.R;

public class ChoosePlaceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChoosePlaceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapview, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.btn_choose, "field 'btnChoose'");
    target.btnChoose = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (Button) view;
    view = finder.findRequiredView(source, R.id.img_marker, "field 'imgMarker'");
    target.imgMarker = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_clear, "field 'imgClear'");
    target.imgClear = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_current_location, "field 'btnCurrent'");
    target.btnCurrent = (FloatingActionButton) view;
  }

  /**
   * Drops every view reference, so the fragment no longer holds the old view tree.
   */
  public static void reset(ChoosePlaceFragment target) {
    target.mMapView = null;
    target.btnChoose = null;
    target.btnBack = null;
    target.imgMarker = null;
    target.imgBack = null;
    target.imgClear = null;
    target.btnCurrent = null;
  }
}
