/*
 * Binds the cancel and OK views of UnrequestDialogFragment by resource id. Each view is cast to
 * TextView, so a different widget type under either id throws a ClassCastException. reset sets
 * both fields back to null.
 */
package rennetec.android.com.rideshare.view.dialog_fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class UnrequestDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.dialog_fragment.UnrequestDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) view;
  }

  public static void reset(rennetec.android.com.rideshare.view.dialog_fragment.UnrequestDialogFragment target) {
    target.tvCancel = null;
    target.tvOk = null;
  }
}
