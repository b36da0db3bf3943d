/*
 * Robolectric tests for the three screens the menu opens: MoreApps built with a hand-made content
 * list, About's layout text, and Rateap's store intent and finishing.
 */
package telnotor.bmicalculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** More Apps, About and Rate: the screens that the menu opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void moreAppsListsTheNamesAndOpensTheTappedUrl() {
        ArrayList<HashMap<String, String>> content = new ArrayList<>();
        for (String name : new String[] {"Tip Calculator", "Unit Converter"}) {
            HashMap<String, String> app = new HashMap<>();
            app.put("name", name);
            // Each url ends in its name's length, so a tap on "Unit Converter" (14 characters)
            // must open .../apps/14.
            app.put("url", "http://apps.example/apps/" + name.length());
            content.add(app);
        }
        MoreApps screen = moreApps(content);
        assertEquals(2, screen.list.getCount());
        assertEquals("Unit Converter", screen.list.getItemAtPosition(1));
        // Goes through the list's click listener, as a real tap would.
        shadowOf(screen.list).performItemClick(1);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("http://apps.example/apps/14"), open.getData());
    }

    @Test
    public void moreAppsWithAnEmptyListShowsNothing() {
        assertEquals(0, moreApps(new ArrayList<HashMap<String, String>>()).list.getCount());
    }

    @Test
    public void aboutShowsItsText() {
        About screen = Robolectric.setupActivity(About.class);
        // The content view's first child is the about layout's root, taken to be a TextView.
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("body mass index"));
    }

    @Test
    public void rateSendsTheUserToTheStorePage() {
        Rateap rate = Robolectric.setupActivity(Rateap.class);
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // getPackageName() is telnotor.bmicalculators in this build.
        assertEquals(Uri.parse("market://details?id=telnotor.bmicalculators"), store.getData());
        // The finish() call in onCreate already marks the activity as finishing.
        assertTrue(rate.isFinishing());
    }

    private static MoreApps moreApps(ArrayList<HashMap<String, String>> content) {
        // Starts MoreApps through its full lifecycle with content as the Serializable extra it
        // reads.
        return Robolectric.buildActivity(MoreApps.class, new Intent().putExtra("content", content)).setup().get();
    }
}
