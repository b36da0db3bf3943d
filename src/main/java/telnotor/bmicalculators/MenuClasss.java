/*
 * Base activity that BMIActivity and Result_Show extend to share an options menu and a background
 * download of an app list. Its onCreate checks connectivity and, if online, starts DownLoadJson,
 * which fills the content list from the remote API; offline it shows an alert instead. Because
 * subclasses call super.onCreate first, this runs before their own layout is set, and again for
 * each new screen instance. The more-apps menu entry hands MoreApps a snapshot of content taken
 * under its lock, so entries that have not arrived yet are simply missing.
 */
package telnotor.bmicalculators;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuClasss extends AppCompatActivity {
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Written by the DownLoadJson background thread and read by the menu on the main thread; both
     * sides lock on this list itself.
     */
    ArrayList<HashMap<String,String>> content = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callingMethod();
    }
    public void callingMethod(){
        cd = new ConnectionDetector(getApplicationContext());
        // Checked once per onCreate; a later reconnect does not restart the download.
        isInternetPresent = cd.isConnectingToInternet();
        if(isInternetPresent)
        {
            try {
                JSONObject request = new JSONObject();
                // The request body is {"action":"get_all_apps"}; the reply is expected to hold the
                // list under "data".
                request.put("action", "get_all_apps");
                new DownLoadJson().execute(request.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else {
            showAlertDialog(MenuClasss.this, "Internet",
                    "No internet connection...", false);
        }
    }
    private void showAlertDialog(Context context, String title, String message,
                                 Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // status chooses the icon: true gives the success drawable, false the fail drawable; the
        // only call here passes false.
        alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.moreapps:
                Intent moreApps = new Intent(MenuClasss.this, MoreApps.class);
                synchronized (content) {
                    Log.i("menu",""+content);
                    // ArrayList of HashMap is Serializable, so it can travel as an extra. MoreApps
                    // gets a copy of whatever has arrived so far, possibly nothing.
                    moreApps.putExtra("content", new ArrayList<>(content));
                }
                startActivity(moreApps);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                return false;
            case R.id.About:
                Intent about = new Intent(MenuClasss.this,About.class);
                startActivity(about);
                overridePendingTransition(R.anim.left_in,R.anim.left_out);
                return false;
            case R.id.Rate:
                Intent rate = new Intent(MenuClasss.this,Rateap.class);
                startActivity(rate);
                overridePendingTransition(R.anim.left_in,R.anim.left_out);
                return false;
        }
        return super.onOptionsItemSelected(item);
    }
    public class DownLoadJson extends AsyncTask<String,String,String>
    {
        @Override
        protected String doInBackground(String... params) {
            JSONObject obj = JsonFunction.getJsonFromUrlparam("http://apps.example/apps/my_apps/api.php", params[0]);
            try {
                // If "data" is missing, or an item lacks one of id, app_name, pic or url, the
                // JSONException ends the loop and keeps the maps added before that item.
                JSONArray jsonArray = obj.getJSONArray("data");

                JSONObject jsonObjectIn;
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObjectIn = jsonArray.getJSONObject(i);
                    String id = jsonObjectIn.getString("id");
                    String name = jsonObjectIn.getString("app_name");
                    String pic = jsonObjectIn.getString("pic");
                    String url = jsonObjectIn.getString("url");
                    // app_name is stored under the key "name"; the other three keys keep their API
                    // names.
                    HashMap<String,String> map = new HashMap<>();
                    map.put("id",id);
                    map.put("name",name);
                    map.put("pic",pic);
                    map.put("url",url);
                    // Added from the background thread under the lock that the menu takes.
                    synchronized (content) { content.add(map); }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("content",""+content);

            // The list is filled in place, so nothing is returned to onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }
}
