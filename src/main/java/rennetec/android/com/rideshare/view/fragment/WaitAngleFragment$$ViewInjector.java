/*
 * Binds WaitAngleFragment's toolbar, progress bar and message view from the inflated root, and
 * clears them again in reset.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class WaitAngleFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.WaitAngleFragment target, Object source) {
        View view;
        // findRequiredView throws, naming the field in its message, when the layout lacks the id,
        // so fragment_wait_angel must hold all three.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = (ProgressBar) view;
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
        target.tvMessage = (TextView) view;
    }

    /**
     * Nulling the fields drops the references to the destroyed view tree.
     */
    public static void reset(rennetec.android.com.rideshare.view.fragment.WaitAngleFragment target) {
        target.toolbar = null;
        target.progressBar = null;
        target.tvMessage = null;
    }
}
