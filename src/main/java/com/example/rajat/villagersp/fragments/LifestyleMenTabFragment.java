/*
 * Shows the men's lifestyle categories as a two-column image grid. onCreateView inflates the
 * layout and builds a fresh category list. fetchCatagories then fills that list with six fixed
 * pairs of image URL and label, and the same list is handed to the adapter. The list must be
 * created and filled before the adapter is constructed, because the adapter receives the list
 * reference and nothing refills it later.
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
import com.example.rajat.villagersp.adapters.AdapterMenLifestyleCatagory;
import com.example.rajat.villagersp.models.BeanForMenCatagoryInLifestyle;

import java.util.ArrayList;
import java.util.List;

public class LifestyleMenTabFragment extends Fragment {
    private RecyclerView recycler_for_categories_in_lifestyle;
    List<BeanForMenCatagoryInLifestyle> catagoryList;
    AdapterMenLifestyleCatagory categoryAdapter;
    /**
     * Scratch holder reused for each new bean in fetchCatagories; every add stores a distinct
     * object, so reassigning it never changes entries already in the list.
     */
    BeanForMenCatagoryInLifestyle beanCategoryLifestyle;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_men_lifestyle_tab, container, false);
        recycler_for_categories_in_lifestyle = (RecyclerView) view.findViewById(R.id.recycler_for_lifestyle_catagories);
        // A new list on every view creation keeps the six categories from being appended a second
        // time when the fragment's view is rebuilt.
        catagoryList = new ArrayList<>();
        fetchCatagories();
        // Two spans, so the six categories lay out as three rows of two.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recycler_for_categories_in_lifestyle.setLayoutManager(layoutManager);
        recycler_for_categories_in_lifestyle.setHasFixedSize(true);
        // With nested scrolling off, the grid does not consume scroll gestures itself when it sits
        // inside a scrolling parent.
        recycler_for_categories_in_lifestyle.setNestedScrollingEnabled(false);
        categoryAdapter = new AdapterMenLifestyleCatagory(getContext(),catagoryList);
        recycler_for_categories_in_lifestyle.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();

        return view;
    }

    /**
     * Entries are added in display order: grid position 0 is CLOTHING and position 5 is BAG PACKS.
     */
    private void fetchCatagories() {
        beanCategoryLifestyle = new BeanForMenCatagoryInLifestyle("http://www.storefront.example/cata_images/shirt.jpg","CLOTHING");
        catagoryList.add(beanCategoryLifestyle);
        beanCategoryLifestyle = new BeanForMenCatagoryInLifestyle("http://www.storefront.example/lifestyle%20image/main%20category%20name/sports%20men.jpeg","SPORTS WEAR");
        catagoryList.add(beanCategoryLifestyle);
        beanCategoryLifestyle = new BeanForMenCatagoryInLifestyle("http://www.storefront.example/cata_images/shoes.jpg","FOOTWEAR");
        catagoryList.add(beanCategoryLifestyle);
        beanCategoryLifestyle = new BeanForMenCatagoryInLifestyle("http://www.storefront.example/cata_images/accessories.jpg","ACCESSORIES");
        catagoryList.add(beanCategoryLifestyle);
        beanCategoryLifestyle = new BeanForMenCatagoryInLifestyle("http://www.storefront.example/lifestyle%20image/watches/chronograph-men.jpeg","WATCHES");
        catagoryList.add(beanCategoryLifestyle);
        beanCategoryLifestyle = new BeanForMenCatagoryInLifestyle("http://www.storefront.example/lifestyle%20image/main%20category%20name/bagpack1.jpeg","BAG PACKS");
        catagoryList.add(beanCategoryLifestyle);
    }
}
