/*
 * Wires the three buttons of the page1 layout. Start stores 0 under "tab" and goes to
 * SimpleTabsActivity through AdManager.navigate, Previews starts PreviewScreen directly, and Rate
 * calls AdManager.rateApp only while ConnectivityChecker reports a network.
 */
package com.ssm.shivaphotoframecards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * Home screen: starts the frame tabs, shows the previews and rates the app.
 */
public class Page1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page1);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tabs open on Frames.
                AdManager.savePreference(Page1.this, 0, "tab");
                new AdManager().navigate(1, Page1.this, SimpleTabsActivity.class);
            }
        });

        findViewById(R.id.previews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Start, this goes straight to PreviewScreen without passing through
                // AdManager.
                startActivity(new Intent(Page1.this, PreviewScreen.class));
            }
        });

        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap, so connecting later makes the button work without reopening
                // the screen; offline, a long toast asks for a connection instead.
                if (ConnectivityChecker.getInstance(Page1.this).isNetworkAvailable()) {
                    AdManager.rateApp(Page1.this);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
