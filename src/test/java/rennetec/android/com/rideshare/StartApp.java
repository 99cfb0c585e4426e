package rennetec.android.com.rideshare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import rennetec.android.com.rideshare.view.activity.TabBarActivity;

/**
 * The start command (README): {@code mvn -o test -Dtest=StartApp [-Dstart.signIn=facebook|google
 * -Dstandin.account.id=... ...]}. Starts the app on the stand-in server and dumps each screen it
 * reaches to target/screens; with start.signIn it signs in, walks the tutorial (start.intro,
 * start.school, start.phone) and reaches the tab bar. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        String provider = System.getProperty("start.signIn");
        File[] old = AppDriver.SCREENS.listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        AppDriver app = AppDriver.start().dump("1-server-address").enterServer().dump("2-sign-in");
        if (provider == null) return;
        app.signIn(provider);
        if (app.shown(R.id.rl_pager)) {
            app.introduce(System.getProperty("start.intro", "I ride to class every morning.")).dump("3-tutorial-intro").next()
                    .chooseSchool(null).dump("4-tutorial-school").chooseSchool(System.getProperty("start.school", "University of Science")).next()
                    .enterPhone(System.getProperty("start.phone", "0901234567")).dump("5-tutorial-phone").next();
        }
        app.opened(TabBarActivity.class);
        app.dump("6-tab-bar");
    }
}
