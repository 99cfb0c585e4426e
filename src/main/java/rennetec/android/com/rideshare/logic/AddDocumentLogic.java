/*
 * Gathers what a new certificate needs, namely two image paths and the fields of a Certificate,
 * and submits it. createNewCertificate uploads both images in one multipart call, copies the
 * returned image links into the certificate, then posts the create request. checkValid reports
 * whether the collected data is complete. The request holds the same Certificate object as the
 * public certificate field, so edits made through either are sent. Taking and choosing photos is
 * delegated to the PickImageHelper, and addImagePath stores its current photo path in slot 0 or 1.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.CreateCertificateAPI;
import rennetec.android.com.rideshare.entities.api.UploadImageAPI;
import rennetec.android.com.rideshare.entities.model.Certificate;
import rennetec.android.com.rideshare.entities.model.ImagePaths;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.helper.PickImageHelper;
import rennetec.android.com.rideshare.utils.ApiClient;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class AddDocumentLogic extends BaseLogic {

    public CreateCertificateAPI.Request request = new CreateCertificateAPI.Request();
    public Certificate certificate = new Certificate();

    /**
     * Exactly two slots, filled with "" by the constructor so set(index) works; an empty string
     * means no image has been added for that slot yet.
     */
    private List<String> imagePaths = new ArrayList<>(2);

    private PickImageHelper pickImageHelper;

    public AddDocumentLogic(@NonNull ApiClient apiClient, @NonNull Context context, @NonNull PickImageHelper pickImageHelper) {
        super(apiClient, context);
        imagePaths.add("");
        imagePaths.add("");
        // The user id is read from stored preferences once, at construction, so a later change to
        // the stored value does not reach this request.
        request.userId = AP.getStringData(context, "string_user_key");
        request.certificate = certificate;
        this.pickImageHelper = pickImageHelper;
    }

    public Observable<CreateCertificateAPI.Response> createNewCertificate() {
        // The array always has length 2 and empty slots are passed as they are; checkValid is what
        // detects a missing image.
        String[] paths = imagePaths.toArray(new String[2]);
        return uploadImages(paths)
                .flatMap(new Func1<ImagePaths, Observable<CreateCertificateAPI.Response>>() {
                    @Override
                    public Observable<CreateCertificateAPI.Response> call(ImagePaths response) {
                        // This runs only after the upload emits, so an upload error ends the chain
                        // and no create request is posted.
                        request.certificate.setImageLinks(response.getImagePaths());
                        return apiClient.postAsync(CreateCertificateAPI.URL, request, CreateCertificateAPI.Response.class);
                    }
                });
    }

    private Observable<ImagePaths> uploadImages(String[] imagePaths) {
        return apiClient.postMultipartAsync(UploadImageAPI.URL, imagePaths, ImagePaths.class);
    }

    public Observable<Boolean> checkValid() {
        // Emits exactly one boolean, then completes. It gives false when either image slot is
        // empty, the rego day or id number is empty, or the type is 4 with an empty organization.
        // For example, both images set and id and rego day filled, but type 4 with organization
        // "", gives false.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
             @Override
             public void call(Subscriber<? super Boolean> subscriber) {
                //check 2 images valid
                for (int index = 0; index < 2; index ++) {
                    if (imagePaths.get(index).isEmpty()) {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                        return;
                    }
                }
                //check document number, rego day valid
                if (certificate.getRegoDay().isEmpty()
                        || certificate.getIdNumber().isEmpty()) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                    return;
                }

                //check organization field is empty if the certificate is of type 4
                if (certificate.getType() == 4
                        && certificate.getOrganization().isEmpty())
                    subscriber.onNext(false);
                else {
                    subscriber.onNext(true);
                }
                subscriber.onCompleted();
             }
        });
    }


    /**
     * type is the slot index; only 0 and 1 exist, and any other value throws
     * IndexOutOfBoundsException. Call this after the helper holds the photo just taken, since its
     * current path is what gets stored.
     */
    public void addImagePath(int type) {
        imagePaths.set(type, getCurrentPhotoPath());
    }

    ///// PICK IMAGE HELPER
    public Intent getTakePictureIntent() {
        return pickImageHelper.getTakePictureIntent();
    }

    public String getCurrentPhotoPath() {
        return pickImageHelper.getCurrentPhotoPath();
    }

    public Observable getThumbnail() {
        return pickImageHelper.getThumbnail();
    }

    public void handleChooseImage(Intent data) {
        pickImageHelper.handleChooseImage(data);
    }

}
