/*
 * Robolectric tests that drive BMIActivity as a user would: its launcher entry, views and menu,
 * the Calculate post and the Result_Show launch, per-field checks, the no-connection dialogs, the
 * app-list fetch into content, and the menu's screens. The post and fetch tests talk to
 * stubs/Servers, and because replies come from background work they poll for up to ten seconds.
 */
package telnotor.bmicalculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher form, Calculate, the app-list fetch and the menu; needs the servers of stubs/start. */
@RunWith(RobolectricTestRunner.class)
public class BMIActivityTest {

    @Test
    public void launcherStartsWithItsFormAndMenu() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry names any other activity.
        assertEquals(BMIActivity.class.getName(), launch.getComponent().getClassName());
        BMIActivity activity = Robolectric.buildActivity(BMIActivity.class, launch).setup().get();
        // Runs whatever setup posted to the main looper before views and menu are checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.weight, R.id.height, R.id.age, R.id.waist, R.id.hip, R.id.male, R.id.female, R.id.cal, R.id.adView}) {
            assertNotNull(activity.findViewById(id));
        }
        Menu menu = shadowOf(activity).getOptionsMenu();
        // Joining the titles lets one assertion check their order too.
        assertEquals("More Apps|About|Rate", menu.getItem(0).getTitle() + "|" + menu.getItem(1).getTitle() + "|" + menu.getItem(2).getTitle());
    }

    @Test
    public void calculatePostsTheFormAndOpensTheReply() throws Exception {
        BMIActivity activity = Robolectric.setupActivity(BMIActivity.class);
        EditText[] fields = {activity.weight, activity.height, activity.age, activity.waist, activity.hip};
        String[] values = {"70", "175", "30", "80", "95"};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i]);
        }
        // Male is needed: the BMR below adds 5, where female would subtract 161.
        activity.male.performClick();
        activity.calculate.performClick();
        Intent started = null;
        // Polls every 50 ms for up to 10 s, idling the main looper each time so work posted back
        // from the background can start Result_Show; if nothing starts, started stays null and the
        // next line throws NullPointerException.
        for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Result_Show.class.getName(), started.getComponent().getClassName());
        // For these inputs Servers.bmi gives bmi 70 / (1.75 * 1.75) = 22.857, rounded to 22.86.
        JSONObject res = new JSONObject(started.getStringExtra("res"));
        // Between them these rest on every field and the sex.
        assertEquals(22.86, res.getJSONObject("bmi").getDouble("value"), 0);
        // 10 * 70 + 6.25 * 175 - 5 * 30 + 5 = 1648.75.
        assertEquals(1648.75, res.getJSONObject("bmr").getDouble("value"), 0);
        // 80 / 95 = 0.842, rounded to two places.
        assertEquals(0.84, res.getJSONObject("whr").getDouble("value"), 0);
    }

    @Test
    public void firstEmptyOrBlankFieldGetsItsErrorAndNothingIsPosted() throws Exception {
        BMIActivity activity = Robolectric.setupActivity(BMIActivity.class);
        EditText[] fields = {activity.weight, activity.height, activity.age, activity.waist, activity.hip};
        String[] errors = {"Enter weight", "Enter height", "Enter age", "Enter waist", "Enter hip"};
        // Each round fills the fields before blank with 70, blank itself with a single space and
        // those after it with nothing; so for blank = 2 only age may show an error, which checks
        // that the first bad field stops the check and that a lone space counts as empty.
        for (int blank = 0; blank < fields.length; blank++) {
            for (int i = 0; i < fields.length; i++) {
                fields[i].setText(i < blank ? "70" : i == blank ? " " : "");
                fields[i].setError(null);
            }
            activity.calculate.performClick();
            for (int i = 0; i < fields.length; i++) {
                assertEquals(i == blank ? errors[i] : null, fields[i].getError() == null ? null : fields[i].getError().toString());
            }
        }
        // Gives a post, had one been started, a second to finish before checking that no screen
        // was started.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void calculateWithoutConnectionShowsInternetChecking() {
        BMIActivity activity = Robolectric.setupActivity(BMIActivity.class);
        // Disconnects only after setup, so onCreate's fetch saw a network and the dialog comes
        // from the click.
        disconnect();
        activity.calculate.performClick();
        assertEquals("Internet Checking", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void createFetchesTheAppList() throws Exception {
        BMIActivity activity = Robolectric.setupActivity(BMIActivity.class);
        // The same file the app-list server sends, resolved against the working directory, which
        // must be the project root.
        JSONArray data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/apps.json")), "UTF-8")).getJSONArray("data");
        for (long end = System.currentTimeMillis() + 10000; activity.content.size() < data.length() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertEquals(data.length(), activity.content.size());
        for (int i = 0; i < data.length(); i++) {
            HashMap<String, String> expected = new HashMap<>();
            for (String key : new String[] {"id", "app_name", "pic", "url"}) {
                // Each entry must hold exactly id, pic, url and the file's app_name renamed to
                // name.
                expected.put(key.equals("app_name") ? "name" : key, data.getJSONObject(i).getString(key));
            }
            assertEquals(expected, activity.content.get(i));
        }
    }

    @Test
    public void createWithoutConnectionShowsNoInternet() {
        // Disconnects before setup so onCreate itself finds no network.
        disconnect();
        Robolectric.setupActivity(BMIActivity.class);
        assertEquals("No internet connection...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void menuItemsStartTheirRegisteredScreens() {
        BMIActivity activity = Robolectric.setupActivity(BMIActivity.class);
        int[] items = {R.id.moreapps, R.id.About, R.id.Rate};
        Class<?>[] screens = {MoreApps.class, About.class, Rateap.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // A non-null resolve shows the started screen is declared in the manifest.
            assertNotNull(activity.getPackageManager().resolveActivity(started, 0));
            // Only More Apps gets the list, compared by equals with content.
            assertEquals(i == 0 ? activity.content : null, started.getSerializableExtra("content"));
        }
    }

    private static void disconnect() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, ConnectionDetector reports false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
