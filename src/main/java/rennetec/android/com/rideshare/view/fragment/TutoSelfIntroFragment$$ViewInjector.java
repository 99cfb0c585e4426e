/*
 * Binds the self-introduction EditText by id from the given source, raising an error if it is
 * absent, and reset sets it back to null.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class TutoSelfIntroFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TutoSelfIntroFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
        target.tvIntro = (EditText) view;
    }

    public static void reset(TutoSelfIntroFragment target) {
        target.tvIntro = null;
    }
}
