/*
 * Shows a fixed set of seed categories, each an image address plus a caption, in a two-column
 * grid. onCreateView makes the empty list and fills it through fetchCatagories before the adapter
 * is created over it. No loading happens later, so the five entries are complete when the grid
 * first lays out.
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
import com.example.rajat.villagersp.adapters.AdapterAgricultureSeedsCategory;
import com.example.rajat.villagersp.models.BeanForAgricultureSeedsCategory;

import java.util.ArrayList;
import java.util.List;

public class AgricultureSeedsTabFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Holds only the most recently created entry. Each call in fetchCatagories makes a new object,
     * so earlier list items keep their own values.
     */
    BeanForAgricultureSeedsCategory beanCategory;
    AdapterAgricultureSeedsCategory categoryAdapter;
    List<BeanForAgricultureSeedsCategory> catagoryList;

    public AgricultureSeedsTabFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_agriculture_seeds_tab, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_for_agriculture_seeds_categories);
        catagoryList = new ArrayList<>();
        fetchCatagories();

        // With two columns, the five entries form rows of two, two and one.
        RecyclerView.LayoutManager mLayoutManager= new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(mLayoutManager);
        // Declares that the RecyclerView's own size does not depend on its contents, which lets
        // adapter updates avoid resizing the view.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        categoryAdapter=new AdapterAgricultureSeedsCategory(getContext(),catagoryList);
        recyclerView.setAdapter(categoryAdapter);
        // The list is already complete here, so this call only makes the adapter redraw every row.
        categoryAdapter.notifyDataSetChanged();

        return view;
    }

    private void fetchCatagories() {
        // Spaces in the image addresses are already percent-encoded as %20, so the adapter
        // receives them ready to use as links.
        beanCategory = new BeanForAgricultureSeedsCategory("http://www.shop-host.example/lifestyle%20image/agriculture/hybrid%20drop.jpeg", "HYBRID FIELD CROPS");
        catagoryList.add(beanCategory);
        beanCategory = new BeanForAgricultureSeedsCategory("http://www.shop-host.example/lifestyle%20image/agriculture/hybrid%20vegetables.jpg", "HYBRID VEGETABLES");
        catagoryList.add(beanCategory);
        beanCategory = new BeanForAgricultureSeedsCategory("http://www.shop-host.example/lifestyle%20image/agriculture/selection%20varities.jpg", "SELECTION VARIETIES");
        catagoryList.add(beanCategory);
        beanCategory = new BeanForAgricultureSeedsCategory("http://www.shop-host.example/lifestyle%20image/agriculture/research%20wheat.jpeg", "RESEARCH WHEAT");
        catagoryList.add(beanCategory);
        beanCategory = new BeanForAgricultureSeedsCategory("http://www.shop-host.example/lifestyle%20image/agriculture/research%20paddy.jpg", "RESEARCH PADDY");
        catagoryList.add(beanCategory);
    }
}
