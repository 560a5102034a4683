/*
 * Feeds a ViewPager with three lifestyle tabs, Men, Women and Kids, built by getItem and labelled
 * by getPageTitle at matching positions. The constructor's tabCount sets the page count.
 */
package com.example.rajat.villagersp.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.rajat.villagersp.fragments.LifestyleKidsTabFragment;
import com.example.rajat.villagersp.fragments.LifestyleMenTabFragment;
import com.example.rajat.villagersp.fragments.LifestyleWomenTabFragment;

public class AdapterForViewPagerInLifestyle extends FragmentStatePagerAdapter {

    /**
     * This should be 3 or less. Position 3 and above return null from both switches.
     */
    int tabCount;

    public AdapterForViewPagerInLifestyle(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount=tabCount;

    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is created for each request. The state adapter manages their saving and
        // rebuilding while the user swipes.
        switch (position){
            case 0: LifestyleMenTabFragment lifestyleMenTabFragment=new LifestyleMenTabFragment();
                return lifestyleMenTabFragment;

            case 1:LifestyleWomenTabFragment lifestyleWomenTabFragment=new LifestyleWomenTabFragment();
                return lifestyleWomenTabFragment;

            case 2:LifestyleKidsTabFragment lifestyleKidsTabFragment=new LifestyleKidsTabFragment();
                return lifestyleKidsTabFragment;
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles follow the same position order as getItem.
        switch (position) {
            case 0:
                return "Men";
            case 1:
                return "Women";
            case 2:
                return "Kids";
        }
        return null;
    }
    @Override
    public int getCount() {
        return tabCount;
    }

}
