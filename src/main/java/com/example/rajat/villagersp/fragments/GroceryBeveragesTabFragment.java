/*
 * Shows the beverage sub-categories as a two-column grid. onCreateView creates a fresh list and
 * fills it with fixed entries in fetchCatagories. It then attaches a grid layout and an adapter
 * over that same list.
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
import com.example.rajat.villagersp.adapters.AdapterGroceryBeveragesCategory;
import com.example.rajat.villagersp.models.BeanForGroceryBeveragesCategory;

import java.util.ArrayList;
import java.util.List;

public class GroceryBeveragesTabFragment extends Fragment {

    List<BeanForGroceryBeveragesCategory> catagoryList;
    AdapterGroceryBeveragesCategory categoryAdapter;
    private RecyclerView recyclerView;
    /**
     * Scratch reference reused for each new entry; every add stores a distinct object, so
     * reassigning this field does not alter earlier items.
     */
    BeanForGroceryBeveragesCategory beanCategoryGrocery;

    /**
     * Only calls through to the superclass, so nothing is refreshed on resume.
     */
    public void onResume() {
        super.onResume();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_grocery_beverages_tab,container,false);
        recyclerView=(RecyclerView) view.findViewById(R.id.recycler_for_grocery_beverages_catagories);
        // A new list for each view creation keeps the entries from doubling when the view is
        // rebuilt, for example on return from the back stack.
        catagoryList = new ArrayList<>();
        fetchCatagories();
        // Two columns, so the eight entries below fill four rows.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize lets RecyclerView skip re-measuring itself when items change, and
        // turning off nested scrolling lets an enclosing scrolling parent carry the scroll.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        categoryAdapter = new AdapterGroceryBeveragesCategory(getContext(),catagoryList);
        recyclerView.setAdapter(categoryAdapter);
        // The list is already full when the adapter is set, so this notify only repeats what
        // setAdapter already shows.
        categoryAdapter.notifyDataSetChanged();

        return view;
    }

    /**
     * Each entry holds an image URL, a display label and a numeric string, added in the order they
     * appear on screen.
     */
    private void fetchCatagories() {
        beanCategoryGrocery=new BeanForGroceryBeveragesCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/energy%20drink.jpg","ENERGY DRINKS","55");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryBeveragesCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/tea%20cofee.jpeg","TEA COFFEE","174");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryBeveragesCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/fruit%20drink.jpeg","FRUIT DRINKS","62");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryBeveragesCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/organic%20beverages.jpeg","ORGANIC BEVERAGES","63");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryBeveragesCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/juices.jpeg","JUICES","63");
        catagoryList.add(beanCategoryGrocery);

        // The last three entries carry an empty image string and mixed-case labels, unlike the
        // upper-case entries above.
        beanCategoryGrocery=new BeanForGroceryBeveragesCategory(
                "","Health Drink","56");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryBeveragesCategory(
                "","Mineral Water","57");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryBeveragesCategory(
                "","Soft Drink","58");
        catagoryList.add(beanCategoryGrocery);
    }
}
