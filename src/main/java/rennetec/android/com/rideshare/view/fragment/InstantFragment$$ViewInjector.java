/*
 * Binds InstantFragment's views. The base fragment's injector first binds the fields
 * BaseCreatePlannedTripFragment declares, then this injector binds the six role, message and
 * button views this fragment adds. reset clears both sets in the same order. Each findRequiredView
 * names the quoted field when the layout lacks that id.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class InstantFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.InstantFragment target, Object source) {
        // The base fragment's route views first.
        BaseCreatePlannedTripFragment$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_driver, "field 'tvDriver'");
        target.tvDriver = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_passenger, "field 'tvPassenger'");
        target.tvPassenger = (TextView) view;
        view = finder.findRequiredView(source, R.id.edt_message, "field 'edtMessage'");
        target.edtMessage = (EditText) view;
        // The quoted text names the field tvGo, not its id tv_go_now.
        view = finder.findRequiredView(source, R.id.tv_go_now, "field 'tvGo'");
        target.tvGo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_later, "field 'tvLater'");
        target.tvLater = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_weekly, "field 'tvWeekly'");
        target.tvWeekly = (TextView) view;
    }

    public static void reset(rennetec.android.com.rideshare.view.fragment.InstantFragment target) {
        // The base fragment's fields are cleared too, mirroring inject, so views from neither
        // class stay referenced.
        BaseCreatePlannedTripFragment$$ViewInjector.reset(target);
        target.tvDriver = null;
        target.tvPassenger = null;
        target.edtMessage = null;
        target.tvGo = null;
        target.tvLater = null;
        target.tvWeekly = null;
    }
}
