package rennetec.android.com.rideshare.view.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

/**
 * Binds the views of TabBarActivity.
 */
public class TabBarActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final TabBarActivity target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the layout has no btn_create.
    view = finder.findRequiredView(source, R.id.btn_create, "field 'btnCreate'");
    target.btnCreate = (FloatingActionButton) view;
  }

  public static void reset(TabBarActivity target) {
    target.btnCreate = null;
  }
}
