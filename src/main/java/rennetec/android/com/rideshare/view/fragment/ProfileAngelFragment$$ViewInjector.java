/*
 * ButterKnife view binding for ProfileAngelFragment: inject finds each view by its id in source
 * through the finder and casts it into the matching fragment field, and reset sets those same
 * fields back to null. The finder and source pair decides where ids are looked up, here the
 * fragment's inflated root view. Every lookup is required, so the layout must hold all sixteen ids
 * with views of the declared types.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class ProfileAngelFragment$$ViewInjector {
  /**
   * Each findRequiredView fails if the id is absent; the quoted field text names the field in that
   * failure. Each cast throws ClassCastException if the layout uses another view class for that
   * id, for example a plain ImageView under img_avatar.
   */
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.ProfileAngelFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = (de.hdodenhof.circleimageview.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_work, "field 'tvWork'");
    target.tvWork = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_info, "field 'tvTitleInfo'");
    target.tvTitleInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
    target.tvRate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.request_angel, "field 'tvRequestAngel'");
    target.tvRequestAngel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_confirm, "field 'imgConfirm'");
    target.imgConfirm = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.img_icon_sex, "field 'imgIconSex'");
    target.imgIconSex = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_friend_1, "field 'imgFriend1'");
    target.imgFriend1 = (de.hdodenhof.circleimageview.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.img_friend_2, "field 'imgFriend2'");
    target.imgFriend2 = (de.hdodenhof.circleimageview.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.img_friend_3, "field 'imgFriend3'");
    target.imgFriend3 = (de.hdodenhof.circleimageview.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.rl_group_friend, "field 'rlGroupFriend'");
    target.rlGroupFriend = (android.widget.RelativeLayout) view;
  }

  /**
   * Clears every field set by inject so the fragment holds no views once its layout is gone; the
   * fields must be bound again by inject before use.
   */
  public static void reset(rennetec.android.com.rideshare.view.fragment.ProfileAngelFragment target) {
    target.toolbar = null;
    target.imgAvatar = null;
    target.tvAge = null;
    target.tvWork = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTitleInfo = null;
    target.tvRate = null;
    target.tvRequestAngel = null;
    target.imgConfirm = null;
    target.imgIconSex = null;
    target.tvConfirm = null;
    target.imgFriend1 = null;
    target.imgFriend2 = null;
    target.imgFriend3 = null;
    target.rlGroupFriend = null;
  }
}
