/*
 * Feeds a ViewPager with the four agriculture tabs: Seeds, Basic Nutritions, Yield Enhancers and
 * Crop Protection. The pager asks getItem for a fragment and getPageTitle for the tab label at the
 * same position. The pager size comes from the constructor, not from the switch.
 */
package com.example.rajat.villagersp.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.rajat.villagersp.fragments.AgricultureBasicNutritionTabFragment;
import com.example.rajat.villagersp.fragments.AgricultureCropProtectionTabFragment;
import com.example.rajat.villagersp.fragments.AgricultureSeedsTabFragment;
import com.example.rajat.villagersp.fragments.AgricultureYieldEnhancersTabFragment;

public class AdapterForViewPagerInAgriculture extends FragmentStatePagerAdapter {

    /**
     * This must be 4 or less. Any position from 4 upward gets a null fragment and a null title.
     */
    int tabCount;

    public AdapterForViewPagerInAgriculture(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount=tabCount;

    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is created on every call. FragmentStatePagerAdapter keeps the created
        // instances and may destroy and ask for them again as the user swipes.
        switch (position){

            case 0:AgricultureSeedsTabFragment agricultureSeedsTabFragment=new AgricultureSeedsTabFragment();
                return agricultureSeedsTabFragment;

            case 1:AgricultureBasicNutritionTabFragment agricultureBasicNutritionTabFragment=new AgricultureBasicNutritionTabFragment();
                return agricultureBasicNutritionTabFragment;

            case 2:AgricultureYieldEnhancersTabFragment agricultureYieldEnhancersTabFragment=new AgricultureYieldEnhancersTabFragment();
                return agricultureYieldEnhancersTabFragment;

            case 3:AgricultureCropProtectionTabFragment agricultureCropProtectionTabFragment=new AgricultureCropProtectionTabFragment();
                return agricultureCropProtectionTabFragment;

        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles must keep the same position order as the cases in getItem, so each tab label
        // matches its page.
        switch (position) {
            case 0:
                return "Seeds";
            case 1:
                return "Basic Nutritions";
            case 2:
                return "Yield Enhancers";
            case 3:
                return "Crop Protection";

        }
        return null;
    }
    @Override
    public int getCount() {
        return tabCount;
    }

}
