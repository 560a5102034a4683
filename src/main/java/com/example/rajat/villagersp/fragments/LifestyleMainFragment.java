/*
 * Inflates the LifeStyle tab layout and links its TabLayout to a ViewPager whose adapter gets the
 * child fragment manager and a page count of 3.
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
import com.example.rajat.villagersp.adapters.AdapterForViewPagerInLifestyle;

/**
 * First screen of LifeStyle: the Men, Women and Kids tabs over a ViewPager.
 */
public class LifestyleMainFragment extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    AdapterForViewPagerInLifestyle adapter;

    public LifestyleMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lifestyle_main, container, false);

        tabLayout = (TabLayout) view.findViewById(R.id.tabLayoutLifestyle);
        viewPager = (ViewPager) view.findViewById(R.id.viewPagerLifestyle);

        // The tab fragments live inside this fragment, so they belong to its child fragment manager.
        adapter = new AdapterForViewPagerInLifestyle(getChildFragmentManager(), 3);
        viewPager.setAdapter(adapter);
        // This runs after setAdapter, so the TabLayout builds one tab per adapter page, titled
        // from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }
}
