/*
 * Feeds a ViewPager with the four grocery tabs: Beverages, biscuits and snacks, Grocery, and
 * bread. getItem creates the fragment and getPageTitle gives the label for the same position. The
 * constructor's tabCount decides how many pages the pager asks for.
 */
package com.example.rajat.villagersp.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.rajat.villagersp.fragments.GroceryBeveragesTabFragment;
import com.example.rajat.villagersp.fragments.GroceryBicuitsTabFragment;
import com.example.rajat.villagersp.fragments.GroceryBreadTabFragment;
import com.example.rajat.villagersp.fragments.GroceryGroceyInTabFragment;

public class AdapterForViewPagerInGrocery extends FragmentStatePagerAdapter {

    /**
     * Values above 4 make getItem and getPageTitle return null for the extra positions.
     */
    int tabCount;

    public AdapterForViewPagerInGrocery(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount=tabCount;

    }

    @Override
    public Fragment getItem(int position) {

        // Each call builds a fresh fragment. The state adapter then keeps or rebuilds these
        // fragments as pages leave and come back.
        switch (position){

            case 0:GroceryBeveragesTabFragment groceryBeveragesTabFragment=new GroceryBeveragesTabFragment();
                return groceryBeveragesTabFragment;

            case 1:GroceryBicuitsTabFragment groceryBicuitsTabFragment=new GroceryBicuitsTabFragment();
                return groceryBicuitsTabFragment;

            case 2:GroceryGroceyInTabFragment groceryGroceyInTabFragment=new GroceryGroceyInTabFragment();
                return groceryGroceyInTabFragment;

            case 3:GroceryBreadTabFragment groceryBreadTabFragment=new GroceryBreadTabFragment();
                return groceryBreadTabFragment;

        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The label order follows the case order in getItem, so a change to one switch needs the
        // same change to the other.
        switch (position) {
            case 0:
                return "Beverages";
            case 1:
                return "Buiscuits & Snacks";
            case 2:
                return "Grocery";
            case 3:
                return "Bread & Diary";

        }
        return null;
    }
    @Override
    public int getCount() {
        return tabCount;
    }

}
