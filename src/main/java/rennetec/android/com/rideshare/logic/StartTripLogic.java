/*
 * Adds nothing to BaseLogic beyond its constructor, which passes the ApiClient and Context up.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.utils.ApiClient;

public class StartTripLogic extends BaseLogic {
    public StartTripLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }
}
