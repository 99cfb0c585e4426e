/*
 * Drives the app through its real screens with AppDriver under native graphics, at a fixed
 * phone-sized configuration. It covers profiles, profile editing, adding and viewing a document,
 * asking an angel for verification, feedback and the all-users list. Setup that would take many
 * screens, such as posting a trip or pairing two users, goes straight through the logic classes
 * and StandIn's ApiClient. Helpers find views on the visible profile page, tap list rows by their
 * text, answer picture choosers with generated JPEG files and place the device at a point.
 * StandIn.start runs before each test and AppDriver.end after it.
 */
package rennetec.android.com.rideshare;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.database.DatabaseUtils;
import rennetec.android.com.rideshare.entities.api.CreateTripAPI;
import rennetec.android.com.rideshare.entities.api.GetListRequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.ReplyMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.RequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.CreatePlannedTripLogic;
import rennetec.android.com.rideshare.logic.CreateTripLogic;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;
import rennetec.android.com.rideshare.service.LocationService;
import rennetec.android.com.rideshare.utils.ApiClient;
import rennetec.android.com.rideshare.view.activity.AddDocActivity;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;
import rennetec.android.com.rideshare.view.activity.FeedbackActivity;
import rennetec.android.com.rideshare.view.activity.ProfileEditActivity;
import rennetec.android.com.rideshare.view.activity.ProfileNewActivity;
import rennetec.android.com.rideshare.view.activity.RequestVerificationActivity;
import rennetec.android.com.rideshare.view.activity.TabBarActivity;
import rennetec.android.com.rideshare.view.activity.ViewAllUsersActivity;
import rennetec.android.com.rideshare.view.activity.ViewCertificateActivity;
import rennetec.android.com.rideshare.view.fragment.ProfileNewFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 15-20 from the app's start, through the screens the app joins: a profile (own and another
 * user's), editing it, documents and verification through an angel, feedback, all users.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileJobsTest {
    /**
     * Two points a short distance apart, used as the device position and as the start and end of
     * posted trips.
     */
    private static final LatLng CATHEDRAL = new LatLng(10.77978, 106.69905), MARKET = new LatLng(10.77253, 106.69798);
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtStandIn() throws Exception {
        StandIn.start();
    }

    @After
    public void end() {
        AppDriver.end();
    }

    /** Signs the account in with Facebook from the start, walks the tutorial and opens the profile tab. */
    private AppDriver profileOf(String id, String first, String last, String school, String phone) throws Exception {
        // The email is built from the lower-cased first name. The fixed birth date makes the age
        // field show 1991.
        AppDriver.signInAs(id, first, last, first.toLowerCase() + "@example.com", "1991-02-03");
        return profileTab(AppDriver.start().enterServer().signIn(AppDriver.FACEBOOK)
                .walkTutorial("Hi, I am " + first + ".", school, phone), first + " " + last);
    }

    private AppDriver profileTab(AppDriver app, String name) throws Exception {
        // Tab 2 holds the profile. The wait on the shown name is needed because the page fills in
        // after the tab is selected.
        app.opened(TabBarActivity.class);
        ((TabLayout) app.view(R.id.tabLayout)).getTabAt(2).select();
        return app.settle().waitUntil("the profile of " + name, () -> text(page(app), R.id.tv_name).trim().equals(name));
    }

    /** The page the tab bar shows, or the current activity's window. */
    private static View page(AppDriver app) {
        // The tab bar keeps several fragments attached, so only a visible ProfileNewFragment with
        // a view counts. Other screens, such as ProfileNewActivity or the edit and document
        // screens, fall back to the window's decor view.
        for (Fragment f : ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileNewFragment && f.getUserVisibleHint() && f.getView() != null) return f.getView();
        }
        return app.activity().getWindow().getDecorView();
    }

    private static String text(View page, int id) {
        // Fails the test with an exception if the id is missing from the page or is not a
        // TextView.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static AppDriver tapOnPage(AppDriver app, int id) {
        page(app).findViewById(id).performClick();
        return app.settle();
    }

    /** The text view under root that shows this text, or null. */
    private static TextView showing(View root, String text) {
        // Depth-first search in child order, so the first matching view in layout order is
        // returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = showing(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits for the row of a list on screen that shows this text, and taps it (long when asked). */
    private static void tapRow(AppDriver app, String text, boolean longPress) {
        View root = app.activity().getWindow().getDecorView();
        // Waits until a row shows the text and then searches again, because the earlier match
        // existed only inside the condition.
        app.waitUntil("a row showing " + text, () -> showing(root, text) != null);
        View row = showing(root, text);
        while (!(row.getParent() instanceof RecyclerView || row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        // AdapterView rows go through performItemClick so the list's item listener receives the
        // position and id. A long press is made only on RecyclerView rows.
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else if (longPress) {
            row.performLongClick();
        } else {
            row.performClick();
        }
        app.settle();
    }

    /** The device is at this place: a LocationService, as the screens start one, reads the fix there. */
    private void deviceAt(LatLng place) {
        // The simulated fix becomes the manager's latest location. Creating and then destroying
        // the service at once lets it read that fix and set the current location that later
        // screens use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(place.latitude);
        fix.setLongitude(place.longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Robolectric.buildService(LocationService.class).create().destroy();
    }

    /** A picture file, as the camera or the gallery leaves one. */
    private File picture(String name, int color) throws Exception {
        // A 640 by 400 single-colour bitmap is saved as a JPEG at quality 90 in the cache
        // directory, so each test gets a real file to hand back.
        Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Answers the picture chooser the current screen opened with this file, as the gallery does. */
    private static AppDriver pick(AppDriver app, File file) {
        ShadowActivity screen = shadowOf(app.activity());
        // Takes the most recent activity started for a result, which must be the chooser the tap
        // opened. It returns RESULT_OK with the file's Uri as data.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        return app.settle();
    }

    private static AppDriver pickDate(AppDriver app, int year, int month, int day) {
        app.tap(R.id.edt_time);
        // The month is zero-based, as in DatePickerDialog. For example, 2015, 8, 5 is shown later
        // as 5/9/2015.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return app.settle();
    }

    /** The id the app stores under "string_user_key" is cleared, as on a phone the app was never used on. */
    private void anotherPhone() {
        // Storing null under that key means the next start finds no previous user id, so the
        // following sign-in begins as a new user on this device.
        AP.saveData(context, "string_user_key", null);
    }

    private User stored(String id) {
        return DatabaseUtils.fetchUserAsync(context, id).toBlocking().single();
    }

    /** Posts a planned trip as TimeFragment does once the route is known (creating one is job 8's). */
    private long postTrip(String userId, LatLng start, LatLng end) {
        ApiClient api = StandIn.apiClient(context);
        RouteResult route = new CreatePlannedTripLogic(api, context).getGoogleResult(AC.routingGoogleUrl(start, end)).toBlocking().single();
        CreateTripAPI.Request request = new CreateTripAPI.Request();
        request.plannedTrip = new PlannedTrip();
        request.plannedTrip.setCreatorId(userId);
        request.plannedTrip.setGoogleRoutingResult(route.getGoogleResult());
        request.plannedTrip.setRole(1);
        request.plannedTrip.setNote("");
        request.plannedTrip.setUnitPrice(1);
        // The go time is two hours ahead, in seconds since the epoch. The trip is posted with role
        // 1, unit price 1 and an empty note.
        request.plannedTrip.setGoTime(System.currentTimeMillis() / 1000 + 7200);
        // The new trip's id is read from the trip detail of the returned yourPlannedTrip.
        return ((PlannedTrip) new CreateTripLogic(api, context).create(CreateTripLogic.URL_SINGLE_FUTURE_TRIP, request)
                .toBlocking().single().yourPlannedTrip.getTripDetail()).getId();
    }

    /** The sender asks to ride along on the receiver's trip and the receiver accepts, as their screens do. */
    private void rideTogether(String senderId, String receiverId, long receiverTrip) {
        PrepareGoLogic logic = new PrepareGoLogic(StandIn.apiClient(context), context);
        RequestMakeTripAPI.Request ask = new RequestMakeTripAPI.Request();
        ask.senderId = senderId;
        ask.receiverId = receiverId;
        ask.receiverPlannedTripId = receiverTrip;
        // The request names no trip of the sender's: -1 is passed in that field.
        ask.senderPlannedTripId = -1;
        logic.requestMakeTrip(ask).toBlocking().single();
        GetListRequestMakeTripAPI.Request list = new GetListRequestMakeTripAPI.Request();
        list.userId = receiverId;
        ReplyMakeTripAPI.Request accept = new ReplyMakeTripAPI.Request();
        accept.replierId = receiverId;
        // The receiver's first listed request is taken as the one just made, which holds only
        // while the receiver has received no other request.
        accept.requestMakeTripId = logic.getAllRequest(list).toBlocking().single().requestList.get(0).getRequestId();
        accept.status = ReplyMakeTripAPI.Request.ACCEPT;
        logic.replyMakeTrip(accept).toBlocking().single();
    }

    @Test
    public void ownProfileThenAnotherUsersFromTheirTripCardWithThePhoneTheyKeepHidden() throws Exception {
        // Placing the device at CATHEDRAL puts the trip posted later inside the home feed near the
        // device.
        deviceAt(CATHEDRAL);
        AppDriver.signInAs("7101", "Bao", "Nguyen", "bao@example.com", "1990-01-01");
        AppDriver.start().enterServer().signIn(AppDriver.FACEBOOK).walkTutorial("I drive downtown.", "University of Technology", "0902222222")
                .opened(TabBarActivity.class);
        long baoTrip = postTrip("fb_7101", CATHEDRAL, MARKET);

        // Without this, the second sign-in would find the first user's id still stored on the
        // device.
        anotherPhone();
        AppDriver app = profileOf("7102", "Lan", "Tran", "University of Science", "0901111111").dump("profile-own");
        View own = page(app);
        // One joined string compares six fields at once: the quote, school, verification state,
        // phone, birth year and the rating shown as "...".
        assertEquals("Hi, I am Lan. | University of Science | Not verified | 0901111111 | 1991 | ...",
                String.join(" | ", text(own, R.id.tv_title_info), text(own, R.id.tv_organization), text(own, R.id.tv_confirm),
                        text(own, R.id.tv_phone), text(own, R.id.tv_age), text(own, R.id.tv_rate)));
        // On the user's own page the identity, update and feedback controls are shown. The
        // internal-user link and the group of ride partners are hidden.
        assertTrue(own.findViewById(R.id.rl_iden_title).isShown() && own.findViewById(R.id.tv_update_profile).isShown()
                && own.findViewById(R.id.tv_feedback).isShown());
        assertFalse(own.findViewById(R.id.tv_view_all_users).isShown() || own.findViewById(R.id.rl_group_friend).isShown());

        ((TabLayout) app.view(R.id.tabLayout)).getTabAt(0).select();
        tapRow(app.settle(), "Bao Nguyen", true);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_view_profile).performClick();
        app.opened(ProfileNewActivity.class);
        app.waitUntil("Bao's profile", () -> text(page(app), R.id.tv_organization).equals("University of Technology")).dump("profile-other");
        // On another user's page, the phone field shows the not_show_number text instead of the
        // number.
        assertEquals("Bao Nguyen | I drive downtown. | " + context.getString(R.string.not_show_number),
                String.join(" | ", text(page(app), R.id.tv_name), text(page(app), R.id.tv_title_info), text(page(app), R.id.tv_phone)));
        // Tapping the hidden number only shows the explaining toast. No activity is started, so no
        // call is placed.
        tapOnPage(app, R.id.tv_phone);
        assertEquals(context.getString(R.string.Explain_not_show_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app.activity()).peekNextStartedActivity());
        // None of these own-profile or internal-user controls may show on another user's page.
        for (int id : new int[]{R.id.rl_iden_title, R.id.tv_update_profile, R.id.tv_feedback, R.id.tv_view_all_users, R.id.tv_phone_for_internal_user}) {
            assertFalse(page(app).findViewById(id).isShown());
        }

        // After the two users have ridden together, the activity is recreated so the page loads
        // again. It must then show exactly one partner picture.
        rideTogether("fb_7102", "fb_7101", baoTrip);
        app.recreate().waitUntil("Bao's partner", () -> page(app).findViewById(R.id.rl_group_friend).isShown()).dump("profile-rode-with");
        assertTrue(page(app).findViewById(R.id.img_friend_1).isShown());
        assertFalse(page(app).findViewById(R.id.img_friend_2).isShown() || page(app).findViewById(R.id.img_friend_3).isShown());
    }

    @Test
    public void editedNamesQuotePhoneOrganizationAndPictureAreSavedOnTheServerAndLocally() throws Exception {
        AppDriver app = tapOnPage(profileOf("7103", "Mai", "Vo", "University of Science", "0903333333"), R.id.tv_update_profile);
        app.opened(ProfileEditActivity.class);
        assertEquals("University of Science", text(page(app), R.id.edt_organization));
        // A changed first name is typed, then the update-from-Facebook label is tapped, which must
        // restore the first name from the account. The label text is checked in the same
        // assertion.
        app.type(R.id.edtFirstName, "Someone").tap(R.id.tv_update_from_facebook);
        assertEquals(context.getString(R.string.update_info_from_facebook_cap) + " Mai", text(page(app), R.id.tv_update_from_facebook) + " " + text(page(app), R.id.edtFirstName));

        // The last name is typed empty and the quote and phone are changed. The show-phone switch
        // is toggled and another school is chosen from the school list.
        app.type(R.id.edtFirstName, "Mai Anh").type(R.id.edtLastName, "").type(R.id.edt_quote, "I ride to work at eight.")
                .type(R.id.edt_phone, "0907777777").tap(R.id.sw_show_phone).tap(R.id.edt_organization)
                .chooseSchool("University of Technology");
        ImageView avatar = app.view(R.id.img_avatar);
        // The wait ends once the avatar shows a BitmapDrawable, meaning the picked file has been
        // uploaded and loaded back.
        pick(app.tap(R.id.tv_change_avatar), picture("face.jpg", Color.rgb(200, 120, 60)))
                .waitUntil("the uploaded picture", () -> avatar.getDrawable() instanceof BitmapDrawable);
        // Tapping done saves the changes, and the activity finishing marks the end of the save.
        app.dump("profile-edit").tap(R.id.img_done).waitUntil("the save", () -> app.activity().isFinishing());

        app.back().waitUntil("the new name", () -> text(page(app), R.id.tv_name).equals("Mai Anh Vo"))
                .waitUntil("the new organization", () -> text(page(app), R.id.tv_organization).equals("University of Technology"))
                .waitUntil("the new picture", () -> ((ImageView) page(app).findViewById(R.id.img_avatar)).getDrawable() instanceof BitmapDrawable)
                .dump("profile-edited");
        assertEquals("I ride to work at eight. | 0907777777", text(page(app), R.id.tv_title_info) + " | " + text(page(app), R.id.tv_phone));
        User user = stored("fb_7103");
        // The stored record gives "Mai Anh" and "Vo", so the last name is still saved although its
        // field was typed empty. The organization id 2 and privacy 1 follow the edits made above.
        assertEquals("Mai Anh Vo I ride to work at eight. 0907777777 2 1", user.getFirstName() + " " + user.getLastName() + " "
                + user.getSelfIntro() + " " + user.getPhone() + " " + user.getOrganizationId() + " " + user.getPrivacy());
        // The picture link must be a numbered JPEG under the server's images path.
        assertTrue(user.getProfilePictureLink(), user.getProfilePictureLink().matches(AC.MAIN_SERVER + "images/\\d+\\.jpg"));
    }

    @Test
    public void theGoogleLabelSavesTheGoogleProfileAtOnce() throws Exception {
        // A null email is passed to signInAs; with the Google sign-in the stored id begins with
        // "gg_".
        AppDriver.signInAs("7104", "Huy", "Pham", null, "1992-03-04");
        AppDriver app = profileTab(AppDriver.start().enterServer().signIn(AppDriver.GOOGLE)
                .walkTutorial("Hi, I am Huy.", "University of Science", "0904444444"), "Huy Pham");
        tapOnPage(app, R.id.tv_update_profile).opened(ProfileEditActivity.class);
        // The same label view shows the Google wording when the account came from Google.
        assertEquals(context.getString(R.string.update_from_google_plus), text(page(app), R.id.tv_update_from_facebook));
        // The property is set only around the tap and cleared in finally, so no later test sees it
        // even if the wait fails.
        System.setProperty("standin.account.aboutMe", "Google says hi.");
        try {
            app.tap(R.id.tv_update_from_facebook).waitUntil("the save", () -> app.activity().isFinishing());
        } finally {
            System.clearProperty("standin.account.aboutMe");
        }
        app.back().waitUntil("the Google intro", () -> text(page(app), R.id.tv_title_info).equals("Google says hi."));
        User user = stored("gg_7104");
        // After the Google update the whole name sits in the first name and the last name is
        // empty, while the phone from the tutorial is kept.
        assertEquals("Huy Pham||Google says hi.|0904444444", user.getFirstName() + "|" + user.getLastName() + "|" + user.getSelfIntro() + "|" + user.getPhone());
    }

    @Test
    public void aStudentCardIsAddedAndViewedThenAnAngelVerifiesTheUser() throws Exception {
        // The device location is set first, since the verification flow further on lists angel
        // groups in the area.
        deviceAt(CATHEDRAL);
        AppDriver app = tapOnPage(profileOf("7105", "Thu", "Ha", "University of Science", "0905555555"), R.id.tv_update_profile);
        app.opened(ProfileEditActivity.class);
        // With no document yet, the confirm label leads to AddDocActivity together with a toast
        // asking for one.
        app.tap(R.id.tv_confirm).opened(AddDocActivity.class);
        assertEquals(context.getString(R.string.test_please_add_doc), ShadowToast.getTextOfLatestToast());

        // Choosing the student card fills in the school from the profile. It is then changed to
        // check that the chosen school is saved.
        app.tap(R.id.student_card).waitUntil("the school", () -> text(page(app), R.id.edt_org).equals("University of Science"));
        app.tap(R.id.edt_org).chooseSchool("University of Technology");
        ImageView front = app.view(R.id.front_img), back = app.view(R.id.back_img);
        pick(app.tap(R.id.take_front), picture("front.jpg", Color.BLUE)).waitUntil("the front", () -> front.getDrawable() != null);
        pick(app.tap(R.id.take_behind), picture("back.jpg", Color.GREEN)).waitUntil("the back", () -> back.getDrawable() != null);
        // The date picked as 2015, 8, 5 (zero-based month) is shown later as 5/9/2015.
        pickDate(app.type(R.id.edt_number, "SV2015-0042"), 2015, 8, 5).dump("document-add");
        app.tap(R.id.submit_btn).waitUntil("the document sent", () -> app.activity().isFinishing());
        assertEquals(context.getString(R.string.text_add_doc_success), ShadowToast.getTextOfLatestToast());

        // Two backs leave the document form and the edit screen. The profile then shows a row for
        // the new document.
        app.back().back().waitUntil("the document row", () -> page(app).findViewById(R.id.rl_student_iden).isShown());
        tapOnPage(app, R.id.rl_student_iden).opened(ViewCertificateActivity.class);
        ImageView shownFront = app.view(R.id.front_img);
        app.waitUntil("the school", () -> text(page(app), R.id.edt_org).equals("University of Technology"))
                .waitUntil("the front photo", () -> shownFront.getDrawable() instanceof BitmapDrawable).dump("document-view");
        // Number, date as day/month/year and document kind are compared in one string.
        assertEquals("SV2015-0042 5/9/2015 " + context.getString(R.string.doc_stu_card),
                text(page(app), R.id.edt_number) + " " + text(page(app), R.id.edt_time) + " " + text(page(app), R.id.kind));

        tapOnPage(app.back(), R.id.tv_update_profile).opened(ProfileEditActivity.class);
        app.tap(R.id.tv_confirm).opened(RequestVerificationActivity.class);
        // The first tap opens an angel group and the second opens an angel within it.
        tapRow(app, "District 1 angels", false);
        tapRow(app, "Minh Le", false);
        app.waitUntil("the angel's profile", () -> app.shown(R.id.request_angel) && text(page(app), R.id.tv_name).equals("Minh Le"))
                .dump("verify-angel");
        // The angel's page shows the angel label in the confirmation field and the angel's phone.
        assertEquals(context.getString(R.string.angel) + " 0900000901", text(page(app), R.id.tv_confirm) + " " + text(page(app), R.id.tv_phone));
        app.tap(R.id.request_angel).waitUntil("the success", () -> app.shown(R.id.done) && text(page(app), R.id.name).equals("Thu Ha"))
                .dump("verify-success");
        // Once the request is done and the screens are closed, the profile's confirmation field
        // must read as verified.
        app.tap(R.id.done).back().back().waitUntil("verified", () -> text(page(app), R.id.tv_confirm).equals(context.getString(R.string.verified)));
    }

    /** Taps the submit button and gives the toast it leads to. */
    private static String submitted(AppDriver app) {
        // Resetting first keeps a toast from an earlier step from ending the wait at once.
        ShadowToast.reset();
        app.tap(R.id.submit_btn).waitUntil("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aDocumentMissingAPhotoANumberOrAStudentCardsSchoolIsRefusedAndTheFormStaysUsable() throws Exception {
        // The school is null, so a student card chosen later has no school to fill in.
        AppDriver app = tapOnPage(profileOf("7106", "Khoa", "Do", null, "0906666666"), R.id.tv_update_profile);
        app.opened(ProfileEditActivity.class);
        app.tap(R.id.rl_add_iden).opened(AddDocActivity.class);

        // A number and a date with no photos must be refused, and the waiting dialog must be gone
        // afterwards.
        pickDate(app.type(R.id.edt_number, "079123456"), 2016, 0, 10);
        assertEquals(context.getString(R.string.add_doc_toast_fail), submitted(app));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ImageView front = app.view(R.id.front_img), back = app.view(R.id.back_img);
        pick(app.tap(R.id.take_front), picture("front2.jpg", Color.BLUE)).waitUntil("the front", () -> front.getDrawable() != null);
        pick(app.tap(R.id.take_behind), picture("back2.jpg", Color.GREEN)).waitUntil("the back", () -> back.getDrawable() != null);
        // With both photos set but the number typed empty, the same failure toast is expected.
        assertEquals(context.getString(R.string.add_doc_toast_fail), submitted(app.type(R.id.edt_number, "")));
        assertFalse("the waiting dialog is still up", ShadowDialog.getLatestDialog().isShowing());

        // With the number and photos present, choosing the student card without a school gives the
        // not_valid_school toast. The form stays open and no dialog is showing.
        assertEquals(context.getString(R.string.not_valid_school), submitted(app.type(R.id.edt_number, "SV2016-0001").tap(R.id.student_card)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || app.activity().isFinishing());
    }

    @Test
    public void feedbackNeedsBothFieldsThenIsSent() throws Exception {
        AppDriver app = tapOnPage(profileOf("7107", "Nam", "Ly", "University of Science", "0907000007"), R.id.tv_feedback);
        app.opened(FeedbackActivity.class);
        // Submitting with both fields empty sets an error on each field and keeps the activity
        // open.
        app.tap(R.id.btnDone);
        EditText email = app.view(R.id.edtEmail), content = app.view(R.id.edtContent);
        String must = " " + context.getString(R.string.must_be_filled);
        // Each error is the field's label followed by the must_be_filled text.
        assertEquals(context.getString(R.string.Email) + must + " | " + context.getString(R.string.Content) + must, email.getError() + " | " + content.getError());
        assertFalse(app.activity().isFinishing());

        app.type(R.id.edtEmail, "nam@example.com").type(R.id.edtContent, "Please add a night mode.").dump("feedback")
                .tap(R.id.btnDone).waitUntil("the feedback sent", () -> app.activity().isFinishing());
        assertEquals(context.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInternalUserListsAllUsersAndOpensAChatWithOneWhosePhoneItCanCall() throws Exception {
        // This user's organization makes the all-users link appear on its own profile, which the
        // wait below checks.
        AppDriver app = profileOf("7108", "Quan", "Mai", "RideShare Team", "0908000008");
        app.waitUntil("the all-users link", () -> page(app).findViewById(R.id.tv_view_all_users).isShown());
        tapOnPage(app, R.id.tv_view_all_users).opened(ViewAllUsersActivity.class);
        tapRow(app.dump("all-users"), "Minh Le", false);
        DetailsSumActivity chat = app.opened(DetailsSumActivity.class);
        app.waitUntil("the chat header", () -> text(page(app), R.id.tv_name).equals("Minh Le")).dump("all-users-chat");
        // The chat screen opens on pager page 1.
        assertEquals(1, ((ViewPager) app.view(R.id.pager)).getCurrentItem());

        View profile = null;
        // The last ProfileNewFragment found in the chat screen gives the profile view that is
        // checked below.
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) if (f instanceof ProfileNewFragment) profile = f.getView();
        // Effectively final copy, so the lambda can use the view.
        View minh = profile;
        // For an internal viewer the other user's number is shown in the internal-user phone field
        // as well as in the normal phone field.
        app.waitUntil("the phone for internal users", () -> text(minh, R.id.tv_phone_for_internal_user).equals("0900000901"));
        assertEquals("0900000901", text(profile, R.id.tv_phone));
        profile.findViewById(R.id.tv_phone).performClick();
        Intent call = shadowOf(chat).getNextStartedActivity();
        // Tapping the phone starts ACTION_CALL with a tel: Uri holding that number.
        assertEquals(Intent.ACTION_CALL + " tel:0900000901", call.getAction() + " " + call.getData());
    }
}
