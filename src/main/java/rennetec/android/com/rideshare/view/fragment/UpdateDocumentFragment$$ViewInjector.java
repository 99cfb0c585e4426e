/*
 * Butter Knife view binder for UpdateDocumentFragment. inject looks up each view by id in the
 * source and stores it in the matching fragment field. reset nulls those same eight fields so the
 * fragment stops holding views it no longer uses.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class UpdateDocumentFragment$$ViewInjector {
  /**
   * findRequiredView fails with an error that includes the quoted field description when an id is
   * absent from the layout. A layout without any one of these ids therefore breaks binding.
   */
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.UpdateDocumentFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.front_img, "field 'frontImg'");
    target.frontImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = (android.widget.ImageView) view;
    // schoolArea is kept as a plain View with no cast, so any widget type may sit under this id.
    view = finder.findRequiredView(source, R.id.school, "field 'schoolArea'");
    target.schoolArea = view;
    view = finder.findRequiredView(source, R.id.edt_number, "field 'edtNumber'");
    target.edtNumber = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.edt_org, "field 'edtOrg'");
    target.edtOrg = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.edt_time, "field 'edtTime'");
    target.edtTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.kind, "field 'tvKind'");
    target.tvKind = (android.widget.TextView) view;
  }

  /**
   * The fields are cleared in the same set that inject assigns.
   */
  public static void reset(rennetec.android.com.rideshare.view.fragment.UpdateDocumentFragment target) {
    target.toolbar = null;
    target.frontImg = null;
    target.backImg = null;
    target.schoolArea = null;
    target.edtNumber = null;
    target.edtOrg = null;
    target.edtTime = null;
    target.tvKind = null;
  }
}
