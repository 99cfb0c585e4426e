/*
 * Shares a planned trip either to Facebook or through the system share chooser. Both paths render
 * the given view to a bitmap and save it to a file on a new thread, then continue on the main
 * thread. The Facebook path uploads that file with a 7-second timeout, builds the picture address
 * from AC.MAIN_SERVER and the returned path, and posts a link through FacebookService, then calls
 * iFinishPage. The chooser path sends the saved image with getContent's text. iLoading is switched
 * on at the start of the Facebook path and off when it succeeds or fails.
 */
package rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.coreInterface.IFinishPage;
import rennetec.android.com.rideshare.coreInterface.ILoading;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.BitmapHelper;
import rennetec.android.com.rideshare.logic.UploadImageLogic;
import rennetec.android.com.rideshare.service.FacebookService;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SharePlannedTripLogic extends PlannedTripBaseLogic {
    @Inject
    UploadImageLogic uploadImageLogic;
    /**
     * Optional; every use is null-checked.
     */
    private ILoading iLoading;
    /**
     * Optional; called only after a successful Facebook share.
     */
    private IFinishPage iFinishPage;
    FacebookService facebookService;

    public SharePlannedTripLogic(Context context,ILoading iLoading, IFinishPage iFinishPage) {
        super(context);
        this.iLoading = iLoading;
        this.context =context;
        this.iFinishPage = iFinishPage;
        facebookService = new FacebookService();
        // Injection runs after the fields are set, so uploadImageLogic is non-null before any
        // share starts.
        CloudBikeApp.get(context).inject(this);
    }


    public void setupShareButton(final PlannedTrip plannedTrip, final ArrayList<String> contents, final ArrayList<String> hashtags, final View view) {
        if (iLoading != null)
            iLoading.loading(true);
        // The text is built on the calling thread before the background work starts.
        final String showInLink = getContent(plannedTrip,hashtags);
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Rendering and saving run on the new thread chosen by subscribeOn.
                Bitmap bitmap = BitmapHelper.loadBitmapFromView(context,view);
                String pathImage = BitmapHelper.saveToFile(context, bitmap);
                // Only one path is emitted, and onCompleted is never called.
                subscriber.onNext(pathImage);
            }}).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    uploadImageToServer(showInLink, new String[]{s});
                }

            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A render or save failure only hides the loading indicator; no message is
                    // shown.
                    if (iLoading != null)
                        iLoading.loading(false);}
            });
    }

    private void uploadImageToServer(final String showInLinkContent,String[] paths){
        uploadImageLogic.uploadImages(paths)
                .timeout(7, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // the returned link starts with a separator that MAIN_SERVER already ends with
                        postToFacebook(showInLinkContent,AC.MAIN_SERVER + s.substring(1));
                        if (iLoading != null)
                            iLoading.loading(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (iLoading != null)
                            iLoading.loading(false);
                        Toast.makeText(context,context.getString(R.string.error_connect),Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * context must be an Activity here, or the cast throws ClassCastException.
     */
    private void postToFacebook(String showInLink, String picture){
        facebookService.shareLink((Activity) context,
                "http://deeplink.example/tripshare",
                "TripShare",
                showInLink,
                picture);
        // The page is finished right after shareLink returns, without waiting for a share result.
        if(iFinishPage != null)
            iFinishPage.finish();
    }


    /**
     * Example: with hashtags ["bike", "city"] and end address "Park Road, Town", endLocation is
     * "Park Road", and the result is the Driver_invite text formatted with "Park Road", then "
     * #bike #city ". A comma at index 0 keeps the whole address, because the check needs indexOf
     * greater than 0. Null or empty hashtags leave the content ending in one space.
     */
    public String getContent(PlannedTrip plannedTrip, ArrayList<String> hashtags) {
        String hashTagList = "";
        if (hashtags != null && hashtags.size() > 0) {
            for (int i = 0; i < hashtags.size(); i++) {
                hashTagList += "#" + hashtags.get(i) + " ";
            }
        }
        String endLocation = "";
        if (plannedTrip.getEndAddress() != null && !plannedTrip.getEndAddress().equals("")) {
            if (plannedTrip.getEndAddress().indexOf(",") > 0) {
                endLocation = plannedTrip.getEndAddress().substring(0, plannedTrip.getEndAddress().indexOf(","));
            } else {
                endLocation = plannedTrip.getEndAddress();
            }
        }
        String content;
        // role 2 gets the passenger invitation text
        if (plannedTrip.getRole() == 2)
            content = context.getString(R.string.Passenger_invite, endLocation) + " " + hashTagList;
        else
            content = context.getString(R.string.Driver_invite, endLocation) + " " + hashTagList;
        return content;
    }

    public void shareToOtherApp(String content, String pathImg) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, content);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathImg)));
        context.startActivity(Intent.createChooser(share, context.getResources().getText(R.string.Share_your_trip)));
    }
    /**
     * Renders and saves the view like the Facebook path, then calls the two-argument overload on
     * the main thread; any failure is only printed.
     */
    public void shareToOtherApp(final View view, final PlannedTrip myPlannedTrip, final ArrayList<String> hashtags){
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Bitmap bitmap = BitmapHelper.loadBitmapFromView(context,view);
                String pathImage = BitmapHelper.saveToFile(context, bitmap);
                subscriber.onNext(pathImage);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String pathImage) {
                shareToOtherApp(getContent(myPlannedTrip, hashtags), pathImage);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
