/*
 * Runs a tutorial step where the user edits a self-introduction. Every text change is posted as an
 * UpdateSelfIntroEvent. When the view is created, the stored profile is loaded in the background,
 * and its introduction is put in the field and posted too. Both paths publish on the default
 * EventBus, so subscribers get the current text whether it came from the user or from the profile.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.model.SignupModel;
import rennetec.android.com.rideshare.event.UpdateSelfIntroEvent;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.utils.ProfileScouringUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TutoSelfIntroFragment extends RxSubscriptionAndEventBusEasyFragment {

    @InjectView(R.id.tv_intro)
    EditText tvIntro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloudBikeApp.get(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tuto6, container, false);
        ButterKnife.inject(this, view);

        // afterTextChanged fires once per edit with the whole current text.
        tvIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                EventBus.getDefault().post(new UpdateSelfIntroEvent(s.toString()));
            }
        });
        // The watcher is attached first, so the profile's setText in onNext also goes through it.
        scourProfileData();
        return view;
    }

    //load the profile and post its self introduction
    private void scourProfileData() {
        ProfileScouringUtils controller = new ProfileScouringUtils(getActivity());
        Observable<SignupModel> modelObservable = controller.getProfile();
        // The profile is read on a new thread, and onNext is delivered on the main thread so it
        // may set the EditText.
        Subscription subscription = modelObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignupModel>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.e("modelObservable completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, and the field keeps whatever text it has.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SignupModel signupModel) {
                        // This setText triggers afterTextChanged, so the same introduction is
                        // posted once by the watcher and again on the next line.
                        tvIntro.setText(signupModel.getSelfIntro());
                        EventBus.getDefault().post(new UpdateSelfIntroEvent(signupModel.getSelfIntro()));
                    }
                });
        // Handed to the base class's subscription list together with the other subscriptions.
        addToSubscriptionList(subscription);

    }
}
