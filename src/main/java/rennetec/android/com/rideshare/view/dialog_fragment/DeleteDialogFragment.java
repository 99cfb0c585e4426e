/*
 * Confirmation dialog for removing a planned trip. start() passes the trip id, a list position and
 * an origin tag through the arguments. OK sends a removal request through the injected HomeLogic
 * on a background thread. On success it posts DeletePlannedTripEvent with the position and origin,
 * then dismisses; on failure it shows a connection error and stays open for a retry or cancel.
 */
package rennetec.android.com.rideshare.view.dialog_fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.RemovePlannedTripAPI;
import rennetec.android.com.rideshare.event.DeletePlannedTripEvent;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.HomeLogic;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeleteDialogFragment extends DialogFragment {
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    @Inject
    HomeLogic homeLogic;
    private long plannedTripId;
    /**
     * Row index in the caller's list. It is never used here, only echoed back in the event.
     */
    private int position;
    /**
     * Tag naming the calling screen, echoed back in the event so listeners can tell whose row to
     * drop.
     */
    private String from;
    /**
     * Holds the latest removal request so it can be cancelled when the view is destroyed.
     */
    private Subscription removeSubscription;

    /**
     * The context must be an AppCompatActivity, or the cast fails.
     */
    public static void start(Context context, long plannedTripId, int position, String from) {
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        DeleteDialogFragment dialogFragment = new DeleteDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("plannedTripId", plannedTripId);
        bundle.putInt("position", position);
        bundle.putString("from", from);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fm, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_delete_planned_trip, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // View binding and dependency injection both happen before setupView, because the click
        // handlers use tvOk, tvCancel and homeLogic.
        ButterKnife.inject(this, view);
        CloudBikeApp.get(getActivity()).inject(this);
        plannedTripId = getArguments().getLong("plannedTripId");
        position = getArguments().getInt("position");
        from = getArguments().getString("from");
        setupView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that comes after the dialog has closed finds no dialog to dismiss.
        if (removeSubscription != null)
            removeSubscription.unsubscribe();
    }

    /**
     * Wires the two buttons. Cancel closes the dialog without sending any request.
     */
    private void setupView() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemovePlannedTripAPI.Request request = new RemovePlannedTripAPI.Request();
                request.plannedTripId = plannedTripId;
                // The user id comes from stored preferences under the given key.
                request.userId = AP.getStringData(getActivity(), "string_user_key");
                // The call runs on a new thread, and results are observed on the main thread so
                // the event, the dismiss and the toast all touch the UI safely.
                removeSubscription = homeLogic.removePlannedTrip(request)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<RemovePlannedTripAPI.Response>() {
                            @Override
                            public void call(RemovePlannedTripAPI.Response response) {
                                // Posted before dismissing, so the list can remove the row at that
                                // position.
                                EventBus.getDefault().post(new DeletePlannedTripEvent(position, from));
                                getDialog().dismiss();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The dialog is left open after an error, so the user can tap OK
                                // again or cancel.
                                Toast.makeText(getActivity(), getString(R.string.error_connect), Toast.LENGTH_SHORT).show();
                                throwable.printStackTrace();
                            }
                        });
            }
        });
    }
}
