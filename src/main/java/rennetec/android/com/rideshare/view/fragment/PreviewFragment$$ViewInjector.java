/*
 * Binds the preview layout's views to the fragment: inject looks up the required map view and play
 * image in source and assigns them to the target's fields, and reset sets both fields back to
 * null.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;

import rennetec.android.com.rideshare.R;

public class PreviewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PreviewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapview, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'");
    target.imgPlay = view;
  }

  public static void reset(PreviewFragment target) {
    target.mMapView = null;
    target.imgPlay = null;
  }
}
