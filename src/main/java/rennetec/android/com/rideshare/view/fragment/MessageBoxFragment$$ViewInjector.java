package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

/**
 * Binds the unread-count badge of the top bar. The subclasses' injectors call this first, so
 * every layout of a subclass must hold tv_unread_number (part_top_bar does).
 */
public class MessageBoxFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.MessageBoxFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_unread_number, "field 'tvUnreadNumber'");
    target.tvUnreadNumber = (TextView) view;
  }

  public static void reset(rennetec.android.com.rideshare.view.fragment.MessageBoxFragment target) {
    target.tvUnreadNumber = null;
  }
}
