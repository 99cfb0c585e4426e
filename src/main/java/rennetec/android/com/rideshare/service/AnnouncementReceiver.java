/*
 * Handles the announcement alarm asynchronously. goAsync keeps the broadcast alive while a new
 * ApiClient fetches announcements on a new thread. The response is handled on the main thread.
 * Both the success path and the error path end by calling finish on the pending result.
 */
package rennetec.android.com.rideshare.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import rennetec.android.com.rideshare.entities.api.GetAnnouncementsAPI;
import rennetec.android.com.rideshare.entities.model.Announcement;
import rennetec.android.com.rideshare.logic.AnnouncementLogic;
import rennetec.android.com.rideshare.logic.NotificationLogic;
import rennetec.android.com.rideshare.utils.AlarmUtils;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Run by the announcement alarm (AlarmUtils): fetches the announcements and shows each as a
 * notification. When the server names a later next pull (epoch seconds), the alarm moves there.
 */
public class AnnouncementReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is kept because the callbacks run after onReceive has returned.
        final Context appContext = context.getApplicationContext();
        // Without goAsync, the broadcast would end when onReceive returns, before the request
        // finishes. Each callback path calls finish exactly once.
        final PendingResult pendingResult = goAsync();
        new AnnouncementLogic(new ApiClient(new OkHttpClient(), new Gson(), appContext), appContext)
                .getAnnouncements(new GetAnnouncementsAPI.Request())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetAnnouncementsAPI.Response>() {
                    @Override
                    public void call(GetAnnouncementsAPI.Response response) {
                        if (response.getAnnouncements() != null) {
                            NotificationLogic notificationLogic = new NotificationLogic(appContext);
                            for (Announcement a : response.getAnnouncements()) {
                                notificationLogic.sendAnnouncement(a.getLinkType(), a.getTitle(), a.getDescription(), a.getLink());
                            }
                        }
                        // The server's next pull time is in seconds; multiplying by 1000 makes it
                        // milliseconds to compare with the clock. A time of 0, or any time not in
                        // the future, leaves the existing hourly alarm as it is.
                        if (response.getNextPullTime() * 1000 > System.currentTimeMillis()) {
                            new AlarmUtils().setRepeatingAnnouncementSet(appContext, response.getNextPullTime() * 1000);
                        }
                        pendingResult.finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a failed fetch, no notification is shown and the alarm is not moved.
                        throwable.printStackTrace();
                        pendingResult.finish();
                    }
                });
    }
}
