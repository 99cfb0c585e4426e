package rennetec.android.com.rideshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import rx.functions.Action0;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app from its start, as a user does, in Robolectric tests of any job.
 * <pre>
 * AppDriver.signInAs("1001", "Lan", "Tran", "lan@example.com", "1990-08-15");
 * AppDriver app = AppDriver.start().enterServer().signIn(AppDriver.FACEBOOK)
 *         .walkTutorial("I ride to school", "University of Science", "0901234567");
 * TabBarActivity tabs = app.opened(TabBarActivity.class);
 * app.dump("tab-bar");   // target/screens/tab-bar.txt and .png
 * </pre>
 * <ul>
 * <li>{@link #signInAs} names the account the Facebook and Google+ stand-ins sign in (the
 * {@code standin.account.*} properties); {@link #start} starts the stand-in server and the manifest's
 * launcher activity in the test's application (the manifest's CloudBikeApp). Calling start again
 * starts the launcher again over what the app has stored (a restart). Call {@link #end} in
 * {@code @After}. The stand-in server keeps its users for the whole JVM: give each test its own
 * account id.</li>
 * <li>Screens: {@link #enterServer} (server-address screen, Done), {@link #signIn} (FACEBOOK or
 * GOOGLE; ends on the tutorial or, for a known account, with the tab bar started), the tutorial
 * pages {@link #introduce}, {@link #chooseSchool}, {@link #enterPhone} with {@link #next}, or
 * all three at once with {@link #walkTutorial}; {@link #opened} follows an activity the current
 * one started, {@link #back} returns from it, and {@link #returned} goes back from it, with its
 * result, once it finishes; {@link #open} starts one from an intent (a link), {@link #recreate}
 * recreates the current one (a rotation).</li>
 * <li>Each step waits for what it leads to ({@link #waitUntil}: the main looper idled, the clock
 * moved on and background RxJava threads given time, until a condition holds, 10 s at most).
 * {@link #view}, {@link #type}, {@link #tap} act on the current activity; {@link #texts} gives the
 * texts it shows and {@link #dump} writes them and a picture of it to {@link #SCREENS} (the
 * picture has pixels under {@code @GraphicsMode(NATIVE)}).</li>
 * </ul>
 */
public final class AppDriver {
    public static final String FACEBOOK = "facebook", GOOGLE = "google";
    public static final File SCREENS = new File("target/screens");
    /** Every activity the driver has started and not yet destroyed, in this test or an earlier one. */
    private static final List<ActivityController<?>> LIVE = new ArrayList<>();
    /** RxJava work scheduled (with when) and not yet started, and work running, on background threads. */
    private static final Map<Action0, Long> SCHEDULED = new ConcurrentHashMap<>();
    private static final AtomicInteger RUNNING = new AtomicInteger();

    static {
        // Workers read the hook when they are made, so it holds for every later subscribeOn.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
            @Override
            public Action0 onSchedule(final Action0 action) {
                Action0 counted = new Action0() {
                    @Override
                    public void call() {
                        RUNNING.incrementAndGet();
                        SCHEDULED.remove(this);
                        try {
                            action.call();
                        } finally {
                            RUNNING.decrementAndGet();
                        }
                    }
                };
                SCHEDULED.put(counted, System.currentTimeMillis());
                return counted;
            }
        });
    }

    private Activity activity;
    /** The activities left running under the current one, last first. */
    private final Deque<Activity> under = new ArrayDeque<>();

    private AppDriver(Activity activity) {
        this.activity = activity;
    }

    /** The account the sign-in stand-ins sign in as; a null id signs nobody in. */
    public static void signInAs(String id, String firstName, String lastName, String email, String birthday) {
        String[] keys = {"id", "firstName", "lastName", "email", "birthday"};
        String[] values = {id, firstName, lastName, email, birthday};
        for (int i = 0; i < keys.length; i++) {
            if (values[i] == null) System.clearProperty("standin.account." + keys[i]);
            else System.setProperty("standin.account." + keys[i], values[i]);
        }
    }

    /**
     * Starts the stand-in server (once per JVM) and the manifest's launcher activity, after
     * destroying the activities started before, as the end of the app's process would.
     */
    public static AppDriver start() throws Exception {
        StandIn.address();
        end();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        AppDriver app = new AppDriver(launch(launch));
        app.settle();
        return app;
    }

    /**
     * Destroys every activity the driver started. Robolectric leaves them alive after a test, and
     * those that registered on the static EventBus would get the next tests' events: call it in
     * {@code @After}.
     */
    public static void end() {
        // Forgotten first, so that a screen that crashed on closing stops no later start.
        List<ActivityController<?>> live = new ArrayList<>(LIVE);
        LIVE.clear();
        for (ActivityController<?> controller : live) controller.close();
    }

    /** Starts the activity an intent names, as the system does for a link or a notification tapped. */
    public static AppDriver open(Intent intent) throws Exception {
        StandIn.address();
        AppDriver app = new AppDriver(launch(intent));
        app.settle();
        return app;
    }

    /** Destroys and recreates the current activity from its saved state, as a rotation does. */
    public AppDriver recreate() {
        for (ActivityController<?> controller : LIVE) {
            if (controller.get() == activity) activity = controller.recreate().get();
        }
        return settle();
    }

    /** Sends the current activity to the background and brings it back, as a phone call does. */
    public AppDriver leaveAndReturn() {
        controller(activity).pause().stop().restart().resume();
        return settle();
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        LIVE.add(controller);
        return controller.get();
    }

    public Activity activity() {
        return activity;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V view(int id) {
        return (V) activity.findViewById(id);
    }

    public AppDriver type(int id, String text) {
        this.<TextView>view(id).setText(text);
        return settle();
    }

    public AppDriver tap(int id) {
        view(id).performClick();
        return settle();
    }

    /** Types the stand-in server's address into the server-address screen and taps Done. */
    public AppDriver enterServer() throws Exception {
        type(R.id.edt_ip, StandIn.address()).tap(R.id.btnDone);
        return waitUntil("the sign-in screen", () -> shown(R.id.facebook_login_button));
    }

    /** Taps the FACEBOOK or GOOGLE button; ends when the tutorial shows or an activity was started. */
    public AppDriver signIn(String provider) {
        tap(FACEBOOK.equals(provider) ? R.id.facebook_login_button : R.id.google_login_button);
        return waitUntil("the tutorial or the tab bar",
                () -> shown(R.id.rl_pager) || shadowOf(activity).peekNextStartedActivity() != null);
    }

    public AppDriver introduce(String intro) {
        return type(R.id.tv_intro, intro);
    }

    /** Waits for the organizations from the server, then taps the one named (none when null). */
    public AppDriver chooseSchool(String name) {
        ListView list = view(R.id.lv_organization_list);
        waitUntil("the organizations", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; name != null && i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                return settle();
            }
        }
        if (name != null) throw new AssertionError("No organization " + name);
        return this;
    }

    public AppDriver enterPhone(String phone) {
        return type(R.id.edt_phone, phone);
    }

    /** Taps the tutorial's next button: the next page, or on the last page the submission. */
    public AppDriver next() {
        ViewPager pager = view(R.id.pager);
        int page = pager.getCurrentItem();
        tap(R.id.img_next);
        return page == pager.getAdapter().getCount() - 1 ? this
                : waitUntil("tutorial page " + (page + 1), () -> pager.getCurrentItem() == page + 1);
    }

    /** All three tutorial pages, each filled and left with next; the last tap submits. */
    public AppDriver walkTutorial(String intro, String school, String phone) {
        return introduce(intro).next().chooseSchool(school).next().enterPhone(phone).next();
    }

    /**
     * Waits until the current activity has started one of this type, then makes that the current
     * one; the one before is destroyed if it finished itself, else paused and stopped under it.
     */
    public <T extends Activity> T opened(Class<T> type) throws Exception {
        waitUntil(type.getSimpleName(), () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
        });
        Activity before = activity;
        Intent next = shadowOf(before).getNextStartedActivity();
        if (!before.isFinishing()) controller(before).pause();
        activity = launch(next);
        if (before.isFinishing()) close(before);
        else {
            controller(before).stop();
            under.push(before);
        }
        settle();
        return type.cast(activity);
    }

    /**
     * Presses Back unless the current activity is finishing already; once it has finished, the
     * activity under it is restarted and resumed and becomes the current one again.
     */
    public AppDriver back() {
        if (!activity.isFinishing()) activity.onBackPressed();
        settle();
        if (!activity.isFinishing()) return this;
        close(activity);
        activity = under.isEmpty() ? LIVE.get(LIVE.size() - 1).get() : under.pop();
        controller(activity).restart().resume();
        return settle();
    }

    /**
     * Waits until the current activity finishes (by itself, or after a back press the test made),
     * then goes back to the one under it, the one that started it, handing it the result the
     * finished one set, if any.
     */
    public Activity returned() {
        Activity done = activity;
        waitUntil(done.getClass().getSimpleName() + " finishing", done::isFinishing);
        activity = under.pop();
        ActivityController<?> back = controller(activity).restart();
        if (shadowOf(done).getResultIntent() != null) {
            shadowOf(activity).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        close(done);
        back.resume();
        settle();
        return activity;
    }

    private static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : LIVE) {
            if (controller.get() == activity) return controller;
        }
        throw new IllegalStateException(activity + " was not started by the driver");
    }

    private static void close(Activity activity) {
        ActivityController<?> controller = controller(activity);
        controller.close();
        LIVE.remove(controller);
    }

    public AppDriver waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return this;
    }

    /**
     * Runs what is due on the main thread and lets half a second pass (animations end), until the
     * app's background work (its calls to the stand-in) has ended and its answers are shown.
     */
    public AppDriver settle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            while (busy() && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        } while (busy() && System.currentTimeMillis() < end);
        return this;
    }

    /**
     * As {@link #settle}, and fails with what the main thread meanwhile handed its uncaught-exception
     * handler: RxAndroid hands on so a crash in an answer, which would end the app.
     */
    public AppDriver settleWithoutCrash() {
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        main.setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try {
            settle();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        if (!crashes.isEmpty()) throw new AssertionError("The app crashed", crashes.get(0));
        return this;
    }

    /** Background work runs, or was scheduled under a second ago (unsubscribed work never starts). */
    private static boolean busy() {
        long recent = System.currentTimeMillis() - 1000;
        SCHEDULED.values().removeIf(t -> t <= recent);
        return RUNNING.get() > 0 || SCHEDULED.values().stream().anyMatch(t -> t > recent);
    }

    public boolean shown(int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * The texts (or, when empty, "hint: " and the hint) of the text views on screen, in view
     * order, leaving out those under an opaque view that covers them.
     */
    public List<String> texts() {
        frame();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) texts.add(text.getText().toString());
            else if (text.getHint() != null) texts.add("hint: " + text.getHint());
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (!covered(group, i)) collect(group.getChildAt(i), texts);
        }
    }

    private static boolean covered(ViewGroup group, int index) {
        View child = group.getChildAt(index);
        for (int i = index + 1; i < group.getChildCount(); i++) {
            View over = group.getChildAt(i);
            if (over.isShown() && over.getBackground() != null && over.getBackground().getOpacity() == PixelFormat.OPAQUE
                    && over.getLeft() <= child.getLeft() && over.getTop() <= child.getTop()
                    && over.getRight() >= child.getRight() && over.getBottom() >= child.getBottom()) return true;
        }
        return false;
    }

    /** Draws the window as a frame on a device does (which also moves scrolling pagers on). */
    private Bitmap frame() {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes SCREENS/name.txt (the texts) and SCREENS/name.png (the window drawn). */
    public AppDriver dump(String name) throws IOException {
        SCREENS.mkdirs();
        Files.write(new File(SCREENS, name + ".txt").toPath(), texts(), StandardCharsets.UTF_8);
        Bitmap bitmap = frame();
        try (OutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return this;
    }
}
