/*
 * Backs profile editing: it takes pictures through the injected PickImageHelper, uploads the
 * current photo, and asks the server whether the user can be verified. The helper holds the shared
 * state. getPickPictureIntent and handleChooseImage pass straight to it, and uploadImages reads
 * the photo path it reports at the moment of the call.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.CheckEnoughCertificatesAPI;
import rennetec.android.com.rideshare.entities.api.UploadImageAPI;
import rennetec.android.com.rideshare.entities.model.ImagePaths;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.helper.PickImageHelper;
import rennetec.android.com.rideshare.utils.ApiClient;

import rx.Observable;
import rx.functions.Func1;

public class ProfileEditLogic extends BaseLogic {
    private PickImageHelper pickImageHelper;

    public ProfileEditLogic(@NonNull ApiClient apiClient,
                            @NonNull Context context,
                            @NonNull PickImageHelper pickImageHelper) {
        super(apiClient, context);
        this.pickImageHelper = pickImageHelper;
    }

    public Observable<CheckEnoughCertificatesAPI.Response> checkCanBeVerify() {
        CheckEnoughCertificatesAPI.Request request = new CheckEnoughCertificatesAPI.Request();
        // The user id is read from AP.getStringData under "string_user_key", using BaseLogic's
        // mContext. This is the only request field set here.
        request.userId = AP.getStringData(mContext, "string_user_key");
        return apiClient.postAsync(CheckEnoughCertificatesAPI.URL, request, CheckEnoughCertificatesAPI.Response.class);
    }

    public Observable<String> uploadImages() {
        // A one-element array, so the upload sends only the helper's current photo.
        String[] imagePaths = {pickImageHelper.getCurrentPhotoPath()};

        return apiClient.postMultipartAsync(UploadImageAPI.URL, imagePaths, ImagePaths.class)
                .map(new Func1<ImagePaths, String>() {
                    @Override
                    public String call(ImagePaths imagePaths) {
                        // Only the first returned path is emitted. An empty list makes get(0)
                        // throw, and RxJava's map turns that into onError.
                        return imagePaths.getImagePaths().get(0);
                    }
                });
    }

    public Intent getPickPictureIntent() {
        return pickImageHelper.getTakePictureIntent();
    }

    public void handleChooseImage(Intent data) {
        pickImageHelper.handleChooseImage(data);
    }
}
