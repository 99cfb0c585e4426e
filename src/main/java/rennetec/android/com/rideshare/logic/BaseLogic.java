/*
 * Common base for the logic classes: it keeps the ApiClient used for server calls and the Context,
 * both passed in at construction and marked non-null.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.utils.ApiClient;

public abstract class BaseLogic {
    protected ApiClient apiClient;
    protected Context mContext;

    public BaseLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        this.apiClient = apiClient;
        mContext = context;
    }
}
