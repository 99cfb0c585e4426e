/*
 * Binds the delete dialog's cancel and OK text views to its fields by resource id. inject runs
 * once the layout is inflated, and reset nulls both fields. A missing id makes findRequiredView
 * fail with an exception.
 */
package rennetec.android.com.rideshare.view.dialog_fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

// Generated code from Butter Knife. Do not modify!
public class DeleteDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.dialog_fragment.DeleteDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) view;
  }

  /**
   * Clears the references so discarded views are not kept alive by the fragment.
   */
  public static void reset(rennetec.android.com.rideshare.view.dialog_fragment.DeleteDialogFragment target) {
    target.tvCancel = null;
    target.tvOk = null;
  }
}
