/*
 * Sends one POST with a JSON body over HttpURLConnection, reads the whole reply as UTF-8 and
 * parses it; every failure is logged and turned into an empty object.
 */
package telnotor.bmicalculators;

import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Posts a JSON body and parses the reply. Called from background tasks only.
 */
public class JsonFunction {
    /**
     * Returns the reply as a JSONObject, or an empty one when the request fails or the reply is no
     * JSON object, so that the caller's reads throw JSONException.
     */
    public static JSONObject getJsonFromUrlparam(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // Without it getOutputStream throws ProtocolException, and the body could not be
            // written.
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // The \A delimiter makes next() return the whole stream at once; an empty reply
            // becomes "", which JSONObject rejects, so it ends in the catch as an empty object.
            Scanner reply = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return new JSONObject(reply.hasNext() ? reply.next() : "");
        } catch (Exception e) {
            Log.e("JsonFunction", "POST to " + url + " failed", e);
            return new JSONObject();
        }
    }
}
