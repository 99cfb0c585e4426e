/*
 * Butter Knife view binder for VerifySuccessFragment. inject takes each required view by id from
 * the source and casts it into its field. reset clears the same four fields.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;

public class VerifySuccessFragment$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with the quoted field description. image must be a
   * CircleImageView, or the cast throws.
   */
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.VerifySuccessFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.done, "field 'doneBtn'");
    target.doneBtn = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (de.hdodenhof.circleimageview.CircleImageView) view;
  }

  /**
   * Clears every field that inject sets.
   */
  public static void reset(rennetec.android.com.rideshare.view.fragment.VerifySuccessFragment target) {
    target.doneBtn = null;
    target.toolbar = null;
    target.name = null;
    target.image = null;
  }
}
