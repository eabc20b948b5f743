/*
 * Builds one f1 page per tab and passes the tab's match type as its "type" argument: position 0
 * gets Solo, 1 gets Duo and 2 gets Squad.
 */
package com.torlavel.npubg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MyPagerAdapter extends FragmentPagerAdapter {
    // the tabs of RandomMatch, in the order it adds them
    static final String[] TYPES = {"Solo", "Duo", "Squad"};
    /**
     * getItem indexes TYPES by position, so the count given must not exceed its three entries.
     */
    int tabCount;

    public MyPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("type", TYPES[position]);
        f1 fragment = new f1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
