/*
 * Starts the app from its launcher under Robolectric with a prepared account and follows it
 * through the server screen, sign-in, tutorial and registration, checking where each path ends.
 * AppDriver.signInAs prepares the account, and start and enterServer open the app. Each test then
 * reads the outcome from AP's saved user key, from the local user record, and from the screens
 * shown.
 */
package rennetec.android.com.rideshare;

import android.app.AlarmManager;
import android.content.Context;
import android.support.design.widget.TabLayout;

import com.google.gson.Gson;
import com.magnet.mmx.client.api.MMX;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.database.DatabaseUtils;
import rennetec.android.com.rideshare.entities.api.RegisterAPI;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.view.activity.TabBarActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-3 from the app's start: launcher, server address, sign-in, tutorial, registration, tab bar. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void end() {
        AppDriver.end();
    }

    private User stored(String id) {
        // Blocks on the database read; single throws if the read emits no user or more than one.
        return DatabaseUtils.fetchUserAsync(context, id).toBlocking().single();
    }

    @Test
    public void newUserSignsInWithFacebookAndAStartAgainGoesStraightToTheTabBar() throws Exception {
        // Facebook ids are saved with an fb_ prefix, so 7001 is checked below as fb_7001.
        AppDriver.signInAs("7001", "Lan", "Tran", "lan@example.com", "1990-08-15");
        AppDriver app = AppDriver.start();
        // An alarm is already scheduled by the start alone, before the server is entered.
        assertNotNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        // The tutorial receives the self intro, the school and the phone number, in that order.
        TabBarActivity tabs = app.enterServer().signIn(AppDriver.FACEBOOK)
                .walkTutorial("I ride to class.", "University of Science", "0901234567").opened(TabBarActivity.class);
        // The chat login finishes asynchronously, so the test waits until MMX reports the user
        // fb_7001.
        app.waitUntil("the chat login", () -> MMX.getCurrentUser() != null && "fb_7001".equals(MMX.getCurrentUser().getUsername()));
        assertEquals(5, ((TabLayout) tabs.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals("fb_7001", AP.getStringData(context, "string_user_key"));
        User user = stored("fb_7001");
        // The tutorial answers are stored in the record: the chosen school as organization id 1,
        // and the birthday 1990-08-15 as 19900815.
        assertEquals("0901234567 1 I ride to class. 19900815", user.getPhone() + " " + user.getOrganizationId() + " " + user.getSelfIntro() + " " + user.getBirthDay());

        // A second start with the key still saved reaches the tab bar without signing in again,
        // and the key is unchanged.
        AppDriver.start().enterServer().opened(TabBarActivity.class);
        assertEquals("fb_7001", AP.getStringData(context, "string_user_key"));
    }

    @Test
    public void googleSignInAsksForTheMissingPhoneThenRegisters() throws Exception {
        // The account has no email, and no phone is entered, so the tutorial must ask for one.
        AppDriver.signInAs("7002", "Huy", "Pham", null, "1992-03-04");
        AppDriver app = AppDriver.start().enterServer().signIn(AppDriver.GOOGLE).walkTutorial("Hi", null, "");
        // An empty phone number is refused with a toast, and no next activity is started.
        assertEquals(context.getString(R.string.error_phone_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app.activity()).peekNextStartedActivity());

        // Once a phone number is entered, the next step registers the user, who is saved under the
        // gg_ prefix.
        app.enterPhone("0907654321").next().opened(TabBarActivity.class);
        User user = stored("gg_7002");
        assertEquals(RegisterAPI.GOOGLE, user.getType());
        assertEquals("Huy Pham 0907654321", user.getFirstName() + " " + user.getPhone());
    }

    @Test
    public void anExistingFacebookAccountSkipsTheTutorial() throws Exception {
        AppDriver.signInAs("100000000000901", "Minh", "Le", null, null);
        // This id belongs to an account that already exists, so signing in goes on without the
        // tutorial pager.
        AppDriver app = AppDriver.start().enterServer().signIn(AppDriver.FACEBOOK);
        assertFalse(app.shown(R.id.rl_pager));
        app.opened(TabBarActivity.class);
        assertEquals("fb_100000000000901", AP.getStringData(context, "string_user_key"));
    }

    @Test
    public void aRefusedReRegistrationClearsTheKeyAndShowsTheSignIn() throws Exception {
        // A stored Facebook user without its Facebook id: the server answers messageCode 7.
        DatabaseUtils.saveUser(context, new Gson().fromJson("{\"id\": \"fb_7003\", \"type\": 2, \"firstName\": \"An\"}", User.class));
        AP.saveData(context, "string_user_key", "fb_7003");
        // The key is removed asynchronously after the refusal, so the test waits for it to become
        // null.
        AppDriver app = AppDriver.start().enterServer()
                .waitUntil("the key cleared", () -> AP.getStringData(context, "string_user_key") == null);
        // The loading view is hidden again, and the Google sign-in choice is offered.
        assertFalse(app.shown(R.id.rl_loading));
        assertTrue(app.texts().contains(context.getString(R.string.login_google)));
        // The app stays on the current activity and starts no other.
        assertNull(shadowOf(app.activity()).peekNextStartedActivity());
    }
}
