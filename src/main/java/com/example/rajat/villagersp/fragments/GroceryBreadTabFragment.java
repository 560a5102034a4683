/*
 * Shows the bread, dairy and fresh-food sub-categories in a two-column grid. onCreateView creates
 * a new list, fills it through fetchCatagories, and only then builds the adapter over it, so the
 * grid has its items from the first layout pass.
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
import com.example.rajat.villagersp.adapters.AdapterGroceryBreadCategory;
import com.example.rajat.villagersp.models.BeanForGroceryBreadCategory;

import java.util.ArrayList;
import java.util.List;

public class GroceryBreadTabFragment extends Fragment {

    List<BeanForGroceryBreadCategory> catagoryList;
    AdapterGroceryBreadCategory categoryAdapter;
    private RecyclerView recyclerView;
    /**
     * Reused for each entry; since every add stores a new object, reassigning this field leaves
     * earlier items intact.
     */
    BeanForGroceryBreadCategory beanCategoryGrocery;

    /**
     * Only delegates to the superclass.
     */
    public void onResume() {
        super.onResume();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_grocery_bread_tab,container,false);
        recyclerView=(RecyclerView) view.findViewById(R.id.recycler_for_grocery_bread_catagories);
        // A fresh list on each view creation stops the entries from being added twice when the
        // view is recreated.
        catagoryList = new ArrayList<>();
        fetchCatagories();
        // Five entries in two columns give three rows, with one item in the last row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Hands scrolling to an enclosing scrolling parent rather than to the grid itself.
        recyclerView.setNestedScrollingEnabled(false);
        categoryAdapter = new AdapterGroceryBreadCategory(getContext(),catagoryList);
        recyclerView.setAdapter(categoryAdapter);
        // The list was complete before setAdapter, so this refresh has nothing new to show.
        categoryAdapter.notifyDataSetChanged();

        return view;
    }

    /**
     * Each entry is an image URL, a label and a numeric string, added in display order.
     */
    private void fetchCatagories() {
        beanCategoryGrocery=new BeanForGroceryBreadCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/bread%20dairy.jpeg","BREAD DIARY","130");
        catagoryList.add(beanCategoryGrocery);

        // Shares the value "130" with the entry above; both are kept as separate list items, since
        // the list does not check for duplicates.
        beanCategoryGrocery=new BeanForGroceryBreadCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/dairy%20product.jpeg","DAIRY","130");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryBreadCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/eggs.jpg","EGGS","75");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryBreadCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/fresh%20food.jpeg","FRESH FOOD","76");
        catagoryList.add(beanCategoryGrocery);

        beanCategoryGrocery=new BeanForGroceryBreadCategory(
                "http://www.shop.example/lifestyle%20image/villagers%20basket/meals.jpeg","MEALS","77");
        catagoryList.add(beanCategoryGrocery);
    }
}
