/*
 * Sets up a three-tab screen (Solo, Duo, Squad) over a ViewPager whose pages come from
 * MyPagerAdapter. It keeps tabs and pages in step both ways: swiping updates the selected tab
 * through TabLayoutOnPageChangeListener, and tapping a tab moves the pager to the same position.
 */
package com.torlavel.npubg;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class RandomMatch extends AppCompatActivity {
   ViewPager pager;
   TabLayout layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_match);
        // Shows only the custom view from customtoolbar in the action bar, in place of the default
        // title.
        getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.customtoolbar);
        pager=findViewById(R.id.viewPager);
        layout = findViewById(R.id.tablayout);
        layout.addTab(layout.newTab().setText("Solo"));
        layout.addTab(layout.newTab().setText("Duo"));
        layout.addTab(layout.newTab().setText("Squad"));
        layout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Tabs are added first so getTabCount passes 3 to the adapter, and tab positions must
        // match page indexes.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(),layout.getTabCount());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layout));
        layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
