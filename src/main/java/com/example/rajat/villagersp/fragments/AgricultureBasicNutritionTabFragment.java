/*
 * Fills a fresh category list each time its view is created and hands it to
 * AdapterAgricultureBasicNutritionCategory, shown in a two-column grid. Because the list is
 * rebuilt on every view creation, entries never pile up when the view is recreated.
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
import com.example.rajat.villagersp.adapters.AdapterAgricultureBasicNutritionCategory;
import com.example.rajat.villagersp.models.BeanForAgricultureBasicNutritionCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab showing basic nutrition categories in a two-column grid. The categories are fixed in code,
 * not loaded from a server.
 */
public class AgricultureBasicNutritionTabFragment extends Fragment {

    private RecyclerView recyclerView;
    BeanForAgricultureBasicNutritionCategory beanCategory;
    AdapterAgricultureBasicNutritionCategory categoryAdapter;
    List<BeanForAgricultureBasicNutritionCategory> catagoryList;

    public AgricultureBasicNutritionTabFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_agriculture_basic_nutrition_tab, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_for_agriculture_basic_nutrition_categories);
        // A new list is made before fetchCatagories so that an inflated view never holds entries
        // from an earlier one.
        catagoryList = new ArrayList<>();
        fetchCatagories();

        // With two columns, the single category fills only the first cell of the first row.
        RecyclerView.LayoutManager mLayoutManager= new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter's content changes do not resize the RecyclerView itself, so the list can
        // skip a relayout when items change.
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off, so the grid scrolls along with its enclosing scrolling parent
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);

        categoryAdapter=new AdapterAgricultureBasicNutritionCategory(getContext(),catagoryList);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();

        return view;
    }

    /**
     * One category, named as LifestyleDataImages.getAgricultureURLwithName knows it.
     */
    private void fetchCatagories() {
        // The bean takes the image address first and the displayed title second.
        beanCategory = new BeanForAgricultureBasicNutritionCategory("http://www.shop-host.example/lifestyle%20image/agriculture/basic%20nutrients.jpeg", "BASIC NUTRITION");
        catagoryList.add(beanCategory);
    }
}
