/*
 * Binds the views of TimeFragment's layout to its fields and later clears them. inject first lets
 * the BaseCreatePlannedTripFragment injector bind the inherited fields, then looks up each id in
 * source through the finder and casts the found view to the field's widget type. reset mirrors
 * this: the base fields are cleared first, then each field of this class is set to null.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class TimeFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.TimeFragment target, Object source) {
        // Inherited fields are bound before this class's own, so a view missing from the shared
        // part of the layout fails before any of the lookups below run.
        BaseCreatePlannedTripFragment$$ViewInjector.inject(finder, target, source);
        View view;
        // findRequiredView fails with the given field description when the id is absent from
        // source, and the cast fails if the layout holds a different widget type under that id.
        view = finder.findRequiredView(source, R.id.tv_go_now, "field 'tvGo'");
        target.tvGo = (TextView) view;
        view = finder.findRequiredView(source, R.id.edt_message, "field 'edtMessage'");
        target.edtMessage = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_num_text, "field 'tvNumtext'");
        target.tvNumtext = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_change_day, "field 'tvChangeDay'");
        target.tvChangeDay = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
        target.tvDay = (TextView) view;
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = (ProgressBar) view;
        view = finder.findRequiredView(source, R.id.rl_start_go, "field 'rlStartGo'");
        target.rlStartGo = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime'");
        target.rlTime = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_fix_time, "field 'rlFixTime'");
        target.rlFixTime = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_change_time, "field 'tvChangeTime'");
        target.tvChangeTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_go_time, "field 'tvGoTime'");
        target.tvGoTime = (TextView) view;
    }

    public static void reset(rennetec.android.com.rideshare.view.fragment.TimeFragment target) {
        // Afterwards every bound field, inherited ones included, is null, so the fragment no
        // longer holds its views.
        BaseCreatePlannedTripFragment$$ViewInjector.reset(target);
        target.tvGo = null;
        target.edtMessage = null;
        target.tvNumtext = null;
        target.tvChangeDay = null;
        target.tvDay = null;
        target.progressBar = null;
        target.rlStartGo = null;
        target.rlTime = null;
        target.rlFixTime = null;
        target.tvChangeTime = null;
        target.tvGoTime = null;
    }
}
