/*
 * Handles the "Go" button on a planned-trip card. setupGoButton acts only when
 * plannedTripBaseSetup says the start button is visible for the trip's status and role. For
 * statuses 2 and 3 with role 1 it runs handleFinishTrip; for any other status it opens
 * ParingResultAfterSearchActivity with the trip id. handleFinishTrip chains a start-trip call into
 * an end-trip call through the injected ProgressTripLogic, then opens EndTripActivity on the main
 * thread. The constructor performs the injection, so progressTripLogic is set before any button
 * handling.
 */
package rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip;

import android.content.Context;
import android.content.Intent;

import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.EndTripAPI;
import rennetec.android.com.rideshare.entities.api.StartTripAPI;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.logic.ProgressTripLogic;
import rennetec.android.com.rideshare.view.activity.EndTripActivity;
import rennetec.android.com.rideshare.view.activity.ParingResultAfterSearchActivity;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PlannedTripWithGoLogic extends PlannedTripBaseLogic {

    @Inject
    ProgressTripLogic progressTripLogic;

    public PlannedTripWithGoLogic(Context context) {
        super(context);
        // Must follow super(context); until this injection runs, progressTripLogic is null and
        // handleFinishTrip would fail.
        CloudBikeApp.get(context).inject(this);
        this.context = context;
    }

    public void setupGoButton(PlannedTrip plannedTrip, Feed feed) {
        // When the button is not visible, the tap does nothing at all.
        if (plannedTripBaseSetup.isVisibleStartBtn(plannedTrip.getStatus(),plannedTrip.getRole())) {
            switch (plannedTrip.getStatus()) {
                // statuses 2 and 3: only role 1 finishes the trip from here
                case 2:
                case 3:
                    if (plannedTrip.getRole() == 1) {
                        handleFinishTrip(feed);
                    }
                    break;
                // For example, status 1 opens the pairing result screen, whatever the role.
                default:
                    Intent startIntent = new Intent(context, ParingResultAfterSearchActivity.class);
                    startIntent.putExtra("plannedTripId", plannedTrip.getId());
                    context.startActivity(startIntent);
                    break;
            }
        }
    }

    /**
     * feed.getTripDetail() must hold a PlannedTrip; any other type throws ClassCastException at
     * the cast.
     */
    private void handleFinishTrip(final Feed feed) {
        StartTripAPI.Request startRequest = new StartTripAPI.Request();
        startRequest.plannedTripId = ((PlannedTrip) feed.getTripDetail()).getId();
        startRequest.userId = AP.getStringData(context, "string_user_key");

        final EndTripAPI.Request endRequest = new EndTripAPI.Request();
        // The location is read when the tap happens, on the calling thread;
        // ApplicationStatic.currentLocation must be non-null by then.
        endRequest.endLocation = new CloudbikeLocation(Double.valueOf(ApplicationStatic.currentLocation.latitude),
                Double.valueOf(ApplicationStatic.currentLocation.longitude));
        // No trail is recorded for a trip finished this way, so an empty polyline is sent.
        endRequest.tripTrailPolyLine = "";
        progressTripLogic.startTrip(startRequest)
                .flatMap(new Func1<StartTripAPI.Response, Observable<EndTripAPI.Response>>() {
                    @Override
                    public Observable<EndTripAPI.Response> call(StartTripAPI.Response response) {
                        // The end request cannot be completed until the start response returns the
                        // trip id; the same id is read again when launching EndTripActivity.
                        endRequest.tripId = response.id;
                        return progressTripLogic.endTrip(endRequest);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EndTripAPI.Response>() {
                    @Override
                    public void call(EndTripAPI.Response response) {
                        Intent intent = new Intent(context, EndTripActivity.class);
                        intent.putExtra("feed", feed);
                        intent.putExtra("tripId", endRequest.tripId);
                        context.startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only printed, so the user sees no feedback if either call
                        // fails.
                        throwable.printStackTrace();
                    }
                });
    }
}
