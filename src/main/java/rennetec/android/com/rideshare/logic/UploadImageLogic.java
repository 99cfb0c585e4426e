/*
 * Uploads the files at the given paths as one multipart request, then emits only the first path
 * the server returns.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.UploadImageAPI;
import rennetec.android.com.rideshare.entities.model.ImagePaths;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;
import rx.functions.Func1;

public class UploadImageLogic extends BaseLogic {

    public UploadImageLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<String> uploadImages(String[] imagePaths) {
        return apiClient.postMultipartAsync(UploadImageAPI.URL, imagePaths, ImagePaths.class)
                .map(new Func1<ImagePaths, String>() {
                    @Override
                    public String call(ImagePaths imagePaths) {
                        // Any further paths are dropped, so with several images the caller learns
                        // only the first. An empty list makes get(0) throw, and map routes that to
                        // onError.
                        return imagePaths.getImagePaths().get(0);
                    }
                });
    }
}
