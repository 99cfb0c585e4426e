/*
 * Confirmation dialog with two buttons. Cancel only dismisses it. OK posts an UnrequestEvent on
 * the default EventBus and then dismisses, so the unrequest itself is done by whatever subscriber
 * handles that event. The fragment has no arguments and no state beyond its two injected views.
 */
package rennetec.android.com.rideshare.view.dialog_fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.event.UnrequestEvent;

public class UnrequestDialogFragment extends DialogFragment {

    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_ok)
    TextView tvOk;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_unrequest, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The views must be injected before setupView sets listeners on them.
        ButterKnife.inject(this, view);
        setupView();
        return view;
    }

    private void setupView() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post happens before dismissal, so subscribers are called while the dialog is
                // still attached. If no subscriber is registered, nothing acts on the
                // confirmation.
                EventBus.getDefault().post(new UnrequestEvent());
                getDialog().dismiss();
            }
        });
    }
}
