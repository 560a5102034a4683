/*
 * Shows the sub-categories of one category as a two-column grid. onCreateView reads position,
 * name, category and activity names from the arguments. fetchSubCategories then picks the matching
 * image-and-name list from LifestyleDataImages for that category and name. That list goes to the
 * adapter together with the category and activity names, which the adapter receives for its items.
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
import com.example.rajat.villagersp.adapters.AdapterSubCategory;
import com.example.rajat.villagersp.models.BeanForSubCategory;
import com.example.rajat.villagersp.utils.LifestyleDataImages;

import java.util.ArrayList;
import java.util.List;

public class SubCatagoriesFragment extends Fragment {
    private RecyclerView recyclerView;

    List<BeanForSubCategory> subCatagoryList;
    BeanForSubCategory beanForSubCategory ;
    AdapterSubCategory subCategoryAdapter;
    String category_name,activity_name;
    List<BeanForSubCategory> imagesWithName;
    int position;
    String name;

    public SubCatagoriesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sub_catagories, container, false);
        Bundle bundle = this.getArguments();
        // Without arguments, category_name stays null, and fetchSubCategories calls
        // equalsIgnoreCase on it, so arguments are required in practice.
        if(bundle!= null) {
            position = bundle.getInt("position");
            name = bundle.getString("name");
            category_name = bundle.getString("category_name");
            activity_name =  bundle.getString("activity_name");
        }
        recyclerView =(RecyclerView)view.findViewById(R.id.recycler_for_sub_category);
        subCatagoryList = new ArrayList<>();

        // Must run before the adapter is created, since it sets imagesWithName, the list the
        // adapter receives.
        fetchSubCategories();

        RecyclerView.LayoutManager layoutManager=new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is given imagesWithName, not subCatagoryList.
        subCategoryAdapter = new AdapterSubCategory(getContext(), imagesWithName,category_name,activity_name);
        recyclerView.setAdapter(subCategoryAdapter);
        subCategoryAdapter.notifyDataSetChanged();

        return view;
    }

    /**
     * Matching ignores case, so "Men" and "MEN" both pick the men list. A category outside the
     * four leaves imagesWithName unset, null on first use, and that null is passed to the adapter.
     */
    private void fetchSubCategories() {

        if (category_name.equalsIgnoreCase("men")) {
            imagesWithName = LifestyleDataImages.getMenURLwithName(name);
        } else if (category_name.equalsIgnoreCase("women")) {
            imagesWithName = LifestyleDataImages.getWomenURLwithName(name);
        } else if (category_name.equalsIgnoreCase("kids")) {
            imagesWithName = LifestyleDataImages.getKidsURLwithName(name);
        } else if (category_name.equalsIgnoreCase("Agriculture")) {
            imagesWithName = LifestyleDataImages.getAgricultureURLwithName(name);
        }
    }
}
