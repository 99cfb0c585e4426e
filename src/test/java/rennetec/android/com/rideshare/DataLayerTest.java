/*
 * Checks the app's lower layers under Robolectric with a plain Application and no screens. A user
 * parsed from a register response is saved with DatabaseUtils and read back, and
 * IndexingModel.parse gets links of each type plus some malformed ones. CostHelper and
 * DeepLinkHelper run against the config JSON in PinBikeStructSample, and values saved through AP
 * are read back through another Context. StandIn.start() runs before each test, and every test
 * uses RuntimeEnvironment's application as its context.
 */
package rennetec.android.com.rideshare;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.database.DatabaseUtils;
import rennetec.android.com.rideshare.entities.api.RegisterAPI;
import rennetec.android.com.rideshare.entities.model.IndexingModel;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.helper.CostHelper;
import rennetec.android.com.rideshare.helper.DeepLinkHelper;
import rennetec.android.com.rideshare.helper.PinBikeStructSample;

import com.google.gson.Gson;

import static org.junit.Assert.*;

/** The data layer the jobs rest on: stored user, deep-link parsing, cost and link config, preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerTest {
    /**
     * The Robolectric application; the DatabaseUtils and AP calls below take it, and the
     * preferences test wraps it to get a second Context on the same storage.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtStandIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void registeredUserIsStoredAndReadBackWithLocation() throws Exception {
        // Gson fills RegisterAPI.Response from the JSON and only its user field is kept; the
        // nested currentLocation object becomes the user's location, which the last two assertions
        // check survived the round trip.
        User user = new Gson().fromJson("{\"user\":{\"id\":\"fb_42\",\"firstName\":\"Lan\",\"lastName\":\"Tran\","
                + "\"phone\":\"0901234567\",\"currentLocation\":{\"lat\":10.77,\"lng\":106.69}}}", RegisterAPI.Response.class).user;
        // The JSON carries no type, so it is set by hand here, and the read-back checks that the
        // type is stored too.
        user.setType(RegisterAPI.FACEBOOK);
        DatabaseUtils.saveUser(context, user);

        // fetchUserAsync gives an RxJava Observable; toBlocking().single() waits for it and throws
        // unless exactly one user is emitted, so a missing id fails here rather than in the
        // assertions.
        User back = DatabaseUtils.fetchUserAsync(context, "fb_42").toBlocking().single();
        assertEquals("Lan", back.getFirstName());
        assertEquals("0901234567", back.getPhone());
        assertEquals(RegisterAPI.FACEBOOK, back.getType());
        assertEquals(10.77, back.getCurrentLocation().getLat(), 1e-9);
        assertEquals(106.69, back.getCurrentLocation().getLng(), 1e-9);
    }

    @Test
    public void deepLinksParseByType() {
        // Parameters are joined with the literal text &amp; rather than &, and parse is expected
        // to split on it. The startAddress decodes to a name followed by a latitude and a
        // longitude, which become the start location, while latlng gives the main location.
        IndexingModel trip = IndexingModel.parse("http://rideshare.example/go?latlng=10.8,106.7&amp;"
                + "startAddress=Ben%20Thanh%2C10.77%2C106.69&amp;endAddress=Airport&amp;title=Go&amp;id=12&amp;type=1");
        assertEquals(IndexingModel.POST_TRIP_TYPE, trip.getType());
        assertEquals(12, trip.getId());
        assertEquals(10.8, trip.getLocation().getLat(), 1e-9);
        CloudbikeLocation start = trip.getStartLocation();
        assertEquals(10.77, start.getLat(), 1e-9);
        assertEquals(106.69, start.getLng(), 1e-9);

        // An event link (type=2) with a non-numeric id and a start address without coordinates:
        // the assertions expect -1 for the id and a null start location rather than an exception.
        IndexingModel event = IndexingModel.parse("rideshare://go?latlng=10.1,106.2&amp;startAddress=x&amp;"
                + "endAddress=Hall&amp;title=Show&amp;id=oops&amp;type=2");
        assertEquals(IndexingModel.POST_TRIP_HUBBA_TYPE, event.getType());
        assertEquals(-1, event.getId());
        assertNull(event.getStartLocation());
        // An empty title parameter comes back as an empty string, not null.
        assertEquals("", IndexingModel.parse("rideshare://go?latlng=10.1,106.2&amp;startAddress=x&amp;"
                + "endAddress=Hall&amp;title=&amp;id=3&amp;type=1").getTitle());

        // A type=3 link needs no other parameter, while a link with no type parses to null.
        assertEquals(IndexingModel.POST_AD_TYPE, IndexingModel.parse("rideshare://ad?type=3").getType());
        assertNull(IndexingModel.parse("rideshare://home"));
    }

    @Test
    public void costAndDeepLinkComeFromTheServerConfig() {
        // config is the JSON that CostHelper reads its price blocks from; the same string is
        // handed to DeepLinkHelper below.
        CostHelper cost = new CostHelper();
        String config = PinBikeStructSample.jsonString;
        assertEquals(10000, cost.metersToCost(config, 1000));   // minimum cost inside the first block
        assertEquals(19000, cost.metersToCost(config, 5000));   // + 3 km of the first priced block
        assertEquals(46000, cost.metersToCost(config, 18215));  // all blocks, then the normal rate
        // Zero metres cost nothing, and a config with success false gives 0 for 5 km rather than
        // an error.
        assertEquals(0, cost.metersToCost(config, 0));
        assertEquals(0, cost.metersToCost("{\"success\":false}", 5000));

        // The expected result is a base link with the arguments added as query parameters in the
        // order the assertion shows, with no encoding: the image URL goes in as it is.
        String link = new DeepLinkHelper().getDeepLinkFromData(config, "77", "e1", "Hall", 10.5, 106.25, "Show", "http://img");
        assertEquals("http://deeplink.me/sample.example/params?facebookId=77&eventId=e1&eventCover=http://img"
                + "&eventLat=10.5&eventLng=106.25&eventName=Show&eventAddress=Hall", link);
    }

    @Test
    public void preferencesOutliveTheirReaderAndNullClears() {
        AP.saveData(context, AC_USER_KEY, "fb_42");
        AP.saveData(context, "KEY_SHOW_TOOLTIP", true);
        // A ContextWrapper around the same application is a different Context object on the same
        // storage, so the reads below show that the values are not held by the Context that saved
        // them.
        Context fresh = new android.content.ContextWrapper(context);
        assertEquals("fb_42", AP.getStringData(fresh, AC_USER_KEY));
        assertTrue(AP.getBooleanData(fresh, "KEY_SHOW_TOOLTIP", false));
        // Nothing in this test saves this key, so the default false comes back.
        assertFalse(AP.getBooleanData(fresh, "KEY_CREATE_FIRST_TRIP", false));

        // Saving null through the wrapper and then reading through the first context returns null,
        // so the value is gone for every reader.
        AP.saveData(fresh, AC_USER_KEY, null);
        assertNull(AP.getStringData(context, AC_USER_KEY));
    }

    /**
     * Declared after the tests that use it; as a static final it is set before any test instance
     * runs.
     */
    private static final String AC_USER_KEY = rennetec.android.com.rideshare.helper.AC.STRING_USER_KEY;
}
