/*
 * Binds the ButtonHolder's button field to the view with id button inside the given source, and
 * reset clears it back to null.
 */
package rennetec.android.com.rideshare.adapter.newAdapterTest;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class ButtonHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final rennetec.android.com.rideshare.adapter.newAdapterTest.ButtonHolder target, Object source) {
    View view;
    // findRequiredView throws when the source has no view with this id, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = (Button) view;
  }

  public static void reset(rennetec.android.com.rideshare.adapter.newAdapterTest.ButtonHolder target) {
    target.button = null;
  }
}
