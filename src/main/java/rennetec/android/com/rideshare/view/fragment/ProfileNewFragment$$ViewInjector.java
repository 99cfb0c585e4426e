/*
 * ButterKnife view binder for ProfileNewFragment. inject looks up each annotated view by its
 * layout id in source through the finder, casts it to the field's type and stores it on the
 * fragment; reset sets every such field back to null. Both methods first call MessageBoxFragment's
 * binder, so one call binds or clears the whole class chain. inject must run after the fragment's
 * layout has been inflated, because the ids are searched for in source.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;

public class ProfileNewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.ProfileNewFragment target, Object source) {
    // Binding the parent's views first sets the fields declared in MessageBoxFragment before this
    // class's own, following the inheritance order.
    MessageBoxFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView raises an error naming the quoted field when the id is missing from source,
    // so every id below must exist in the inflated layout. A view of a different class than its
    // field fails at the cast.
    view = finder.findRequiredView(source, R.id.tv_update_profile, "field 'tvUpdateProfile'");
    target.tvUpdateProfile = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback'");
    target.tvFeedback = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_view_all_users, "field 'tvViewAllUsers'");
    target.tvViewAllUsers = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTop'");
    target.tvTop = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_top_menu, "field 'imgTop'");
    target.imgTop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_work, "field 'tvWork'");
    target.tvWork = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone_for_internal_user, "field 'tvPhoneForInternalUser'");
    target.tvPhoneForInternalUser = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_info, "field 'tvTitleInfo'");
    target.tvTitleInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
    target.tvRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_confirm, "field 'imgConfirm'");
    target.imgConfirm = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_icon_sex, "field 'imgIconSex'");
    target.imgIconSex = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_iden_title, "field 'rlIdenTitle'");
    target.rlIdenTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_iden, "field 'rlIden'");
    target.rlIden = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_student_iden, "field 'rlStudentIden'");
    target.rlStudentIden = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_driver_iden, "field 'rlDriverIden'");
    target.rlDriverIden = (RelativeLayout) view;
    // top is kept as a plain View, so it is the one lookup here with no cast.
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = view;
    view = finder.findRequiredView(source, R.id.img_friend_1, "field 'imgFriend1'");
    target.imgFriend1 = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.img_friend_2, "field 'imgFriend2'");
    target.imgFriend2 = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.img_friend_3, "field 'imgFriend3'");
    target.imgFriend3 = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.rl_group_friend, "field 'rlGroupFriend'");
    target.rlGroupFriend = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_organization, "field 'rlOrganization'");
    target.rlOrganization = (RelativeLayout) view;
    // The quoted text uses the field's underscore name as it stands, so an error for this id
    // mentions tv_organization.
    view = finder.findRequiredView(source, R.id.tv_organization, "field 'tv_organization'");
    target.tv_organization = (TextView) view;
  }

  public static void reset(rennetec.android.com.rideshare.view.fragment.ProfileNewFragment target) {
    // Clearing the parent's fields as well means a single reset drops every view reference the
    // fragment holds across both classes.
    MessageBoxFragment$$ViewInjector.reset(target);

    // After reset, code that touches these fields before the next inject will find null.
    target.tvUpdateProfile = null;
    target.tvFeedback = null;
    target.tvViewAllUsers = null;
    target.tvTop = null;
    target.imgTop = null;
    target.imgAvatar = null;
    target.tvAge = null;
    target.tvWork = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvPhoneForInternalUser = null;
    target.tvTitleInfo = null;
    target.tvRate = null;
    target.imgConfirm = null;
    target.imgIconSex = null;
    target.tvConfirm = null;
    target.rlIdenTitle = null;
    target.rlIden = null;
    target.rlStudentIden = null;
    target.rlDriverIden = null;
    target.top = null;
    target.imgFriend1 = null;
    target.imgFriend2 = null;
    target.imgFriend3 = null;
    target.rlGroupFriend = null;
    target.rlOrganization = null;
    target.tv_organization = null;
  }
}
