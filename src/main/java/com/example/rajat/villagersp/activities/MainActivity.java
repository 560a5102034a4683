/*
 * Nine buttons share one click handler that maps each view id to the activity it opens, and a
 * submitted action-bar query is sent to SearchProductActivity. initViews must run before
 * initListeners, because the listeners are attached to the fields it fills.
 */
package com.example.rajat.villagersp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.example.rajat.villagersp.R;

/**
 * Home after login: one button for each screen that is opened from here, and a search in the
 * action bar that opens SearchProductActivity.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, SearchView.OnQueryTextListener {

    private Button lifestyleBtn, groceryBtn, agricultureBtn, myCartBtn, myAccountBtn, walletBtn,
            giftCardBtn, giftVoucherBtn, referAndEarnBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle("Villagers");

        initViews();
        initListeners();
    }

    private void initViews() {
        lifestyleBtn = (Button) findViewById(R.id.lifestyleBtn);
        groceryBtn = (Button) findViewById(R.id.groceryBtn);
        agricultureBtn = (Button) findViewById(R.id.agricultureBtn);
        myCartBtn = (Button) findViewById(R.id.myCartBtn);
        myAccountBtn = (Button) findViewById(R.id.myAccountBtn);
        walletBtn = (Button) findViewById(R.id.walletBtn);
        giftCardBtn = (Button) findViewById(R.id.giftCardBtn);
        giftVoucherBtn = (Button) findViewById(R.id.giftVoucherBtn);
        referAndEarnBtn = (Button) findViewById(R.id.referAndEarnBtn);
    }

    private void initListeners() {
        lifestyleBtn.setOnClickListener(this);
        groceryBtn.setOnClickListener(this);
        agricultureBtn.setOnClickListener(this);
        myCartBtn.setOnClickListener(this);
        myAccountBtn.setOnClickListener(this);
        walletBtn.setOnClickListener(this);
        giftCardBtn.setOnClickListener(this);
        giftVoucherBtn.setOnClickListener(this);
        referAndEarnBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click from a view whose id has no case here does nothing.
        switch (v.getId()) {
            case R.id.lifestyleBtn:
                startActivity(new Intent(MainActivity.this, LifeStyle.class));
                break;
            case R.id.groceryBtn:
                startActivity(new Intent(MainActivity.this, Grocery.class));
                break;
            case R.id.agricultureBtn:
                startActivity(new Intent(MainActivity.this, Agriculture.class));
                break;
            case R.id.myCartBtn:
                startActivity(new Intent(MainActivity.this, MyCart.class));
                break;
            case R.id.myAccountBtn:
                startActivity(new Intent(MainActivity.this, MyAccount.class));
                break;
            case R.id.walletBtn:
                // The wallet button opens SplashScreenWallet rather than a wallet screen directly.
                startActivity(new Intent(MainActivity.this, SplashScreenWallet.class));
                break;
            case R.id.giftCardBtn:
                startActivity(new Intent(MainActivity.this, YourGiftCardActivity.class));
                break;
            case R.id.giftVoucherBtn:
                startActivity(new Intent(MainActivity.this, YourGiftVoucherActivity.class));
                break;
            case R.id.referAndEarnBtn:
                startActivity(new Intent(MainActivity.this, ReferAndEarn.class));
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item's action view is a SearchView, and this activity takes its submits.
        getMenuInflater().inflate(R.menu.menuitems, menu);
        MenuItem item = menu.findItem(R.id.actionsearch);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty submit opens nothing. Returning true in both cases tells the SearchView the
        // query was handled, so its default action does not run.
        if (!query.equals("")) {
            Intent intent = new Intent(MainActivity.this, SearchProductActivity.class);
            intent.putExtra("newText", query);
            // SearchProductActivity builds its result adapter on the application context, which is
            // none of LifeStyle, Grocery or Agriculture, so a category name here would make a tap
            // on a result fail its cast. "main" names no category: the results are listed only.
            intent.putExtra("activity_name", "main");
            startActivity(intent);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return true;
    }
}
