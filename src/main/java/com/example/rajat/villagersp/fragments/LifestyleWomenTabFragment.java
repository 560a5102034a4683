/*
 * Shows the women's lifestyle categories as a two-column image grid, mirroring the men's tab with
 * its own layout, adapter and bean types. onCreateView inflates the layout and creates an empty
 * list. fetchCatagories fills it with six fixed pairs of image URL and label, and then a
 * GridLayoutManager and the adapter are wired over that same list. Filling must come before
 * adapter creation, since the adapter receives the list reference and nothing adds to it
 * afterwards.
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
import com.example.rajat.villagersp.adapters.AdapterWomenLifestyleCatagory;
import com.example.rajat.villagersp.models.BeanForWomenCatagoryInLifestyle;

import java.util.ArrayList;
import java.util.List;

public class LifestyleWomenTabFragment extends Fragment {

    private RecyclerView recyclerView;
    List<BeanForWomenCatagoryInLifestyle> catagoryList;
    AdapterWomenLifestyleCatagory categoryAdapter;
    /**
     * Temporary holder reassigned for each bean; only the list keeps the six objects.
     */
    BeanForWomenCatagoryInLifestyle beanCategoryLifestyle;

    public LifestyleWomenTabFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lifestyle_women_tab, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_for_lifestyle_women_catagories);
        // Rebuilt each time the view is created, so a recreated view shows six entries, not
        // twelve.
        catagoryList = new ArrayList<>();
        fetchCatagories();
        // Span count 2 gives three rows for the six categories.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size lets RecyclerView skip re-measuring itself when items change, which holds
        // here since the list never changes after setup.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        categoryAdapter = new AdapterWomenLifestyleCatagory(getContext(),catagoryList);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();

        return view;
    }

    /**
     * The order here is the grid order and differs from the men's tab: FOOTWEAR is second and
     * SPORTS WEAR fourth.
     */
    private void fetchCatagories() {
        beanCategoryLifestyle = new BeanForWomenCatagoryInLifestyle("http://www.storefront.example/lifestyle%20image/main%20category%20name/clothing-women.jpeg","CLOTHING");
        catagoryList.add(beanCategoryLifestyle);
        beanCategoryLifestyle = new BeanForWomenCatagoryInLifestyle("http://www.storefront.example/lifestyle%20image/main%20category%20name/foot%20women.jpeg","FOOTWEAR");
        catagoryList.add(beanCategoryLifestyle);
        beanCategoryLifestyle = new BeanForWomenCatagoryInLifestyle("http://www.storefront.example/lifestyle%20image/main%20category%20name/acessories%20women.jpeg","ACCESSORIES");
        catagoryList.add(beanCategoryLifestyle);
        beanCategoryLifestyle = new BeanForWomenCatagoryInLifestyle("http://www.storefront.example/lifestyle%20image/main%20category%20name/sports%20women.jpeg","SPORTS WEAR");
        catagoryList.add(beanCategoryLifestyle);
        beanCategoryLifestyle = new BeanForWomenCatagoryInLifestyle("http://www.storefront.example/lifestyle%20image/main%20category%20name/watch%20women.jpeg","WATCHES");
        catagoryList.add(beanCategoryLifestyle);
        beanCategoryLifestyle = new BeanForWomenCatagoryInLifestyle("http://www.storefront.example/lifestyle%20image/main%20category%20name/bagpack.jpeg","BAG PACKS");
        catagoryList.add(beanCategoryLifestyle);

    }

}
