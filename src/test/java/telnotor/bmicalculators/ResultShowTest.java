/*
 * Robolectric tests that start Result_Show with a reply string in "res" and read its twelve result
 * TextViews in a fixed order, joined with |, so one string comparison checks every view.
 */
package telnotor.bmicalculators;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Result_Show fills its views from the reply in the extra "res". */
@RunWith(RobolectricTestRunner.class)
public class ResultShowTest {
    /**
     * The values Servers.bmi gives for 70 kg, 175 cm, age 30, waist 80, hip 95, male; for example
     * prime 22.857 / 25 = 0.91 and ideal weight 18.5 * 1.75 * 1.75 = 56.66.
     */
    private static final String REPLY = "{\"bmi\":{\"value\":22.86,\"status\":\"Normal weight\",\"risk\":\"Low risk.\",\"prime\":0.91},"
            + "\"ideal_weight\":\"56.66 to 76.56 kg\",\"surface_area\":\"1.84 m2\",\"ponderal_index\":\"13.06 kg/m3\","
            + "\"bmr\":{\"value\":1648.75},\"whr\":{\"value\":0.84,\"status\":\"Low risk\"},\"whtr\":{\"value\":0.46,\"status\":\"Healthy\"}}";

    @Test
    public void showsEachPartOfTheReply() {
        assertEquals("22.86|Normal weight|Low risk.|0.91|56.66 to 76.56 kg|1.84 m2|13.06 kg/m3|1648.75|0.84|Low risk|0.46|Healthy",
                shown(REPLY));
    }

    @Test
    public void replyLackingAKeyFillsOnlyTheViewsBeforeIt() throws Exception {
        JSONObject reply = new JSONObject(REPLY);
        // Without whr, the four views from whr_value on keep their layout texts, which shows
        // Result_Show fills views in reply order and stops at the first missing key.
        reply.remove("whr");
        assertEquals("22.86|Normal weight|Low risk.|0.91|56.66 to 76.56 kg|1.84 m2|13.06 kg/m3|1648.75"
                + "|Waist-to-hip ratio|Waist-to-hip status|Waist-to-height ratio|Waist-to-height status", shown(reply.toString()));
    }

    private static String shown(String reply) {
        Result_Show screen = Robolectric.buildActivity(Result_Show.class, new Intent().putExtra("res", reply)).setup().get();
        StringBuilder texts = new StringBuilder();
        for (TextView view : new TextView[] {screen.Bmi_value, screen.bmi_status, screen.bmi_risk, screen.bmi_prime, screen.ideal_weight,
                screen.surface_area, screen.ponderal_index, screen.bmr_value, screen.whr_value, screen.whr_status, screen.whtr_value, screen.whtr_status}) {
            // A separator goes before every text but the first.
            texts.append(texts.length() == 0 ? "" : "|").append(view.getText());
        }
        return texts.toString();
    }
}
