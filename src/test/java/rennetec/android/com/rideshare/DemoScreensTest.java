/*
 * Drives three demo activities from a signed-in app under Robolectric, with native graphics on a
 * fixed 360x640dp screen. A new user comes from ChatScreensTest.newUser, and each demo is then
 * started on top of whatever activity the AppDriver shows, through open. The chat demo must reach
 * its empty state and the base demo must have an empty content view. The adapter demo's
 * RecyclerView is read with rows after each tap to check how rows are added and removed, and
 * AppDriver.end() runs after the test.
 */
package rennetec.android.com.rideshare;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import rennetec.android.com.rideshare.view.activity.ChatDemoActivity;
import rennetec.android.com.rideshare.view.activity.TestAdapterActivity;
import rennetec.android.com.rideshare.view.activity.TestBaseActivity;

import static org.junit.Assert.*;

/** Job 25: the demo screens, which nothing in the app opens, started from the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DemoScreensTest {
    /**
     * The application context that ChatScreensTest.newUser needs.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void end() {
        AppDriver.end();
    }

    /**
     * Starts the screen from the driver's current activity, as a button inside the app would; no
     * screen is finished first, so each demo opens on top of the one before.
     */
    private static <T extends android.app.Activity> T open(AppDriver app, Class<T> type) throws Exception {
        app.activity().startActivity(new Intent(app.activity(), type));
        return app.opened(type);
    }

    /** Each row's text: the text of a text row, the label of a button row. */
    private static List<String> rows(RecyclerView list) {
        // Reads every position, so each row must be laid out: findViewHolderForAdapterPosition
        // gives null for a row that is not, and the next line would then throw.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row view must be a ViewGroup whose first child is a TextView; a row with a
            // button labelled abcc reads as "button abcc".
            rows.add((row.findViewById(R.id.button) != null ? "button " : "") + ((TextView) ((ViewGroup) row).getChildAt(0)).getText());
        }
        return rows;
    }

    @Test
    public void theAdapterDemoAddsAndRemovesRowsAndTheOtherDemosOpen() throws Exception {
        AppDriver app = ChatScreensTest.newUser(context, "12301", "Vy", "Cao", ChatScreensTest.SCHOOL);
        open(app, ChatDemoActivity.class);
        // A brand-new user has no conversations, so the empty-state view showing means the demo
        // has loaded.
        app.waitUntil("the new user's empty conversations list", () -> app.shown(R.id.tvEmptyState));

        open(app, TestBaseActivity.class);
        // The base demo sets no layout, so the activity's content frame has no children.
        assertEquals(0, ((ViewGroup) app.view(android.R.id.content)).getChildCount());

        open(app, TestAdapterActivity.class);
        RecyclerView list = app.view(R.id.recycler_view);
        // The adapter demo starts with these eight rows.
        assertEquals("[button abcc, button abcc, abc, button abcc, abc, def, button abcc, def]", rows(list).toString());
        app.dump("demo-adapter");

        // Tapping the text of the row at position 2 leaves seven rows in the order below; settle
        // lets the adapter's change run before the rows are read.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.text).performClick();
        app.settle();
        assertEquals("[button abcc, button abcc, button abcc, def, abc, button abcc, abc]", rows(list).toString());

        // A tap on the whole row at position 3 adds one, back to eight, with a row of digits only
        // at the top.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        app.settle();
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue(rows(list).get(0).matches("\\d+"));

        // The button on row 1 removes a row, leaving seven; only positions 2 to 6 are compared,
        // since the top row's digits are matched only by pattern above.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button).performClick();
        app.settle();
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("[button abcc, def, abc, button abcc, abc]", rows(list).subList(2, 7).toString());
    }
}
