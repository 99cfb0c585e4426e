/*
 * Fetches data from GetPinBikeStructAPI.URL with a GET through the inherited ApiClient. Unlike the
 * POST-based logic classes, get takes no request and emits the unparsed String result.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.GetPinBikeStructAPI;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;

public class GetPinBikeStructLogic extends BaseLogic {

  public GetPinBikeStructLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
    super(apiClient, context);
  }

  public Observable<String> get() {
    return apiClient.getAsync(GetPinBikeStructAPI.URL);
  }
}
