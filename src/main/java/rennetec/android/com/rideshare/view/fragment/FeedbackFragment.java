/*
 * Lets the user send feedback made of an email and a message. onCreate injects SendFeedbackLogic.
 * onCreateView binds the views, reads the stored user id and pre-fills the email from the user's
 * profile, and onClickDone validates both fields and posts the request. Each background call shows
 * the progress view on subscribe and hides it when it ends. Every subscription is handed to
 * addToSubscriptionList from the superclass.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.SendFeedbackAPI;
import rennetec.android.com.rideshare.entities.model.SignupModel;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.SendFeedbackLogic;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.utils.ProfileScouringUtils;
import rennetec.android.com.rideshare.utils.UiUtils;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class FeedbackFragment extends RxSubscriptionAndEventBusEasyFragment {

    @InjectView(R.id.progressBarLogin) View progressView;
    @InjectView(R.id.edtEmail) EditText edtEmail;
    @InjectView(R.id.edtContent) EditText edtContent;

    @Inject SendFeedbackLogic sendFeedbackLogic;

    /**
     * Id of the current user, read from stored data in onCreateView and sent with every feedback
     * request.
     */
    String userId;

    public static FeedbackFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloudBikeApp.get(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.inject(this, view);

        // Read again on each view creation from the value stored under string_user_key.
        userId = AP.getStringData(getContext(), "string_user_key");

        // The tags hold the field labels that checkFillAndSetError puts in front of its error
        // message. Its cast to String relies on them being set here.
        edtEmail.setTag(getString(R.string.Email));
        edtContent.setTag(getString(R.string.Content));

        // Runs after ButterKnife.inject because the subscriber writes into edtEmail and toggles
        // progressView.
        scourProfileData();

        return view;
    }

    @OnClick(R.id.btnDone)
    public void onClickDone() {
        // Both checks run before the early return, so an empty email and an empty message each
        // show their error at the same time.
        checkFillAndSetError(edtEmail);
        checkFillAndSetError(edtContent);

        if (TextUtils.isEmpty(edtEmail.getText()) || TextUtils.isEmpty(edtContent.getText())) {
            return;
        }

        SendFeedbackAPI.Request request = new SendFeedbackAPI.Request(userId,
                UiUtils.getText(edtEmail),
                UiUtils.getText(edtContent));

        // The request runs on a new thread and results come back on the main thread. doOnSubscribe
        // sits after subscribeOn, so the progress view is shown on the calling main thread.
        Subscription subscription = sendFeedbackLogic.sendFeedback(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        progressView.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(new Subscriber<SendFeedbackAPI.Response>() {
                    @Override
                    public void onCompleted() {
                        progressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressView.setVisibility(View.GONE);
                        // On failure the activity is not finished, so the form stays open with its
                        // input.
                        Toast.makeText(getContext(), getString(R.string.error_connect), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(SendFeedbackAPI.Response response) {
                        // On success the confirmation toast is shown and the host activity closes.
                        progressView.setVisibility(View.GONE);
                        Toast.makeText(getContext(), getString(R.string.feedback_sent), Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                });

        addToSubscriptionList(subscription);
    }

    private void checkFillAndSetError(EditText ctrl) {
        if (TextUtils.isEmpty(ctrl.getText())) {
            // The message is the label from the tag, a space, then the must_be_filled string. A
            // field that has text gets no new error here.
            ctrl.setError(((String)ctrl.getTag()) + " " + getString(R.string.must_be_filled));
        }
    }

    /**
     * Pre-fills the email field from the profile loaded by ProfileScouringUtils; the field stays
     * editable before sending.
     */
    private void scourProfileData() {
        ProfileScouringUtils controller = new ProfileScouringUtils(getActivity());
        Observable<SignupModel> modelObservable = controller.getProfile();
        Subscription subscription = modelObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        progressView.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(new Subscriber<SignupModel>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.e("modelObservable completed");
                        progressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed profile load only hides the progress view and prints the trace,
                        // and the email field keeps whatever it held.
                        progressView.setVisibility(View.GONE);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SignupModel signupModel) {
                        LogUtil.e("modelObservable onNext " + signupModel.getEmail());
                        // If several profiles are emitted, the last one's email wins.
                        edtEmail.setText(signupModel.getEmail());
                    }
                });

        addToSubscriptionList(subscription);
    }

    /**
     * Only defers to the superclass, with no extra work on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
