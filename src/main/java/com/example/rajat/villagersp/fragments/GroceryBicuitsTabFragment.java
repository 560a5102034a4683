/*
 * Shows the biscuit and snack sub-categories in a two-column grid, built the same way as the other
 * grocery tabs. onCreateView makes a new list, fills it in fetchCatagories, then sets the grid
 * layout and an adapter over that list.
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
import com.example.rajat.villagersp.adapters.AdapterGroceryBiscuitsCategory;
import com.example.rajat.villagersp.models.BeanForGroceryBiscuitsCategory;

import java.util.ArrayList;
import java.util.List;

public class GroceryBicuitsTabFragment extends Fragment {

    List<BeanForGroceryBiscuitsCategory> catagoryList;
    AdapterGroceryBiscuitsCategory categoryAdapter;
    private RecyclerView recyclerView;
    /**
     * Reused for each entry; every add stores its own new object, so earlier items are unaffected
     * by reassignment.
     */
    BeanForGroceryBiscuitsCategory beanCategoryGrocery;

    /**
     * Only delegates to the superclass; no reload happens on resume.
     */
    public void onResume() {
        super.onResume();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_grocery_bicuits_tab,container,false);
        recyclerView=(RecyclerView) view.findViewById(R.id.recycler_for_grocery_biscuits_catagories);
        // Rebuilt on each view creation, so a recreated view shows five entries rather than ten.
        catagoryList = new ArrayList<>();
        fetchCatagories();
        // Five entries in two columns give three rows, and the last row holds a single item.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Lets an enclosing scrolling parent carry the scroll instead of the grid scrolling on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        categoryAdapter = new AdapterGroceryBiscuitsCategory(getContext(),catagoryList);
        recyclerView.setAdapter(categoryAdapter);
        // The list is filled before setAdapter, so this call changes nothing visible.
        categoryAdapter.notifyDataSetChanged();

        return view;
    }

    /**
     * Adds five fixed entries, each an image URL, a label and a numeric string, in display order.
     */
    private void fetchCatagories() {
        beanCategoryGrocery=new BeanForGroceryBiscuitsCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/snacks.jpeg","SNACKS","65");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryBiscuitsCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/cakes.jpeg","CAKES","64");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryBiscuitsCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/dairy%20imported.jpeg","DIARY IMPORTED","126");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryBiscuitsCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/baking%20needs.jpg","BAKING NEEDS","127");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryBiscuitsCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/jam.jpeg","JAM & HONEY","128");
        catagoryList.add(beanCategoryGrocery);
    }
}
