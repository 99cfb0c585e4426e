/*
 * Fetches announcements: getAnnouncements posts the given request to GetAnnouncementsAPI's URL
 * through the inherited ApiClient and returns an Observable of the reply parsed as
 * GetAnnouncementsAPI.Response.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.GetAnnouncementsAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class AnnouncementLogic extends BaseLogic {

    public AnnouncementLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<GetAnnouncementsAPI.Response> getAnnouncements(GetAnnouncementsAPI.Request request) {
        return apiClient.postAsync(GetAnnouncementsAPI.URL, request, GetAnnouncementsAPI.Response.class);
    }
}
