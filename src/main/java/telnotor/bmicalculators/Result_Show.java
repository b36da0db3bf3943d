/*
 * Shows the results of a BMI calculation by parsing the JSON reply passed in the "res" extra and
 * copying its fields into twelve text views. Banner and interstitial ads load as on the input
 * screen, and the interstitial shows as soon as it loads. The parent's menu setup and app-list
 * download run first through super.onCreate.
 */
package telnotor.bmicalculators;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class Result_Show extends MenuClasss {
    JSONObject result;
    TextView Bmi_value, bmi_status, bmi_risk, bmi_prime, ideal_weight,surface_area,ponderal_index,bmr_value,whr_value,whtr_value,whtr_status,whr_status;
    InterstitialAd interstitial;
    AdView adView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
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
        // Once loaded, the interstitial is shown at once over the results.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
        Bmi_value = findViewById(R.id.Bmi_value);
        bmi_status = findViewById(R.id.bmi_status);
        bmi_risk = findViewById(R.id.bmi_risk);
        bmi_prime = findViewById(R.id.bmi_prime);
        ideal_weight = findViewById(R.id.ideal_weight);
        surface_area = findViewById(R.id.surface_area);
        ponderal_index = findViewById(R.id.ponderal_index);
        bmr_value = findViewById(R.id.bmr);
        whr_value = findViewById(R.id.whr_value);
        whr_status = findViewById(R.id.whr_status);
        whtr_value = findViewById(R.id.whtr_value);
        whtr_status = findViewById(R.id.whtr_status);

        // Without extras the views keep their layout defaults.
        if(getIntent().getExtras()!=null){
            try {
                // Expected shape: bmi, bmr, whr and whtr are nested objects, while ideal_weight,
                // surface_area and ponderal_index are top-level values; getString also converts
                // numbers, so a value of 24.5 shows as "24.5".
                result = new JSONObject(getIntent().getExtras().getString("res"));
                JSONObject bmi_object = result.getJSONObject("bmi");
                // Fields are filled in order and a missing key throws, so views set before it keep
                // their new text and the rest stay unchanged.
                Bmi_value.setText(bmi_object.getString("value"));
                bmi_status.setText(bmi_object.getString("status"));
                bmi_risk.setText(bmi_object.getString("risk"));
                bmi_prime.setText(bmi_object.getString("prime"));
                ideal_weight.setText(result.getString("ideal_weight"));
                surface_area.setText(result.getString("surface_area"));
                ponderal_index.setText(result.getString("ponderal_index"));
                // Only the value of the bmr object is shown, while whr and whtr show both value
                // and status.
                JSONObject bmr_object = result.getJSONObject("bmr");
                bmr_value.setText(bmr_object.getString("value"));
                JSONObject whr_object = result.getJSONObject("whr");
                whr_value.setText(whr_object.getString("value"));
                whr_status.setText(whr_object.getString("status"));
                JSONObject whtr_object = result.getJSONObject("whtr");
                whtr_value.setText(whtr_object.getString("value"));
                whtr_status.setText(whtr_object.getString("status"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Guarded by isLoaded so a call before loading completes shows nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
