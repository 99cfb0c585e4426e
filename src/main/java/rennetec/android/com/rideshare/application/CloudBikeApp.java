/*
 * Sets up the process: crash reporting, a Dagger object graph, the image loader and the MMX
 * client. It then logs the stored user into MMX and reschedules the repeating alarms. The class is
 * its own login and register handler, so the callbacks chain. A missing or unauthorised user leads
 * to registration, registration success or an existing account leads back to login, and other
 * failures retry. mmxErrorCount is shared by all these paths. After five retries without success,
 * each path posts MmxLoginEvent(1002), and a successful start posts 1003.
 */
package rennetec.android.com.rideshare.application;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.magnet.mmx.client.api.MMX;
import com.magnet.mmx.client.api.MMXUser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import dagger.ObjectGraph;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.chat.ChatUserHandlingLogic;
import rennetec.android.com.rideshare.chat.MessageEventListenerForLockScreen;
import rennetec.android.com.rideshare.database.DatabaseUtils;
import rennetec.android.com.rideshare.event.MmxLoginEvent;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.module.AppModule;
import rennetec.android.com.rideshare.utils.AlarmUtils;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.utils.Utils;

import io.fabric.sdk.android.Fabric;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CloudBikeApp extends MultiDexApplication implements ChatUserHandlingLogic.LoginHandler, ChatUserHandlingLogic.RegisterHandler {
    private ObjectGraph graph;

    /**
     * Counts consecutive MMX failures across the login, start and register retries. Success and
     * handleMMXProblem reset it to 0, and volatile makes each write visible to other threads.
     */
    private volatile int mmxErrorCount = 0;

    public static CloudBikeApp get(Context context) {
        // This cast works only while this class is the running Application.
        return (CloudBikeApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());

        // The graph must exist before inject is called, so inject works only after onCreate has
        // reached this point.
        graph = ObjectGraph.create(getModules());
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getApplicationContext());
        ImageLoader.getInstance().init(config);

        LogUtil.e("MMX init from application");
        MMX.init(this, R.raw.pinbike);

        //register listener to handle messages received
        final MessageEventListenerForLockScreen msgListener = new MessageEventListenerForLockScreen(this);
        MMX.registerListener(msgListener);
        //register intent that would be broadcasted when the device wakes up. Setup your broadcast receiver to listen.
        final Intent wakeupIntent = new Intent(getString(R.string.wake_up_key));
        MMX.registerWakeupBroadcast(wakeupIntent);

        // Passing this as the handler routes the result to the handle methods below.
        ChatUserHandlingLogic.login(getApplicationContext(), AP.getStringData(getApplicationContext(), "string_user_key"), this);
        new AlarmUtils().cancelRepeatAlarmSet(getApplicationContext());
        new AlarmUtils().setRepeatingAnnouncementSet(getApplicationContext());
    }

    public Object[] getModules() {
        return new Object[]{
                new AppModule(this),
        };
    }

    public void inject(Object object) {
        graph.inject(object);
    }

    /**
     * Restarts login only when the device is online, and clears the count so the retry budget
     * starts over.
     */
    public void handleMMXProblem() {
        if (Utils.isOnline(this)) {
            mmxErrorCount = 0;
            ChatUserHandlingLogic.login(getApplicationContext(), AP.getStringData(getApplicationContext(), "string_user_key"), this);
        }
    }

    @Override
    public void handleLoginError(MMX.FailureCode failureCode) {
        // A missing user or a failed server auth leads to registration, and handleRegisterSuccess
        // then logs in again.
        if (failureCode.equals(MMXUser.FailureCode.USER_NOT_FOUND) || failureCode.equals(MMXUser.FailureCode.SERVER_AUTH_FAILED)) {
            ChatUserHandlingLogic.register(this, AP.getStringData(this, "string_user_key"), this);
        } else {
            try {
                // Blocks the calling thread for 500 ms before the retry.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The post-increment compares the old value, so counts 0 to 4 retry. The sixth failure
            // in a row sees 5 and posts 1002 instead, and later failures keep posting until a
            // reset.
            if (mmxErrorCount++ < 5) {
                ChatUserHandlingLogic.login(this, AP.getStringData(this, "string_user_key"), this);
            } else {
                EventBus.getDefault().post(new MmxLoginEvent(1002));
            }
        }
    }

    @Override
    public void handleLoginSuccess() {
        try {
            // MMX.start can throw IllegalStateException, which the catch below handles as one more
            // counted failure.
            MMX.start();
            // The stored user's record is fetched and pushed to MMX on a new thread, so the 1003
            // event below can be posted before that update finishes.
            DatabaseUtils.fetchUserAsync(this, AP.getStringData(this, "string_user_key"))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .subscribe(
                            new Action1<User>() {
                                @Override
                                public void call(User dbUser) {
                                    ChatUserHandlingLogic.updateMMXUser(dbUser);
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                    );
            mmxErrorCount = 0;
            EventBus.getDefault().post(new MmxLoginEvent(1003));
            LogUtil.e("login mmx succeeded");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (mmxErrorCount++ < 5) {
                ChatUserHandlingLogic.login(this, AP.getStringData(this, "string_user_key"), this);
            } else {
                EventBus.getDefault().post(new MmxLoginEvent(1002));
            }
        }
    }

    @Override
    public void handleRegisterError(MMXUser.FailureCode failureCode) {
        // An existing account only needs a login, and this branch leaves the error count
        // unchanged.
        if (failureCode.equals(MMXUser.FailureCode.REGISTRATION_USER_ALREADY_EXISTS)) {
            ChatUserHandlingLogic.login(this, AP.getStringData(this, "string_user_key"), this);
        } else {
            if (mmxErrorCount++ < 5) {
                ChatUserHandlingLogic.register(this, AP.getStringData(this, "string_user_key"), this);
            } else {
                EventBus.getDefault().post(new MmxLoginEvent(1002));
            }
        }
    }

    @Override
    public void handleRegisterSuccess() {
        // A successful registration is followed by a login, whose result returns through the login
        // handlers.
        ChatUserHandlingLogic.login(this, AP.getStringData(this, "string_user_key"), this);
    }
}
