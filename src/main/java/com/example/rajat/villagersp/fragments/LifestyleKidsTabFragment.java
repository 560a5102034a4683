/*
 * Shows the kids' lifestyle categories as a two-column grid. onCreateView creates a new list,
 * fills it with fixed entries in fetchCatagories, then sets a grid layout and an adapter over that
 * list. Unlike the grocery tabs, each entry here carries only an image URL and a label.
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
import com.example.rajat.villagersp.adapters.AdapterKidsLifestyleCatagory;
import com.example.rajat.villagersp.models.BeanForKidsCatagoryInLifestyle;

import java.util.ArrayList;
import java.util.List;

public class LifestyleKidsTabFragment extends Fragment {

    List<BeanForKidsCatagoryInLifestyle> catagoryList;
    AdapterKidsLifestyleCatagory categoryAdapter;
    private RecyclerView recyclerView;
    /**
     * Reused for each entry; every add stores its own new object, so reassigning this field leaves
     * earlier items unchanged.
     */
    BeanForKidsCatagoryInLifestyle beanCategoryLifestyle;

    /**
     * Only delegates to the superclass, so returning to this tab does not rebuild the list.
     */
    public void onResume() {
        super.onResume();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lifestyle_kids_tab, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_for_lifestyle_kids_catagories);
        // A fresh list on each view creation keeps a recreated view at six entries rather than
        // twelve.
        catagoryList = new ArrayList<>();
        fetchCatagories();
        // Six entries in two columns fill exactly three rows.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size lets RecyclerView skip re-measuring on item changes, and turning off nested
        // scrolling leaves the scroll to an enclosing parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        categoryAdapter = new AdapterKidsLifestyleCatagory(getContext(), catagoryList);
        recyclerView.setAdapter(categoryAdapter);
        // The list is complete before setAdapter, so this notify changes nothing on screen.
        categoryAdapter.notifyDataSetChanged();

        return view;
    }

    /**
     * Adds six entries, each built from just an image URL and an upper-case label, in display
     * order.
     */
    private void fetchCatagories() {
        beanCategoryLifestyle = new BeanForKidsCatagoryInLifestyle(
                "http://www.shop.example/lifestyle%20image/main%20category%20name/clothing%20kids.jpeg", "CLOTHING");
        catagoryList.add(beanCategoryLifestyle);

        beanCategoryLifestyle = new BeanForKidsCatagoryInLifestyle(
                "http://www.shop.example/lifestyle%20image/main%20category%20name/footwear%20kids.jpeg", "FOOTWEAR");
        catagoryList.add(beanCategoryLifestyle);

        beanCategoryLifestyle = new BeanForKidsCatagoryInLifestyle(
                "http://www.shop.example/lifestyle%20image/main%20category%20name/books%20kids.jpg", "BOOKS");
        catagoryList.add(beanCategoryLifestyle);

        beanCategoryLifestyle = new BeanForKidsCatagoryInLifestyle(
                "http://www.shop.example/lifestyle%20image/main%20category%20name/toys%20kids.jpeg", "TOYS");
        catagoryList.add(beanCategoryLifestyle);

        beanCategoryLifestyle = new BeanForKidsCatagoryInLifestyle(
                "http://www.shop.example/lifestyle%20image/main%20category%20name/baby%20care%20kids.jpeg", "BABY CARE");
        catagoryList.add(beanCategoryLifestyle);

        beanCategoryLifestyle = new BeanForKidsCatagoryInLifestyle(
                "http://www.shop.example/lifestyle%20image/main%20category%20name/school%20supplies%20kids.jpg", "SCHOOL SUPPLIES");
        catagoryList.add(beanCategoryLifestyle);

    }
}
