/*
 * Checks that LocationService, once created, takes location fixes from the shadowed
 * LocationManager and keeps at most one per interval. Each kept fix becomes
 * ApplicationStatic.currentLocation and is posted on the default EventBus as a ShowCurrentLocation
 * event. A Screen subscriber collects the posted coordinates while the test feeds fixes, advances
 * the clock and destroys the service. The main looper is idled after the fixes so that queued
 * deliveries have run before the counts are read.
 */
package rennetec.android.com.rideshare;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import rennetec.android.com.rideshare.event.ShowCurrentLocation;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.service.LocationService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** LocationService (job 14): fixes become the current location and are posted for the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationServiceTest {
    /**
     * Subscriber in the form EventBus looks for: a public onEvent method taking the event type.
     * Its list keeps arrival order, which the index-based assertions at the end rely on.
     */
    public static class Screen {
        final List<LatLng> shown = new ArrayList<>();

        public void onEvent(ShowCurrentLocation event) {
            shown.add(event.getLocation());
        }
    }

    /**
     * Builds a GPS fix at the given coordinates, stamped with both the wall clock and the
     * elapsed-realtime clock so the fix carries a time in either one.
     */
    private static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    @Test
    public void fixesBecomeTheCurrentLocationAtMostOncePerInterval() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the service is created, so the service can register for
        // updates as it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Screen screen = new Screen();
        // Registered before the service exists so that no event posted during creation or the
        // first fix is missed.
        EventBus.getDefault().register(screen);
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();

        // The first fix is expected to be kept and the second, sent at once after it, to be
        // dropped as too soon.
        shadowOf(lm).simulateLocation(fix(10.7769, 106.7009));
        shadowOf(lm).simulateLocation(fix(10.80, 106.66));   // within the interval: dropped
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric, SystemClock.sleep advances the paused clock instead of blocking, so
        // the third fix arrives a full minute after the first and falls outside the interval.
        SystemClock.sleep(TimeUnit.SECONDS.toMillis(60));
        shadowOf(lm).simulateLocation(fix(10.8185, 106.6588));
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy, the fourth fix must reach no subscriber.
        service.destroy();
        shadowOf(lm).simulateLocation(fix(11.0, 107.0));      // stopped: no longer followed
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(screen);

        // Two events are expected: the first fix and the third. The second (10.80) came within the
        // interval and the fourth came after destroy.
        assertEquals(2, screen.shown.size());
        assertEquals(10.7769, screen.shown.get(0).latitude, 1e-9);
        assertEquals(10.8185, screen.shown.get(1).latitude, 1e-9);
        // The shared current location must equal the last posted one, not the dropped or ignored
        // fixes.
        assertEquals(screen.shown.get(1), ApplicationStatic.currentLocation);
    }
}
