package com.ssm.shivaphotoframecards;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.h;
import android.support.v4.app.i;
import android.support.v4.app.m;
import android.support.v4.app.p;
import android.support.v4.view.ViewPager;

import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-tab screen, "Frames" and "My Creation", with the starting tab taken from the "tab"
 * preference.
 */
public class SimpleTabsActivity extends i {
    int selectedTab;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, because views created there take their
        // style from it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this,"YOUR_STARTAPP_DEVELOPER_ID","YOUR_STARTAPP_APP_ID",true);
        setContentView(R.layout.frames_activity);

        // "MyPref" is the same file that AdManager.savePreference writes.
        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // 0 is Frames and 1 is My Creation, following the addFragment order below.
        selectedTab = prefs.getInt("tab", 0);

        viewPager = (ViewPager) findViewById(R.id.viewpager1);
        SimpleTabsAdapter adapter = new SimpleTabsAdapter(c());
        adapter.addFragment(new FrameSelectFragment(), "Frames");
        adapter.addFragment(new CreationFragment(), "My Creation");
        viewPager.setAdapter(adapter);
        // Called after setAdapter, so the page exists when it is selected.
        viewPager.setCurrentItem(selectedTab);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.a();
        tabLayout.setSelectedTabIndicatorColor(Color.GREEN);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity first; Page1 is then brought forward.
        startActivity(new Intent(
                getApplicationContext(),
                Page1.class).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * fragments and titles are parallel lists. addFragment keeps them the same length, so one
     * position indexes both.
     */
    final class SimpleTabsAdapter extends p {
        private final List<h> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public SimpleTabsAdapter(m fm) {
            super(fm);
        }

        @Override
        public final h a(int position) { return fragments.get(position); }

        @Override
        public final int b() {
            // Page count equals the number of added fragments.
            return fragments.size();
        }

        public final void addFragment(h fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public final CharSequence b(int position) {
            // Title of the tab at the same position as its fragment.
            return titles.get(position);
        }
    }
}
