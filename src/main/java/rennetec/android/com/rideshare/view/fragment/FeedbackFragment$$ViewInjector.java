/*
 * Binds the feedback layout's progress view and two text fields to FeedbackFragment, and routes
 * clicks on the done button to onClickDone. reset nulls the three view fields so the fragment
 * drops its references to the old layout.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class FeedbackFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FeedbackFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.progressBarLogin, "field 'progressView'");
        // No cast is needed because the field is a plain View, so any view type works for this id.
        target.progressView = view;
        view = finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail'");
        target.edtEmail = (EditText) view;
        view = finder.findRequiredView(source, R.id.edtContent, "field 'edtContent'");
        target.edtContent = (EditText) view;
        // This view is not stored in a field; it is looked up only to attach the click listener.
        view = finder.findRequiredView(source, R.id.btnDone, "method 'onClickDone'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClickDone();
                    }
                });
    }

    public static void reset(FeedbackFragment target) {
        target.progressView = null;
        target.edtEmail = null;
        target.edtContent = null;
    }
}
