/*
 * Binds the trip details layout's views to the fragment's fields, and clears them again. inject
 * looks up each view id in source through the finder, which also gets the field name for its error
 * text, then casts the view to the field's type. reset sets the same nineteen fields back to null,
 * so the two methods must cover the same fields.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class TripDetailsNewFragment$$ViewInjector {
  /**
   * Every lookup is a required one, so a missing id fails here instead of leaving a null field. A
   * view of the wrong type throws ClassCastException at its cast, and any fields assigned before
   * that point stay set.
   */
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.TripDetailsNewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapview, "field 'mMapView'");
    target.mMapView = (rennetec.android.com.rideshare.view.custom.MapViewCustom) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvCost'");
    target.tvCost = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status_time, "field 'tvStatusTime'");
    target.tvStatusTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_helmet, "field 'tvHelmet'");
    target.tvHelmet = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
    target.tvRole = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvFromStreet'");
    target.tvFromStreet = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_start_add, "field 'tvFromAdd'");
    target.tvFromAdd = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvToStreet'");
    target.tvToStreet = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end_add, "field 'tvToAdd'");
    target.tvToAdd = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite'");
    target.tvInvite = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_message_title, "field 'rlMessage'");
    target.rlMessage = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_last_price, "field 'tvLastPrice'");
    target.tvLastPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_last_price, "field 'rlLastPrice'");
    target.rlLastPrice = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_distance, "field 'rlDistance'");
    target.rlDistance = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_price, "field 'rlPrice'");
    target.rlPrice = (android.widget.RelativeLayout) view;
    // The shadow field is declared as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.v_shadow, "field 'shadow'");
    target.shadow = view;
  }

  /**
   * Undoes inject field by field, so the target keeps no reference to the old views. It does not
   * touch the injected Gson or PrepareGoLogic fields.
   */
  public static void reset(rennetec.android.com.rideshare.view.fragment.TripDetailsNewFragment target) {
    target.mMapView = null;
    target.tvCost = null;
    target.tvStatusTime = null;
    target.tvHelmet = null;
    target.tvRole = null;
    target.tvFromStreet = null;
    target.tvFromAdd = null;
    target.tvToStreet = null;
    target.tvToAdd = null;
    target.tvTime = null;
    target.tvInvite = null;
    target.tvMessage = null;
    target.tvDistance = null;
    target.rlMessage = null;
    target.tvLastPrice = null;
    target.rlLastPrice = null;
    target.rlDistance = null;
    target.rlPrice = null;
    target.shadow = null;
  }
}
