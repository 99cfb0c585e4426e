/*
 * Binds the server-entry views of an InputServerFragment: the address field, the Done button, and
 * four preset text views collected into ipTextViews. reset sets all three fields to null.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class InputServerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InputServerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_ip, "field 'edtIp'");
    target.edtIp = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnDone, "field 'done'");
    target.done = (Button) view;
    // The list keeps id order, so index 0 is tv_ip1 and index 3 is tv_ip4. All four views are
    // required, and a missing one stops binding before the list is assigned.
    target.ipTextViews = ButterKnife.Finder.listOf(new TextView[]{
        (TextView) finder.findRequiredView(source, R.id.tv_ip1, "ipTextViews"),
        (TextView) finder.findRequiredView(source, R.id.tv_ip2, "ipTextViews"),
        (TextView) finder.findRequiredView(source, R.id.tv_ip3, "ipTextViews"),
        (TextView) finder.findRequiredView(source, R.id.tv_ip4, "ipTextViews")});
  }

  public static void reset(InputServerFragment target) {
    target.edtIp = null;
    target.done = null;
    target.ipTextViews = null;
  }
}
