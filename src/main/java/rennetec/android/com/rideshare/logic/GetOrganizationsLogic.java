/*
 * Fetches organizations by posting the request to GetOrganizationsAPI.URL through the ApiClient
 * inherited from BaseLogic, and emits the reply parsed into GetOrganizationsAPI.Response.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.GetOrganizationsAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class GetOrganizationsLogic extends BaseLogic {

    /**
     * Both arguments go to BaseLogic, which supplies the apiClient field used below.
     */
    public GetOrganizationsLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<GetOrganizationsAPI.Response> getOrganizations(
            GetOrganizationsAPI.Request request) {
        return apiClient.postAsync(GetOrganizationsAPI.URL, request, GetOrganizationsAPI.Response.class);
    }
}
