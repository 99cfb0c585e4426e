/*
 * Binds and clears the single phone EditText of TutoPhoneFragment. inject finds R.id.edt_phone in
 * the source and casts it, failing if the view is absent or is not an EditText, and reset nulls
 * the field.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class TutoPhoneFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.TutoPhoneFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = (EditText) view;
  }

  public static void reset(rennetec.android.com.rideshare.view.fragment.TutoPhoneFragment target) {
    target.edtPhone = null;
  }
}
