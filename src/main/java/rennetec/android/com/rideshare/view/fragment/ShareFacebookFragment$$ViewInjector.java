/*
 * Binds the five views of the Facebook share screen (note text, image preview, post button, back
 * button and title), and reset clears all five so the fragment keeps no views once they are gone.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class ShareFacebookFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.ShareFacebookFragment target, Object source) {
    View view;
    // Each lookup fails if the id is missing from the layout, naming the field in the message, and
    // casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_content, "field 'imgContent'");
    target.imgContent = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tvPost'");
    target.tvPost = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
  }

  public static void reset(rennetec.android.com.rideshare.view.fragment.ShareFacebookFragment target) {
    target.tvContent = null;
    target.imgContent = null;
    target.tvPost = null;
    target.imgBack = null;
    target.tvTopTitle = null;
  }
}
