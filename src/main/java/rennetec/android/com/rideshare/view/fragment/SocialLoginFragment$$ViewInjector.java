/*
 * Binds SocialLoginFragment's four view fields to views looked up by id in an inflated layout, and
 * clears them again. inject goes through findRequiredView for every field, passing the field name
 * for the failure message when an id is missing. reset nulls all four fields so the fragment stops
 * holding views.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class SocialLoginFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.SocialLoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.img_next, "field 'imgNext'");
    target.imgNext = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_pager, "field 'rlPager'");
    // rlPager is declared as a plain View, so no cast is needed.
    target.rlPager = view;
  }

  public static void reset(rennetec.android.com.rideshare.view.fragment.SocialLoginFragment target) {
    target.mPager = null;
    target.imgNext = null;
    target.rlLoading = null;
    target.rlPager = null;
  }
}
