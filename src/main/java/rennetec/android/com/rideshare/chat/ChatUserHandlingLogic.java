/*
 * Registers and logs in the current app user with the MMX messaging service, and updates their MMX
 * display name. register reads a stored User on a background thread, joins first and last name
 * into a display name and hands it to reg, which creates the MMX account under the given id; if
 * the lookup fails it still registers, with an empty name. login uses a static synchronized flag
 * so a call made while an earlier login is pending is ignored, posts an MmxLoginEvent, and clears
 * the flag in both the success and the failure callback. Results go to the optional LoginHandler
 * or RegisterHandler, and a null handler is skipped.
 */
package rennetec.android.com.rideshare.chat;

import android.content.Context;

import com.magnet.mmx.client.api.MMX;
import com.magnet.mmx.client.api.MMXUser;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.database.DatabaseUtils;
import rennetec.android.com.rideshare.event.MmxLoginEvent;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.utils.LogUtils;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChatUserHandlingLogic {

    private static final String TAG = "RegChat";
    /**
     * Static and shared by every caller; it is read and written only through the synchronized
     * accessors below, and it is the only thing that keeps MMX logins from overlapping.
     */
    private static boolean currentlyLoggingIn;
    //Hardcoding password of users that are logging in
    static final byte[] QUICKSTART_PASSWORD = "CHAT_USER_PASSWORD".getBytes();

    /**
     * id becomes the MMX username, while the display name comes from the stored user looked up by
     * the "string_user_key" value.
     */
    public static void register(final Context context,
                                final String id,
                                final RegisterHandler registerHandler) {


        // With subscribeOn and observeOn both on new threads, reg runs on a background thread
        // rather than on the caller's thread.
        DatabaseUtils.fetchUserAsync(context, AP.getStringData(context, "string_user_key"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new Action1<User>() {
                               @Override
                               public void call(User user) {
                                   // For example, first name "Ann" and last name "Lee" give "Ann
                                   // Lee"; string concatenation turns a null part into "null".
                                   reg(context, id, user.getFirstName() + " " + user.getLastName(), registerHandler);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                // A failed lookup does not block registration; the account is
                                // still created, only with an empty display name.
                                reg(context, id, "", registerHandler);

                            }
                        });

    }


    /**
     * Does nothing when no MMX user is logged in, and the result is only logged, never reported
     * back to the caller.
     */
    public static void updateMMXUser(User newUser) {
        final MMXUser currentUser = MMX.getCurrentUser();
        if (currentUser != null) {
            currentUser.changeDisplayName(newUser.getFirstName() + " " + newUser.getLastName(), new MMXUser.OnFinishedListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    LogUtils.LOGD("MMXUpdate", "success");
                }

                @Override
                public void onFailure(MMXUser.FailureCode failureCode, Throwable throwable) {
                    LogUtils.LOGD("MMXUpdate", "failure");
                }
            });

        }
    }

    private static void reg(final Context context,
                            final String id,
                            final String name,
                            final RegisterHandler subject) {
        MMXUser user = new MMXUser.Builder().username(id).displayName(name).build();

        user.register(QUICKSTART_PASSWORD, new MMXUser.OnFinishedListener<Void>() {
            public void onSuccess(Void result) {
                LogUtil.e( "getConversations user" + " succeeded");
                // The handler is optional, and with null the outcome is seen only in the log.
                if (subject != null) subject.handleRegisterSuccess();
            }

            public void onFailure(MMXUser.FailureCode code, Throwable ex) {
                LogUtil.e("getConversations user" + " failed because: " + code);
                if (subject != null) subject.handleRegisterError(code);
            }
        });
    }

    public static synchronized boolean isCurrentlyLoggingIn() {
        return currentlyLoggingIn;
    }

    private static synchronized void setCurrentLogin(boolean currentLogin) {
        currentlyLoggingIn = currentLogin;
    }

    public static void login(final Context context,
                             String id,
                             final LoginHandler loginHandler) {

        // A call made while a login is pending returns without ever calling loginHandler, so
        // callers must not wait for a callback in that case.
        if (!isCurrentlyLoggingIn()) {
            setCurrentLogin(true);
            // post event that you are logging in mmx
            EventBus.getDefault().post(new MmxLoginEvent(1001));

            MMX.login(id, QUICKSTART_PASSWORD, new MMX.OnFinishedListener<Void>() {
                public void onSuccess(Void result) {
                    // The flag is cleared before the handler runs, so the handler itself can start
                    // a new login.
                    setCurrentLogin(false);
                    if (loginHandler != null) loginHandler.handleLoginSuccess();
                }

                public void onFailure(MMX.FailureCode code, Throwable ex) {
                    setCurrentLogin(false);
                    if (loginHandler != null) loginHandler.handleLoginError(code);
                }
            });
        }
    }


    public interface LoginHandler {
        void handleLoginSuccess();

        void handleLoginError(MMX.FailureCode errorCode);
    }

    public interface RegisterHandler {
        void handleRegisterSuccess();

        void handleRegisterError(MMXUser.FailureCode errorCode);
    }
}
