/*
 * Hosts the Agriculture section: a four-tab ViewPager whose tab strip is hidden whenever a
 * fragment fills the activity's frame and shown again once the back stack leaves the frame empty.
 * Back first unwinds the sub-category, product list and product description fragments by their
 * back-stack names and only then leaves the activity. A submitted search puts SearchFragment in
 * the frame, tagged with the section name "agriculture".
 */
package com.example.rajat.villagersp.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.adapters.AdapterForViewPagerInAgriculture;
import com.example.rajat.villagersp.fragments.ProductDescriptionFragment;
import com.example.rajat.villagersp.fragments.ProductListFragment;
import com.example.rajat.villagersp.fragments.SearchFragment;
import com.example.rajat.villagersp.fragments.SubCatagoriesFragment;

public class Agriculture extends AppCompatActivity implements SearchView.OnQueryTextListener {

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout tabsLayout;
    AdapterForViewPagerInAgriculture adapter;
    /**
     * Holds the last non-empty submitted query, and is reset to null by an empty submit.
     */
    String searchQuery = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.LifeStyleActivityTheme);
        setContentView(R.layout.activity_agriculture);
        toolbar = (Toolbar) findViewById(R.id.toolbar_on_agriculture);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        setTitle("Agriculture");

        // The up arrow goes through onBackPressed, so it unwinds the fragments in the frame the
        // same way the hardware back key does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The four tabs sit in frame_on_agriculture_activity itself. Fragments the adapters put in
        // that frame cover them, so the tabs show only while the frame holds no fragment.
        tabsLayout = (LinearLayout) findViewById(R.id.agriculture_tabs_layout);
        tabLayout = (TabLayout) findViewById(R.id.tabLayoutAgriculture);
        viewPager = (ViewPager) findViewById(R.id.viewPagerAgriculture);

        // The ViewPager sits in the activity's own layout, so its adapter takes the activity's
        // fragment manager rather than a child manager.
        adapter = new AdapterForViewPagerInAgriculture(getSupportFragmentManager(), 4);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // This runs after every back-stack change. For example, a pushed ProductListFragment fills
        // the frame and hides the tabs, and popping it again leaves the frame empty and shows
        // them.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_on_agriculture_activity);
                tabsLayout.setVisibility(fragment == null ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_on_agriculture_activity);

        // popBackStack with a name and POP_BACK_STACK_INCLUSIVE pops the entry with that name and
        // every entry added after it. The names here must match the names used when those
        // transactions were added to the back stack.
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
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        // The same menuitems menu and actionsearch item are used by MainActivity, with the
        // activity itself as the listener.
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        if (query.equals(""))
            searchQuery = null;
        else {
            searchQuery = query;
            Bundle bundle = new Bundle();
            // The query goes under "newText" and the section name under "activity_name", the same
            // keys MainActivity puts on its intent to SearchProductActivity.
            bundle.putString("newText", searchQuery);
            Fragment searchFragment = new SearchFragment();
            bundle.putString("activity_name", "agriculture");
            searchFragment.setArguments(bundle);
            // The tabs are hidden here directly because the replace below is not added to the back
            // stack, so the back-stack listener does not run for it.
            tabsLayout.setVisibility(View.GONE);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_on_agriculture_activity, searchFragment);
            fragmentTransaction.commit();
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning true marks the change as handled: typing does nothing, and a search runs only
        // on submit.
        return true;
    }

}
