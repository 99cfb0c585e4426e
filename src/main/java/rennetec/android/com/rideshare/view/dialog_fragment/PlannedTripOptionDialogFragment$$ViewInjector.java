/*
 * Binds the four option rows of PlannedTripOptionDialogFragment by resource id onto its
 * package-private fields. findRequiredView fails when the layout lacks an id, and the message
 * names the field. reset sets the same four fields back to null.
 */
package rennetec.android.com.rideshare.view.dialog_fragment;

import android.view.View;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class PlannedTripOptionDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.dialog_fragment.PlannedTripOptionDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_view_trip, "field 'rlViewTrip'");
    target.rlViewTrip = view;
    view = finder.findRequiredView(source, R.id.rl_view_profile, "field 'rlViewProfile'");
    target.rlViewProfile = view;
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete'");
    target.rlDelete = view;
    view = finder.findRequiredView(source, R.id.rl_repeat, "field 'rlRepeat'");
    target.rlRepeat = view;
  }

  /**
   * Only the references are dropped; the click listeners set on those views stay on them.
   */
  public static void reset(rennetec.android.com.rideshare.view.dialog_fragment.PlannedTripOptionDialogFragment target) {
    target.rlViewTrip = null;
    target.rlViewProfile = null;
    target.rlDelete = null;
    target.rlRepeat = null;
  }
}
