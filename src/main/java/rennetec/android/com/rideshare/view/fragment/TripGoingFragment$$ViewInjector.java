/*
 * Binds the six view fields of TripGoingFragment from a root view or other source by resource id,
 * and clears them again. inject looks up each id through the finder and casts the view to the
 * field's type. reset nulls the same six fields, so both methods must change together whenever a
 * view field is added or removed.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;

import rennetec.android.com.rideshare.R;

public class TripGoingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.TripGoingFragment target, Object source) {
    View view;
    // findRequiredView fails, naming the given field description, when the id is absent from the
    // layout. The cast on the next line fails if that view in the layout has a different type.
    view = finder.findRequiredView(source, R.id.mapview, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.end_trip, "field 'tvEndTrip'");
    target.tvEndTrip = (TextView) view;
    view = finder.findRequiredView(source, R.id.angel_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.angel_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.take_phone, "field 'rlTakePhone'");
    target.rlTakePhone = (RelativeLayout) view;
  }

  public static void reset(rennetec.android.com.rideshare.view.fragment.TripGoingFragment target) {
    target.mMapView = null;
    target.tvEndTrip = null;
    target.tvName = null;
    target.tvStatus = null;
    target.imgAvatar = null;
    target.rlTakePhone = null;
  }
}
