/*
 * Shows the staple-grocery sub-categories, such as pulses, flours and oils, as a two-column grid.
 * onCreateView builds a new list, fills it in fetchCatagories, then attaches a grid layout and an
 * adapter that reads from that list.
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
import com.example.rajat.villagersp.adapters.AdapterGroceryGroceryInCategory;
import com.example.rajat.villagersp.models.BeanForGroceryGroceryInCategory;

import java.util.ArrayList;
import java.util.List;

public class GroceryGroceyInTabFragment extends Fragment {

    List<BeanForGroceryGroceryInCategory> catagoryList;
    AdapterGroceryGroceryInCategory categoryAdapter;
    private RecyclerView recyclerView;
    /**
     * Reused for each entry; every add stores a separate new object, so later reassignment does
     * not change earlier items.
     */
    BeanForGroceryGroceryInCategory beanCategoryGrocery;

    /**
     * Only delegates to the superclass; the list is not reloaded on resume.
     */
    public void onResume() {
        super.onResume();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_grocery_grocey_in_tab,container,false);
        recyclerView=(RecyclerView) view.findViewById(R.id.recycler_for_grocery_grocery_in_catagories);
        // A new list on every view creation keeps a rebuilt view at five entries instead of
        // duplicating them.
        catagoryList = new ArrayList<>();
        fetchCatagories();
        // Two columns hold the five entries in three rows, the last with one item.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Lets an enclosing scrolling parent take over scrolling from the grid.
        recyclerView.setNestedScrollingEnabled(false);
        categoryAdapter = new AdapterGroceryGroceryInCategory(getContext(),catagoryList);
        recyclerView.setAdapter(categoryAdapter);
        // Called after the list is already filled and set, so it only repeats the initial bind.
        categoryAdapter.notifyDataSetChanged();

        return view;
    }

    /**
     * Adds five fixed entries, each an image URL, a label and a numeric string, in the order they
     * appear.
     */
    private void fetchCatagories() {
        beanCategoryGrocery=new BeanForGroceryGroceryInCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/pulses.jpg","DAL & PULSES","66");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryGroceryInCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/flours.jpeg","FLOURS","68");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryGroceryInCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/organic%20staples.jpeg","ORGANIC STAPLES","129");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryGroceryInCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/edible%20oil.jpg","EDIBLE OILS","72");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryGroceryInCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/ghee.jpg","GHEE","71");
        catagoryList.add(beanCategoryGrocery);

    }
}
