/*
 * Binds the time dialog's cancel, save and day text views to its fields by resource id. inject
 * runs once the layout is inflated, and reset clears the same three fields. A layout missing any
 * of these ids makes findRequiredView fail with an exception.
 */
package rennetec.android.com.rideshare.view.dialog_fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

// Generated code from Butter Knife. Do not modify!
public class ChooseTimeDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.dialog_fragment.ChooseTimeDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = (TextView) view;
  }

  /**
   * Drops the view references so the fragment no longer holds views it has discarded.
   */
  public static void reset(rennetec.android.com.rideshare.view.dialog_fragment.ChooseTimeDialogFragment target) {
    target.tvCancel = null;
    target.tvSave = null;
    target.tvDay = null;
  }
}
