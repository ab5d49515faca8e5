/*
 * Hosts a two-page ViewPager with linked tabs, Frames and My Creation, and opens it on the page
 * index stored under "tab" in the shared "MyPref" preferences. StartApp is initialised on
 * creation, and pressing back returns to Page1.
 */
package com.ssm.shivaphotoframecards;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class SimpleTabsActivity extends FragmentActivity {
    int selectedTab;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the window and views are
        // created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this,"YOUR_STARTAPP_DEVELOPER_ID","YOUR_STARTAPP_APP_ID",true);
        setContentView(R.layout.frames_activity);

        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // 0 opens Frames and 1 opens My Creation, following the addFragment order below;
        // SelectFrame saves 0 here when back is pressed.
        selectedTab = prefs.getInt("tab", 0);

        viewPager = (ViewPager) findViewById(R.id.viewpager1);
        SimpleTabsAdapter adapter = new SimpleTabsAdapter(getSupportFragmentManager());
        adapter.addFragment(new FrameSelectFragment(), "Frames");
        adapter.addFragment(new CreationFragment(), "My Creation");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(selectedTab);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.GREEN);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP with SINGLE_TOP brings back an existing Page1 in the task and removes the
        // activities above it instead of stacking a new copy.
        startActivity(new Intent(
                getApplicationContext(),
                Page1.class).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Keeps fragments and titles in two lists that addFragment fills together, so one position
     * indexes both; a position at or past the number added throws.
     */
    final class SimpleTabsAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public SimpleTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) { return fragments.get(position); }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        public final void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
