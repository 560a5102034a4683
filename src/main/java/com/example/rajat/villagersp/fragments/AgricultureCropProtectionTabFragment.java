/*
 * Shows a fixed set of crop protection categories, each an image address plus a caption, in a
 * two-column grid. onCreateView makes the empty list and fills it through fetchCatagories. Only
 * then does it build the adapter over the list, so all entries are there for the first layout.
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
import com.example.rajat.villagersp.adapters.AdapterAgricultureCropProtectionCategory;
import com.example.rajat.villagersp.models.BeanForAgricultureCropProtectionCategory;

import java.util.ArrayList;
import java.util.List;

public class AgricultureCropProtectionTabFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Reused for each new entry in fetchCatagories. Each add stores a separate object, so
     * reassigning this field leaves earlier entries unchanged.
     */
    BeanForAgricultureCropProtectionCategory beanCategory;
    AdapterAgricultureCropProtectionCategory categoryAdapter;
    List<BeanForAgricultureCropProtectionCategory> catagoryList;

    public AgricultureCropProtectionTabFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_agriculture_crop_protection_tab, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_for_agriculture_crop_protection_categories);
        catagoryList = new ArrayList<>();
        fetchCatagories();

        // Two columns: the three categories fill one row of two, then a second row holding a
        // single item.
        RecyclerView.LayoutManager mLayoutManager= new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(mLayoutManager);
        // Fixed size tells the RecyclerView that adapter changes never alter its own dimensions,
        // so content updates can skip a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        categoryAdapter=new AdapterAgricultureCropProtectionCategory(getContext(),catagoryList);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();

        return view;
    }

    private void fetchCatagories() {
        // Entries appear in the grid in the order they are added here.
        beanCategory = new BeanForAgricultureCropProtectionCategory("http://www.shop-host.example/lifestyle%20image/agriculture/fungucides.jpg", "FUNGICIDES");
        catagoryList.add(beanCategory);
        beanCategory = new BeanForAgricultureCropProtectionCategory("http://www.shop-host.example/lifestyle%20image/agriculture/herbicides.jpg", "HERBICIDES");
        catagoryList.add(beanCategory);
        beanCategory = new BeanForAgricultureCropProtectionCategory("http://www.shop-host.example/lifestyle%20image/agriculture/insectisides.jpg", "INSECTICIDES");
        catagoryList.add(beanCategory);
    }
}
