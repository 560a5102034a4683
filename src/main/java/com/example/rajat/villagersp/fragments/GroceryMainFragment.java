/*
 * Inflates the Grocery tab layout and links its TabLayout to a ViewPager whose adapter gets the
 * child fragment manager and a page count of 4.
 */
package com.example.rajat.villagersp.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.adapters.AdapterForViewPagerInGrocery;

/**
 * First screen of Grocery: the Beverages, Biscuits, Grocery and Bread tabs over a ViewPager.
 */
public class GroceryMainFragment extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    AdapterForViewPagerInGrocery adapter;

    public GroceryMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grocery_main, container, false);

        tabLayout = (TabLayout) view.findViewById(R.id.tabLayoutGrocery);
        viewPager = (ViewPager) view.findViewById(R.id.viewPagerGrocery);

        // The tab fragments live inside this fragment, so they belong to its child fragment manager.
        adapter = new AdapterForViewPagerInGrocery(getChildFragmentManager(), 4);
        viewPager.setAdapter(adapter);
        // This runs after setAdapter, so the TabLayout builds one tab per adapter page, titled
        // from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }
}
