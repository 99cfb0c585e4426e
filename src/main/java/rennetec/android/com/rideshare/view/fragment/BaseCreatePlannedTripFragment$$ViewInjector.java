/*
 * Copies views from a layout into a BaseCreatePlannedTripFragment's fields and later clears them.
 * inject looks up each required view id in source through the ButterKnife finder and casts it to
 * the field's declared type. reset sets the same 19 fields back to null, so the fragment keeps no
 * view references once it has run. The two methods must stay in step: a field added to inject and
 * left out of reset would keep its view after reset.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class BaseCreatePlannedTripFragment$$ViewInjector {
  /**
   * Order does not matter here, because each lookup is independent; a layout that lacks any one of
   * these ids makes the whole call fail before later fields are set.
   */
  public static void inject(ButterKnife.Finder finder, final BaseCreatePlannedTripFragment target, Object source) {
    View view;
    // The quoted field description is what ButterKnife puts in its error when the id is missing,
    // so it must keep matching the field name; a view of the wrong class fails at the cast on the
    // next line instead.
    view = finder.findRequiredView(source, R.id.wl_money, "field 'wlMoney'");
    target.wlMoney = (AbstractWheel) view;
    view = finder.findRequiredView(source, R.id.rl_from, "field 'rlFrom'");
    target.rlFrom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_to, "field 'rlTo'");
    target.rlTo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_max_price, "field 'rlMaxPrice'");
    target.rlMaxPrice = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_distance, "field 'rlDistance'");
    target.rlDistance = (RelativeLayout) view;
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
    view = finder.findRequiredView(source, R.id.img_delete_from, "field 'imgDeleteFrom'");
    target.imgDeleteFrom = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_delete_center, "field 'imgDeleteCenter'");
    target.imgDeleteCenter = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_delete_to, "field 'imgDeleteTo'");
    target.imgDeleteTo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_minus, "field 'imgMinus'");
    target.imgMinus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_plus, "field 'imgPlus'");
    target.imgPlus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.rl_cost, "field 'rlCost'");
    target.rlCost = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_max_price, "field 'tvMaxPrice'");
    target.tvMaxPrice = (TextView) view;
  }

  /**
   * Called with the same target that inject filled; after this every view field is null, so any
   * fragment code touching them must not run until inject runs again.
   */
  public static void reset(BaseCreatePlannedTripFragment target) {
    target.wlMoney = null;
    target.rlFrom = null;
    target.rlTo = null;
    target.rlMaxPrice = null;
    target.rlDistance = null;
    target.rlCenter = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.tvCenter = null;
    target.tvViewMap = null;
    target.imgDeleteFrom = null;
    target.imgDeleteCenter = null;
    target.imgDeleteTo = null;
    target.imgMinus = null;
    target.imgPlus = null;
    target.progressBar = null;
    target.rlCost = null;
    target.tvDistance = null;
    target.tvMaxPrice = null;
  }
}
