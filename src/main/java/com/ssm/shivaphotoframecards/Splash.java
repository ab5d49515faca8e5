/*
 * Shows a full-screen splash image for three seconds, then opens Page1 and closes itself.
 */
package com.ssm.shivaphotoframecards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

public class Splash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.splash);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(imageView);
            // The wait runs on its own thread, so the UI thread stays free to draw the image.
            Thread timer = new Thread() {
                public void run() {

                    try {
                        sleep(3000);
                        startActivity(new Intent(getApplicationContext(),
                                Page1.class));
                    } catch (Exception e) {
                        return;
                    } finally {
                        // finish runs after Page1 is started, and also when sleep is interrupted,
                        // in which case Page1 is not opened.
                        finish();
                    }
                }
            };
        timer.start();
    }

    /**
     * Empty, so back is ignored while the splash is showing.
     */
    @Override
    public void onBackPressed() {

    }
}
