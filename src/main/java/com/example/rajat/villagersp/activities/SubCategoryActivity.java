/*
 * Shows a fixed set of nine sub-category tiles in a two-column grid. onCreate looks up the
 * RecyclerView in initViews and fills subCategoryList in getData. It then sets a GridLayoutManager
 * and attaches SubCategoryAdapter over that list. initViews must run before the RecyclerView is
 * configured, because it is the only place recycler_for_sub_categories is assigned.
 */
package com.example.rajat.villagersp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.adapters.SubCategoryAdapter;
import com.example.rajat.villagersp.models.SubCategory;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryActivity extends AppCompatActivity {


    private RecyclerView recycler_for_sub_categories;
    List<SubCategory> subCategoryList;
    /**
     * A scratch field that getData reuses for each entry; it ends up pointing at the last item.
     */
    SubCategory subCategory;
    SubCategoryAdapter subCategoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Sub Categories");
        setContentView(R.layout.activity_sub_category);

        subCategoryList = new ArrayList<>();

        initViews();

        // The list is filled before the adapter is created, so the adapter has all nine items when
        // it is attached.
        getData();

        // Span count 2 lays the items out as two per row; nine items give five rows, with one item
        // alone in the last row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(),2);
        recycler_for_sub_categories.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // measuring itself again.
        recycler_for_sub_categories.setHasFixedSize(true);
        // Nested scrolling is turned off so the grid does not coordinate scrolling with an
        // enclosing scrolling view.
        recycler_for_sub_categories.setNestedScrollingEnabled(false);

        subCategoryAdapter = new SubCategoryAdapter(getApplicationContext(),subCategoryList);
        recycler_for_sub_categories.setAdapter(subCategoryAdapter);
        subCategoryAdapter.notifyDataSetChanged();


    }

    private void initViews(){
        recycler_for_sub_categories = (RecyclerView)findViewById(R.id.recycler_for_sub_categories);
    }

    /**
     * Each entry pairs the same logo drawable with a label. Every call to new creates a distinct
     * object, so reusing the field does not make the list items share an instance.
     */
    private void getData(){
        subCategory = new SubCategory(R.drawable.villagerslogo,"First");
        subCategoryList.add(subCategory);
        subCategory = new SubCategory(R.drawable.villagerslogo,"Second");
        subCategoryList.add(subCategory);
        subCategory = new SubCategory(R.drawable.villagerslogo,"Third");
        subCategoryList.add(subCategory);
        subCategory = new SubCategory(R.drawable.villagerslogo,"Fourth");
        subCategoryList.add(subCategory);
        subCategory = new SubCategory(R.drawable.villagerslogo,"Fifth");
        subCategoryList.add(subCategory);
        subCategory = new SubCategory(R.drawable.villagerslogo,"Sixth");
        subCategoryList.add(subCategory);
        subCategory = new SubCategory(R.drawable.villagerslogo,"Seventh");
        subCategoryList.add(subCategory);
        subCategory = new SubCategory(R.drawable.villagerslogo,"Eight");
        subCategoryList.add(subCategory);
        subCategory = new SubCategory(R.drawable.villagerslogo,"Nine");
        subCategoryList.add(subCategory);
    }
}
