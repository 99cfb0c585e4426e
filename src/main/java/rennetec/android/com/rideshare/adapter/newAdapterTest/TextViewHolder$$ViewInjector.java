/*
 * Binds the TextViewHolder's text field to the view with id text inside the given source, and
 * reset clears it back to null.
 */
package rennetec.android.com.rideshare.adapter.newAdapterTest;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class TextViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final rennetec.android.com.rideshare.adapter.newAdapterTest.TextViewHolder target, Object source) {
    View view;
    // findRequiredView throws when the source has no view with this id, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) view;
  }

  public static void reset(rennetec.android.com.rideshare.adapter.newAdapterTest.TextViewHolder target) {
    target.text = null;
  }
}
