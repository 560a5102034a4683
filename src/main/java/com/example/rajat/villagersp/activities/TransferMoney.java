/*
 * Builds a two-tab screen whose ViewPager pages are a ToFriendFragment and a
 * ToBankAccountFragment, with the tab strip driven by the pager.
 */
package com.example.rajat.villagersp.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.adapters.ViewPagerAdapterForTransferMoney;
import com.example.rajat.villagersp.fragments.ToBankAccountFragment;
import com.example.rajat.villagersp.fragments.ToFriendFragment;

public class TransferMoney extends AppCompatActivity {


    ViewPagerAdapterForTransferMoney viewPagerAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views use it.
        setTheme(R.style.WalletSplashTheme);
        setContentView(R.layout.activity_transfer_money);


        tabLayout=(TabLayout) findViewById(R.id.tabLayoutTranferMoney);
        viewPager=(ViewPager)findViewById(R.id.viewPagerTranferMoney);

        viewPagerAdapter=new ViewPagerAdapterForTransferMoney(getSupportFragmentManager());
        // Pages are added in order, so "To Friend" is position 0 and "To Bank" is position 1.
        viewPagerAdapter.addFragments(new ToFriendFragment(),"To Friend");
        viewPagerAdapter.addFragments(new ToBankAccountFragment(),"To Bank");


        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set first.
        tabLayout.setupWithViewPager(viewPager);



    }
}
