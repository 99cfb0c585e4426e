/*
 * Binds the views of RequestParingFragment's layout to its view fields with ButterKnife, and
 * clears them again. inject looks up each required view by resource id in the given source and
 * casts it to the field's declared type. reset sets the same 24 fields back to null so the
 * fragment stops holding the old view tree. The two methods must cover the same set of fields, so
 * a field added to one needs adding to the other.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class RequestParingFragment$$ViewInjector {
  /**
   * Finder decides how source is searched, for example as a View or as an Activity. Each
   * findRequiredView call throws if the id is absent, and the quoted field description goes into
   * that error message. A view of the wrong class fails at the cast with ClassCastException
   * instead.
   */
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.RequestParingFragment target, Object source) {
    // One scratch variable is reused for every lookup. Each lookup is assigned and cast at once,
    // so the variable never carries a view from one field to the next.
    View view;
    view = finder.findRequiredView(source, R.id.img_minus, "field 'imgMinus'");
    target.imgMinus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_plus, "field 'imgPlus'");
    target.imgPlus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.wl_money, "field 'wlMoney'");
    // The money wheel is typed as the library's AbstractWheel base class, so any concrete wheel
    // subclass placed under this id in the layout passes the cast.
    target.wlMoney = (AbstractWheel) view;
    view = finder.findRequiredView(source, R.id.rl_from, "field 'rlFrom'");
    target.rlFrom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_to, "field 'rlTo'");
    target.rlTo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_center, "field 'rlCenter'");
    target.rlCenter = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
    target.tvFrom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_to, "field 'tvTo'");
    target.tvTo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_view_map, "field 'tvViewMap'");
    target.tvViewMap = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_title, "field 'tvPriceTitle'");
    target.tvPriceTitle = (TextView) view;
    // tvInvite is the button the fragment uses both to send a request and to withdraw it. Its
    // handler is attached only after this method has run.
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite'");
    target.tvInvite = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_delete_from, "field 'imgDeleteFrom'");
    target.imgDeleteFrom = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_delete_center, "field 'imgDeleteCenter'");
    target.imgDeleteCenter = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_delete_to, "field 'imgDeleteTo'");
    target.imgDeleteTo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_distance, "field 'rlDistance'");
    target.rlDistance = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_last_price, "field 'tvLastPrice'");
    target.tvLastPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_last_price, "field 'rlLastPrice'");
    target.rlLastPrice = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_unit_price, "field 'tvUnitPrice'");
    target.tvUnitPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_unit_price, "field 'rlUnitPrice'");
    target.rlUnitPrice = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_cost, "field 'rlCost'");
    target.rlCost = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation'");
    target.rlLocation = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = (RelativeLayout) view;
  }

  /**
   * Clears all 24 fields that inject sets, in the same order. After this, any fragment code that
   * touches these views fails with a NullPointerException until inject runs again.
   */
  public static void reset(rennetec.android.com.rideshare.view.fragment.RequestParingFragment target) {
    target.imgMinus = null;
    target.imgPlus = null;
    target.wlMoney = null;
    target.rlFrom = null;
    target.rlTo = null;
    target.rlCenter = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.tvCenter = null;
    target.tvViewMap = null;
    target.tvPriceTitle = null;
    target.tvInvite = null;
    target.imgDeleteFrom = null;
    target.imgDeleteCenter = null;
    target.imgDeleteTo = null;
    target.rlDistance = null;
    target.tvDistance = null;
    target.tvLastPrice = null;
    target.rlLastPrice = null;
    target.tvUnitPrice = null;
    target.rlUnitPrice = null;
    target.rlCost = null;
    target.rlLocation = null;
    target.rlTop = null;
  }
}
