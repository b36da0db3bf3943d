/*
 * Activity that runs MenuClasss's onCreate first and then shows R.layout.about as its whole
 * screen.
 */
package telnotor.bmicalculators;

import android.os.Bundle;

/**
 * Shows a short text about the app.
 */
public class About extends MenuClasss {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
