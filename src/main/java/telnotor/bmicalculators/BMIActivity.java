/*
 * Collects weight, height, age, waist, hip and sex, checks that each of the five text fields is
 * filled and that the device is online, then sends them as one JSON body to a remote BMI service
 * on a background task. The reply string goes to Result_Show through the "res" extra. Banner and
 * interstitial ads load on creation, and the interstitial shows as soon as it finishes loading.
 * The MenuClasss parent's onCreate, with its menu and app-list download, runs before this layout
 * is set.
 */
package telnotor.bmicalculators;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class BMIActivity extends MenuClasss{
    EditText weight,height,age,waist,hip;
    Button calculate;
    String  Weight,Height,Age,Waist,Hip;
    ConnectionDetector cd,cdt;
    Boolean isInternetPresent = false;
    /**
     * sex stays null until the user checks a radio button, and then holds "m" or "f".
     */
    String respone, sex;
    RadioButton male, female;
    RadioGroup radioGroup;
    String mess;
    InterstitialAd interstitial;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);
        weight = findViewById(R.id.weight);
        height = findViewById(R.id.height);
        age = findViewById(R.id.age);
        waist = findViewById(R.id.waist);
        hip = findViewById(R.id.hip);
        calculate = findViewById(R.id.cal);
        radioGroup = findViewById(R.id.radio);
        male = findViewById(R.id.male);
        female = findViewById(R.id.female);
        // Built with the activity context and consulted on every Calculate press, so connectivity
        // is checked when the user sends, not only at start.
        cdt = new ConnectionDetector(BMIActivity.this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if(id==R.id.male){
                    sex = "m";
                }
                else{
                    sex ="f";
                }
            }
        });
        // Banner loading is wrapped so that a failure to find or load the view is only logged and
        // the form still works.
        try{
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        try {
            // Create the interstitial.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();
            // Begin loading your interstitial.
            interstitial.loadAd(adRequest);
        }catch (Exception e){}
        // Once the interstitial finishes loading it is shown at once over the form, with no user
        // action.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

       calculate.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
              // Connectivity is checked first; offline presses show a dialog and skip validation
              // entirely.
              if(cdt.isConnectingToInternet()){
                  // Fields are checked in the order weight, height, age, waist, hip, and only the
                  // first blank one gets an error; for example, with weight "70" and both height
                  // and age blank, only height shows "Enter height". Whitespace-only input counts
                  // as blank because of trim.
                  if (!weight.getText().toString().trim().equalsIgnoreCase("")) {
                      if (!height.getText().toString().trim().equalsIgnoreCase("")) {
                          if (!age.getText().toString().trim().equalsIgnoreCase("")) {
                              if (!waist.getText().toString().trim().equalsIgnoreCase("")) {
                                  if (!hip.getText().toString().trim().equalsIgnoreCase("")) {
                                      Weight = weight.getText().toString().trim();
                                      Height = height.getText().toString().trim();
                                      Age = age.getText().toString().trim();
                                      Waist = waist.getText().toString().trim();
                                      Hip = hip.getText().toString().trim();

                                      // Values go in as strings, not numbers; for inputs 70, 175,
                                      // 30, 80, 95 and male the body is
                                      // {"weight":{"value":"70","unit":"kg"},"height":{"value":"175","unit":"cm"},"sex":"m","age":"30","waist":"80","hip":"95"},
                                      // with key order not guaranteed.
                                      JSONObject bmical = new JSONObject();
                                      JSONObject weight_in = new JSONObject();
                                      try {
                                          weight_in.put("value",Weight);
                                          weight_in.put("unit","kg");
                                          bmical.put("weight",weight_in);
                                          JSONObject height_in = new JSONObject();
                                          height_in.put("value",Height);
                                          height_in.put("unit","cm");
                                          bmical.put("height",height_in);
                                          // org.json drops a key whose value is null, so if no
                                          // radio button was checked the body has no sex key.
                                          bmical.put("sex",sex);
                                          bmical.put("age",Age);
                                          bmical.put("waist",Waist);
                                          bmical.put("hip",Hip);

                                          // A new task is made for each press, since an AsyncTask
                                          // instance can run only once.
                                          new Cal_Bmi().execute(bmical.toString());
                                      } catch (JSONException e) {
                                          e.printStackTrace();
                                      }
                                  } else {
                                      hip.setError("Enter hip");
                                  }
                              } else {
                                  waist.setError("Enter waist");
                              }
                          } else {
                              age.setError("Enter age");
                          }
                      } else {
                          height.setError("Enter height");
                      }
                  } else {
                      weight.setError("Enter weight");
                  }
              }
               else {
                  AlertDialog.Builder ad = new AlertDialog.Builder(BMIActivity.this);
                  ad.setTitle("Internet Checking");
                  ad.setMessage("Please check your internet connection");
                  ad.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialogInterface, int i) {

                      }
                  });
                  ad.show();
              }
           }
       });
    }
    /**
     * Guarded by isLoaded so it shows nothing if called before loading completes.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    private void showAlertDialog(Context context, String title, String message,
                                 Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.show();
    }
    /**
     * Sends the JSON body off the main thread and then opens Result_Show with the raw reply; as an
     * inner class it can call startActivity on this activity.
     */
    private class Cal_Bmi extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground(String... strings) {
            // strings[0] is the body built in the click handler; the reply comes back as a
            // JSONObject and is logged before being turned back into text for the intent.
            JSONObject result = JsonFunction.getJsonFromUrlparam("https://bmi.p.mashape.com/",strings[0]);
            Log.i("result",""+result);
            return result.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread; the "res" key must match the one Result_Show reads.
            Intent i = new Intent(BMIActivity.this, Result_Show.class);
            i.putExtra("res", s);
            startActivity(i);
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        }
    }

}
