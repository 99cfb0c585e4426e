/*
 * Turns a map point into address text, delivered as an RxJava Observable. getAddress does nothing
 * until subscribed. It first asks the platform Geocoder through fromGeocoder. Only when that gives
 * nothing does it fall back to a directions request from the point to itself, made through
 * CreatePlannedTripLogic. Neither lookup sets a scheduler, so both block whichever thread
 * subscribes.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.GoogleGeocoderHelper;
import rennetec.android.com.rideshare.utils.ApiClient;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Finds the address of a point.
 */
public class GeocodeLogic extends BaseLogic {
    public GeocodeLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    /**
     * Emits the platform geocoder's address of the point, built as GoogleGeocoderHelper builds
     * it. When the geocoder has none, it emits the start address that the directions service
     * gives for a route from the point to itself. Errors when neither has one.
     */
    public Observable<String> getAddress(final LatLng latLng) {
        // defer holds back the blocking geocoder call until subscription. Calling getAddress does
        // no I/O, and each new subscription looks the point up again.
        return Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                String address = fromGeocoder(latLng);
                if (!TextUtils.isEmpty(address)) {
                    return Observable.just(address);
                }
                // The fallback asks for a route whose origin and destination are both latLng. A
                // network or HTTP error from ApiClient passes through to the subscriber unchanged.
                return new CreatePlannedTripLogic(apiClient, mContext)
                        .getGoogleResult(AC.routingGoogleUrl(latLng, latLng))
                        .flatMap(new Func1<RouteResult, Observable<String>>() {
                            @Override
                            public Observable<String> call(RouteResult routeResult) {
                                // When no route comes back, the subscriber gets an error instead
                                // of a null emission.
                                if (routeResult.getListRoute() == null || routeResult.getListRoute().isEmpty()) {
                                    return Observable.error(new IOException("No address for " + latLng));
                                }
                                // Reads the start address of the first route's first leg. Because
                                // origin and destination are the same point, this is the
                                // directions service's address for the point itself.
                                return Observable.just(routeResult.getListRoute().get(0).getListLegs().get(0).getStartAddress());
                            }
                        });
            }
        });
    }

    /**
     * Returns null in three cases: no geocoder backend exists on the device, it finds no address,
     * or it throws IOException. Only one candidate is asked for, and the result is trimmed.
     */
    private String fromGeocoder(LatLng latLng) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(mContext).getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return GoogleGeocoderHelper.turnAddressToLocation(latLng.latitude, latLng.longitude, addresses.get(0)).getAddress().trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
