/*
 * Binds the views of ProfileEditFragment's inflated layout to its sixteen view fields, and clears
 * them again. inject looks up each resource id in source through ButterKnife's Finder and casts
 * the result where the field's type is narrower than View. findRequiredView fails when an id is
 * absent from the layout, and the quoted field name is what the resulting error reports. reset
 * nulls the same sixteen fields so the fragment no longer holds the view tree. Any field added to
 * inject needs a matching line in reset.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;

public class ProfileEditFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.ProfileEditFragment target, Object source) {
    target.imgClose = (ImageView) finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.imgDone = (ImageView) finder.findRequiredView(source, R.id.img_done, "field 'imgDone'");
    target.imgCheckIcon = (ImageView) finder.findRequiredView(source, R.id.img_check_icon, "field 'imgCheckIcon'");
    // addDocBtn, confirmBtn and tvChangeAvatar are declared as plain View, so no cast is needed
    // for them.
    target.addDocBtn = finder.findRequiredView(source, R.id.rl_add_iden, "field 'addDocBtn'");
    target.confirmBtn = finder.findRequiredView(source, R.id.tv_confirm, "field 'confirmBtn'");
    target.imgAvatar = (CircleImageView) finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.tvChangeAvatar = finder.findRequiredView(source, R.id.tv_change_avatar, "field 'tvChangeAvatar'");
    target.edtFirstName = (EditText) finder.findRequiredView(source, R.id.edtFirstName, "field 'edtFirstName'");
    target.edtLastName = (EditText) finder.findRequiredView(source, R.id.edtLastName, "field 'edtLastName'");
    target.edtQuote = (EditText) finder.findRequiredView(source, R.id.edt_quote, "field 'edtQuote'");
    target.switchShowPhone = (Switch) finder.findRequiredView(source, R.id.sw_show_phone, "field 'switchShowPhone'");
    target.edtPhone = (EditText) finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.tvShowPhone = (TextView) finder.findRequiredView(source, R.id.tv_show_phone, "field 'tvShowPhone'");
    target.tvUpdateFromFacebook = (TextView) finder.findRequiredView(source, R.id.tv_update_from_facebook, "field 'tvUpdateFromFacebook'");
    target.tvVerified = (TextView) finder.findRequiredView(source, R.id.tv_is_verified, "field 'tvVerified'");
    target.edtOrg = (EditText) finder.findRequiredView(source, R.id.edt_organization, "field 'edtOrg'");
  }

  /**
   * Clears every field that inject assigns, so that views from a destroyed layout are not
   * referenced afterwards.
   */
  public static void reset(rennetec.android.com.rideshare.view.fragment.ProfileEditFragment target) {
    target.imgClose = null;
    target.imgDone = null;
    target.imgCheckIcon = null;
    target.addDocBtn = null;
    target.confirmBtn = null;
    target.imgAvatar = null;
    target.tvChangeAvatar = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtQuote = null;
    target.switchShowPhone = null;
    target.edtPhone = null;
    target.tvShowPhone = null;
    target.tvUpdateFromFacebook = null;
    target.tvVerified = null;
    target.edtOrg = null;
  }
}
