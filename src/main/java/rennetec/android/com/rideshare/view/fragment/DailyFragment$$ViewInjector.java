/*
 * Binds the views of a DailyFragment from a source view with ButterKnife and clears them again.
 * inject first lets BaseCreatePlannedTripFragment's injector bind the inherited views. It then
 * looks up each resource id, casts the result and stores it in the matching field. reset mirrors
 * that order: base fields first, then this class's fields set to null.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class DailyFragment$$ViewInjector {
  /**
   * Each findRequiredView fails with the given field description when the id is missing from
   * source. Each cast fails when the view has another type, so the layout must declare these ids
   * with these widget types.
   */
  public static void inject(ButterKnife.Finder finder, final DailyFragment target, Object source) {
    // Runs before the local lookups, so the inherited fields are set even though this class never
    // reads them here.
    BaseCreatePlannedTripFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // The seven per-day time labels. DailyFragment reads their visibility as the selected state of
    // each weekday.
    view = finder.findRequiredView(source, R.id.tv_mon_time, "field 'tvMonTime'");
    target.tvMonTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tue_time, "field 'tvTueTime'");
    target.tvTueTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wed_time, "field 'tvWedTime'");
    target.tvWedTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_thu_time, "field 'tvThuTime'");
    target.tvThuTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fri_time, "field 'tvFriTime'");
    target.tvFriTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sat_time, "field 'tvSatTime'");
    target.tvSatTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sun_time, "field 'tvSunTime'");
    target.tvSunTime = (TextView) view;
    // The seven weekday name labels, whose text color shows the selection.
    view = finder.findRequiredView(source, R.id.tv_mon, "field 'tvMon'");
    target.tvMon = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tue, "field 'tvTue'");
    target.tvTue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wed, "field 'tvWed'");
    target.tvWed = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_thu, "field 'tvThu'");
    target.tvThu = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fri, "field 'tvFri'");
    target.tvFri = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sat, "field 'tvSat'");
    target.tvSat = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sun, "field 'tvSun'");
    target.tvSun = (TextView) view;
    // The seven clickable weekday rows that carry the click listeners and selection backgrounds.
    view = finder.findRequiredView(source, R.id.rl_mon, "field 'rlMon'");
    target.rlMon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_tue, "field 'rlTue'");
    target.rlTue = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_wed, "field 'rlWed'");
    target.rlWed = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_thu, "field 'rlThu'");
    target.rlThu = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_fri, "field 'rlFri'");
    target.rlFri = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_sat, "field 'rlSat'");
    target.rlSat = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_sun, "field 'rlSun'");
    target.rlSun = (RelativeLayout) view;
    // The end-date row and its label, followed by the start-date row and its label.
    view = finder.findRequiredView(source, R.id.rl_replay_time, "field 'rlReplayTime'");
    target.rlReplayTime = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_replay_time, "field 'tvReplayTime'");
    target.tvReplayTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime'");
    target.rlStartTime = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
    // The send button, bound from tv_go_now into the field tvGo.
    view = finder.findRequiredView(source, R.id.tv_go_now, "field 'tvGo'");
    target.tvGo = (TextView) view;
  }

  /**
   * Undoes inject so the fragment keeps no references to views of a layout it no longer shows.
   */
  public static void reset(DailyFragment target) {
    // The base fields are cleared first, in the same order as in inject.
    BaseCreatePlannedTripFragment$$ViewInjector.reset(target);

    target.tvMonTime = null;
    target.tvTueTime = null;
    target.tvWedTime = null;
    target.tvThuTime = null;
    target.tvFriTime = null;
    target.tvSatTime = null;
    target.tvSunTime = null;
    target.tvMon = null;
    target.tvTue = null;
    target.tvWed = null;
    target.tvThu = null;
    target.tvFri = null;
    target.tvSat = null;
    target.tvSun = null;
    target.rlMon = null;
    target.rlTue = null;
    target.rlWed = null;
    target.rlThu = null;
    target.rlFri = null;
    target.rlSat = null;
    target.rlSun = null;
    target.rlReplayTime = null;
    target.tvReplayTime = null;
    target.rlStartTime = null;
    target.tvStartTime = null;
    target.tvGo = null;
  }

}
