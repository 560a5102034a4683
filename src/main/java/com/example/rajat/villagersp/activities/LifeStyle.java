/*
 * Hosts the lifestyle section's screens as fragments swapped inside one frame, starting with
 * LifestyleMainFragment. The toolbar up arrow and the Back key share one rule: look at the
 * fragment currently in the frame and pop its named back-stack entry, or leave the activity when
 * no named fragment is showing. A submitted search replaces the frame's contents with
 * SearchFragment, passing the query and the caller's name as arguments. The slider callbacks only
 * show a toast or log the page.
 */
package com.example.rajat.villagersp.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.fragments.LifestyleMainFragment;
import com.example.rajat.villagersp.fragments.ProductDescriptionFragment;
import com.example.rajat.villagersp.fragments.ProductListFragment;
import com.example.rajat.villagersp.fragments.SearchFragment;
import com.example.rajat.villagersp.fragments.SubCatagoriesFragment;
import com.example.rajat.villagersp.models.BeanForSearchedProductList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LifeStyle extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, SearchView.OnQueryTextListener {

    String[] contacts_name;
    Toolbar toolbar;
    int count = 0;
    SliderLayout sliderLayout;
    HashMap<String, Integer> HashMapForLocalRes;
    HashMap<String, String> HashMapForURL;
    String searchQuery = null;

    List<BeanForSearchedProductList> productList;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks up its styles;
        // setting it later would not restyle views already inflated.
        setTheme(R.style.LifeStyleActivityTheme);
        setContentView(R.layout.activity_life_style);
        toolbar = (Toolbar) findViewById(R.id.toolbar_on_lifestyle);
        setSupportActionBar(toolbar);
        // setSupportActionBar has to run first, because until then getSupportActionBar returns
        // null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        setTitle("LifeStyle");

        productList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerSearchProduct1);

        // The up arrow uses the same checks as onBackPressed: it pops back-stack entries by the
        // name of the fragment in the frame, and it only finishes the activity when none of the
        // named fragments is showing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_on_lifestyle_activity);

                if (fragment instanceof SubCatagoriesFragment) {
                    // With POP_BACK_STACK_INCLUSIVE this removes the entry with this name and
                    // every entry added after it. If no entry has the name, nothing is popped and
                    // the frame stays as it is.
                    getSupportFragmentManager().popBackStack("subCategoryFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (fragment instanceof ProductListFragment) {

                    getSupportFragmentManager().popBackStack("productListFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                } else if (fragment instanceof ProductDescriptionFragment) {
                    getSupportFragmentManager().popBackStack("productDescriptionFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                } else
                    finish();

            }
        });
        // The starting fragment is placed with replace and gets no back-stack entry, so while it
        // is showing neither handler pops anything and the activity closes.
        Fragment lifestyleMainFragment = new LifestyleMainFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_on_lifestyle_activity, lifestyleMainFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Every slide click gets the same toast, and the clicked slider is not inspected.
        Toast.makeText(this, "Coming Soon", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_on_lifestyle_activity);

        // For example, with a ProductListFragment in the frame, Back pops "productListFragment"
        // and everything pushed after it. With SearchFragment showing, no branch matches and the
        // default back handling closes the activity.
        if (fragment instanceof SubCatagoriesFragment) {
            getSupportFragmentManager().popBackStack("subCategoryFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (fragment instanceof ProductListFragment) {
            getSupportFragmentManager().popBackStack("productListFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (fragment instanceof ProductDescriptionFragment) {
            getSupportFragmentManager().popBackStack("productDescriptionFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else
            super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menuitems, menu);
        MenuItem item = menu.findItem(R.id.actionsearch);
        // The action view is the SearchView declared on the actionsearch menu item. Registering
        // this activity as its listener sends submissions to onQueryTextSubmit.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // An empty submission only clears searchQuery and leaves the current fragment in place.
        if (query.equals(""))
            searchQuery = null;
        else {
            searchQuery = query;
            Bundle bundle = new Bundle();
            // SearchFragment receives the query under "newText" and the caller's name under
            // "activity_name" in its arguments.
            bundle.putString("newText", searchQuery);
            Fragment searchFragment = new SearchFragment();
            bundle.putString("activity_name", "lifestyle");
            searchFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The results replace whatever is in the frame and get no back-stack entry, so Back
            // from the results skips the named pops and closes the activity.
            fragmentTransaction.replace(R.id.frame_on_lifestyle_activity, searchFragment);
            fragmentTransaction.commit();
        }
        // Returning true marks the submission as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing is ignored, and results change only when a query is submitted.
        return true;
    }

}
