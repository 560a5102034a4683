/*
 * Lists the logged-in user's gift vouchers. onCreate warns and opens NoConncetion when no network
 * is active, then prePareData runs GetGiftVouchers. That task reads every GiftVoucher row for the
 * user over JDBC into mylist off the main thread and, back on the main thread, attaches an
 * AdapterYourGiftVouchers over that list to the RecyclerView.
 */
package com.example.rajat.villagersp.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.databaseconnection.SqlConnector;
import com.example.rajat.villagersp.models.BeanYourGiftVouchers;
import com.example.rajat.villagersp.models.LoggedInUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class YourGiftVoucherActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    private AdapterYourGiftVouchers myAdapter;
    BeanYourGiftVouchers beanYourGiftVouchers;
    /**
     * Filled from the background thread and handed to the adapter only in onPostExecute, after
     * loading has finished.
     */
    public List<BeanYourGiftVouchers> mylist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Gift Vouchers");
        setContentView(R.layout.activity_your_gift_vouchers);
        getSupportActionBar().setHomeButtonEnabled(true);
        mylist.clear();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
            }
        } else {
            // not connected to the internet
            Toast.makeText(this, "NOT CONNECTED TO INTERNET", Toast.LENGTH_SHORT).show();
            Intent intent=new Intent(this,NoConncetion.class);
            startActivity(intent);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler_your_gift_vouchers);
        prePareData();

    }


    public void prePareData() {

        // The empty-string argument is not read by doInBackground.
        new GetGiftVouchers().execute("");
    }


    //Loads all gift vouchers of the logged-in user
    public class GetGiftVouchers extends AsyncTask<String, String, String> {
        LoggedInUser loggedInUser;
        String msg = "";
        Boolean isSuccess = false;
        String giftVoucherId;
        String giftVoucherAmnt;
        String giftVoucherStatus;

        @Override
        protected void onPreExecute() {

           // Created in onPreExecute on the main thread, before doInBackground reads the user id.
           loggedInUser = new LoggedInUser(getApplicationContext());

        }

        @Override
        protected String doInBackground(String... params) {
            // try-with-resources closes the connection on every path, including when an exception
            // is caught.
            try (Connection con = new SqlConnector().getConnection()) {
                if (con == null) {
                    msg = "Error in connection with SQL server";
                } else {

                PreparedStatement pstmt = con.prepareStatement("select * from GiftVoucher where UserId=?");
                        pstmt.setString(1,loggedInUser.getUser_id());
                ResultSet rs=  pstmt.executeQuery();

                    while(rs.next()) {

                         giftVoucherId= rs.getString("GVId");
                         giftVoucherAmnt= rs.getString("GVAmt");
                         giftVoucherStatus= rs.getString("GVStatus");

                        beanYourGiftVouchers=new BeanYourGiftVouchers(giftVoucherId,giftVoucherAmnt,giftVoucherStatus);
                        mylist.add(beanYourGiftVouchers);

                // isSuccess is set inside the loop, so it stays false when the user has no
                // vouchers; with msg still empty, no toast is shown and no adapter is attached.
                isSuccess=true;
                    }

                }
            } catch (Exception e) {
                Log.d("----Ex---", e.toString());
                isSuccess = false;
                msg = "Exceptions";
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {

            if (isSuccess) {


                myAdapter = new AdapterYourGiftVouchers(mylist);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();

            } else if (!msg.equals("")) {
                // Only failures that set msg, a missing connection or an exception, reach the user
                // as a toast.
                Toast.makeText(YourGiftVoucherActivity.this, msg, Toast.LENGTH_SHORT).show();
            }


        }
    }
}
