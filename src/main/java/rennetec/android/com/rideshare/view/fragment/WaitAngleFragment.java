/*
 * Sends one verification request for the angel id held in its arguments and turns the server's
 * answer into the next screen or an error line. newInstance stores the id; onCreateView injects
 * angelLogic and binds the three views; onActivityCreated, which comes after both, starts the
 * request; onResume puts the toolbar into the host. The request runs on a new thread, its answer
 * comes back on the main thread, and it is dropped once preViewDestroyed emits.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.RequestVerifyAPI;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.AngelLogic;
import rennetec.android.com.rideshare.view.activity.RequestVerificationActivity;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Asks the angel "angelId" to verify the user and waits for the server's answer. On success it
 * gives way to VerifySuccessFragment; on failure it shows why (a busy angel, not at the same place
 * and time, no connection...).
 */
public class WaitAngleFragment extends BaseFragment {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.tv_message)
    TextView tvMessage;

    @Inject
    AngelLogic angelLogic;

    /**
     * The only way to fill the "angelId" argument that requestVerify reads; a fragment made with
     * the plain constructor has no arguments and fails there.
     */
    public static WaitAngleFragment newInstance(String angelId) {
        Bundle args = new Bundle();
        args.putString("angelId", angelId);
        WaitAngleFragment fragment = new WaitAngleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wait_angel, container, false);
        // Sets angelLogic here, before onActivityCreated calls requestVerify.
        CloudBikeApp.get(getActivity()).inject(this);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so angelLogic and the views are ready when the answer arrives.
        requestVerify();
    }

    /**
     * Each resume hands this fragment's toolbar and title to the host, which must be a
     * RequestVerificationActivity or the cast fails.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((RequestVerificationActivity) getActivity()).addToolBar(toolbar, getString(R.string.request_verification));
    }

    private void requestVerify() {
        RequestVerifyAPI.Request request = new RequestVerifyAPI.Request();
        request.userId = AP.getStringData(getActivity(), "string_user_key");
        request.angelId = getArguments().getString("angelId");
        angelLogic.requestVerified(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(preViewDestroyed())
                .subscribe(new Action1<RequestVerifyAPI.Response>() {
                    // Any response counts as success; its content is not read.
                    @Override
                    public void call(RequestVerifyAPI.Response response) {
                        // This step leaves the stack, so Back from the result skips it.
                        getFragmentManager().popBackStack();
                        ((RequestVerificationActivity) getActivity()).addFragment(VerifySuccessFragment.newInstance());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Hiding the progress bar ends the wait, leaving only the message.
                        progressBar.setVisibility(View.GONE);
                        // ApiClient's errors carry the app's text for the server's message code.
                        tvMessage.setText(throwable.getMessage());
                    }
                });
    }
}
