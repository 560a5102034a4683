/*
 * Keeps two parallel lists, pages and titles, filled together by addFragments, so index i of one
 * always matches index i of the other. getItem, getCount and getPageTitle all read them by
 * position.
 */
package com.example.rajat.villagersp.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages are shown in the order they are added, each titled with the title it was added with.
 */
public class ViewPagerAdapterForTransferMoney extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> tabTitles = new ArrayList<>();

    public ViewPagerAdapterForTransferMoney(FragmentManager fm) {
        super(fm);
    }

    /**
     * Add all pages before the adapter is given to a ViewPager, because nothing here calls
     * notifyDataSetChanged after an add.
     */
    public void addFragments(Fragment fragment, String title) {
        fragments.add(fragment);
        tabTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }
}
