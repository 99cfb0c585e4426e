/*
 * Listens to the GPS and network providers as an unbound started service, with updates delivered
 * on the main looper. Updates from both providers pass through the same throttle in
 * onLocationChanged. Whichever provider reports first after a quiet period wins. If location
 * permission is missing, the service stops itself in onCreate.
 */
package rennetec.android.com.rideshare.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.event.ShowCurrentLocation;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.utils.LogUtil;

/**
 * Follows the device's location while a screen is shown (BaseActivity starts it in onPostResume and
 * stops it in onPause). Each fix, at most one per AC.FAST_INTERVAL_CEILING_IN_MILLISECONDS_SERVICE,
 * becomes ApplicationStatic.currentLocation and is posted as ShowCurrentLocation on the main thread.
 */
public class LocationService extends Service implements LocationListener {
    private LocationManager locationManager;
    /**
     * -1 means no fix has been taken yet, so the first fix always passes the throttle. Times come
     * from elapsedRealtime, so changing the wall clock does not affect the throttle.
     */
    private long lastFixTime = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // GPS is registered before network. Disabled providers are skipped, so when both are
            // off, no fix ever arrives.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!locationManager.isProviderEnabled(provider)) continue;
                // Updates arrive on the main looper, so the event is posted on the main thread.
                locationManager.requestLocationUpdates(provider, AC.UPDATE_INTERVAL_IN_MILLISECONDS_SERVICE, 0, this, Looper.getMainLooper());
                // The last known fix is sent at once so screens get a position before the first
                // update. Because of the throttle, the network's last fix is dropped when the GPS
                // one has just passed.
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) onLocationChanged(last);
            }
        } catch (SecurityException e) {
            LogUtil.e("LocationService", "no location permission: " + e.getMessage());
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // A single call removes the registrations for both providers.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is only started and stopped.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        long now = SystemClock.elapsedRealtime();
        // With a ceiling of 5000 ms, fixes at 10000, 12000 and 15000 ms are kept, dropped and
        // kept: 2000 ms is under the ceiling, and 5000 ms is not.
        if (lastFixTime >= 0 && now - lastFixTime < AC.FAST_INTERVAL_CEILING_IN_MILLISECONDS_SERVICE) return;
        lastFixTime = now;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The static field is written before the event is posted, so subscribers that read
        // currentLocation see the same point.
        ApplicationStatic.currentLocation = latLng;
        EventBus.getDefault().post(new ShowCurrentLocation(latLng));
    }

    /**
     * Provider changes are ignored. A provider enabled after onCreate is not listened to until the
     * service is created again.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
