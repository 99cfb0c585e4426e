/*
 * Binds four views of the fragment layout to MyChatFragment fields by id, and clears them again.
 * inject uses findRequiredView, which fails with the given field text when an id is missing, and
 * casts two of the views to TextView. reset sets all four fields to null.
 */
package rennetec.android.com.rideshare.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class MyChatFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyChatFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = view;
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_new_message, "field 'tvNewMessage'");
    target.tvNewMessage = (TextView) view;
  }

  public static void reset(MyChatFragment target) {
    target.progressBar = null;
    target.mainLayout = null;
    target.tvNodata = null;
    target.tvNewMessage = null;
  }
}
