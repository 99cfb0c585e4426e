/*
 * ButterKnife helper that binds the notification wrapper's views, after first letting the
 * MessageBoxFragment helper bind the fields it inherits.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.view.custom.NonSwipeableViewPager;

public class NotificationWrapperFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.NotificationWrapperFragment target, Object source) {
    // Superclass fields are bound first, and reset mirrors this order.
    MessageBoxFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_notification, "field 'mTvNotification'");
    target.mTvNotification = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_prepare_go, "field 'mTvPrepareGo'");
    target.mTvPrepareGo = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_back, "field 'vBack'");
    // Stored as a plain View with no cast, since only its animation is used.
    target.vBack = view;
    view = finder.findRequiredView(source, R.id.noti_pager, "field 'viewPager'");
    // The layout must hold a NonSwipeableViewPager at this id, or the cast fails.
    target.viewPager = (NonSwipeableViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTop'");
    target.tvTop = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_top_menu, "field 'imgTop'");
    target.imgTop = (ImageView) view;
  }

  /**
   * Clears the inherited references through the superclass helper, then the wrapper's own fields.
   */
  public static void reset(rennetec.android.com.rideshare.view.fragment.NotificationWrapperFragment target) {
    MessageBoxFragment$$ViewInjector.reset(target);
    target.mTvNotification = null;
    target.mTvPrepareGo = null;
    target.vBack = null;
    target.viewPager = null;
    target.tvTop = null;
    target.imgTop = null;
  }
}
