/*
 * Shows a fixed set of yield enhancer categories, each an image address plus a caption, in a
 * two-column grid. onCreateView makes the empty list, fills it through fetchCatagories, and only
 * then wraps it in the adapter. The adapter therefore has all four entries before its first
 * layout.
 */
package com.example.rajat.villagersp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.adapters.AdapterAgricultureYieldCategory;
import com.example.rajat.villagersp.models.BeanForAgricultureYieldCategory;

import java.util.ArrayList;
import java.util.List;

public class AgricultureYieldEnhancersTabFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Reused as a holder for each new entry; every add stores a distinct object, so later
     * reassignments leave earlier list items intact.
     */
    BeanForAgricultureYieldCategory beanCategory;
    AdapterAgricultureYieldCategory categoryAdapter;
    List<BeanForAgricultureYieldCategory> catagoryList;

    public AgricultureYieldEnhancersTabFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_agriculture_yield_enhancers_tab, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_for_agriculture_yield_categories);
        catagoryList = new ArrayList<>();
        fetchCatagories();

        // Two columns and four entries give two full rows of two.
        RecyclerView.LayoutManager mLayoutManager= new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off, so the grid does not take part in nested scrolling with
        // an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        categoryAdapter=new AdapterAgricultureYieldCategory(getContext(),catagoryList);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();

        return view;
    }

    private void fetchCatagories() {
        // Grid order follows the order of these adds, with each caption shown exactly as written
        // here.
        beanCategory = new BeanForAgricultureYieldCategory("http://www.shop-host.example/lifestyle%20image/agriculture/water%20soluble%20fertilizer.jpg", "WATER SOLUBLE FERTILISERS");
        catagoryList.add(beanCategory);
        beanCategory = new BeanForAgricultureYieldCategory("http://www.shop-host.example/lifestyle%20image/agriculture/secondary%20nutrients.jpg", "SECONDARY NUTRIENTS");
        catagoryList.add(beanCategory);
        beanCategory = new BeanForAgricultureYieldCategory("http://www.shop-host.example/lifestyle%20image/agriculture/micro%20nutrients.jpg", "MICRONUTRIENTS");
        catagoryList.add(beanCategory);
        beanCategory = new BeanForAgricultureYieldCategory("http://www.shop-host.example/lifestyle%20image/agriculture/bio%20stimulant.jpg", "BIOSTIMULANTS");
        catagoryList.add(beanCategory);
    }
}
