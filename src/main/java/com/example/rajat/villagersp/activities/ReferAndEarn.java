/*
 * Lists the users who registered with the logged-in user's id as their referral code, and lets the
 * user share that code. onCreate checks connectivity, reads the id from LoggedInUser, shows it,
 * and starts ReferredList. That task shows a progress dialog that cannot be dismissed, queries the
 * SQL server on a background thread, and fills the shared mylist. onPostExecute then binds the
 * list to the RecyclerView or reports a message. The share icon sends the store link and the code
 * as plain text through a chooser.
 */
package com.example.rajat.villagersp.activities;

import android.app.ProgressDialog;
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.databaseconnection.SqlConnector;
import com.example.rajat.villagersp.models.BeanReferAndEarn;
import com.example.rajat.villagersp.models.LoggedInUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class ReferAndEarn extends AppCompatActivity {


    /**
     * Written by the background task and read by the adapter. onPreExecute clears it, so a
     * repeated fetch does not append duplicates.
     */
    public List<BeanReferAndEarn> mylist = new ArrayList<BeanReferAndEarn>();
    TextView no_referral_textView;
    private AdapterReferAndEarn myAdapter;
    /**
     * Holds the logged-in user's id, which serves both as the code shown and shared and as the
     * ReferralId value searched for.
     */
    String referralCode = "";
    public RecyclerView recyclerView;
    private ProgressDialog pDialog;
    Context context;
    TextView referid;
    private ImageView share_icon_refer_and_earn;
    static int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Only the no-network case acts. onCreate does not return afterwards, so the views are
        // still set up and the fetch below still starts.
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {

            }
            else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {

            }
        } else {
            Toast.makeText(ReferAndEarn.this, "NOT CONNECTED TO INTERNET", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(ReferAndEarn.this,NoConncetion.class);
            startActivity(intent);
        }

        share_icon_refer_and_earn = (ImageView)findViewById(R.id.share_icon_refer_and_earn);
        referid = (TextView)findViewById(R.id.user_id_refer_and_earn);
        no_referral_textView = (TextView)findViewById(R.id.no_referral_textView);

        getSupportActionBar().setHomeButtonEnabled(true);


        recyclerView = (RecyclerView)findViewById(R.id.recycler_refer_and_earn);

        // Must be set before fetchRefferals, which hands this value to the task.
        referralCode = new LoggedInUser(getApplicationContext()).getUser_id();

        fetchRefferals();

        referid.setText(referralCode);

        share_icon_refer_and_earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.shopapp" +  "\n" +
                        "Use My Referral Code: " + referralCode);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });

    }

        public void fetchRefferals() {

            // The code arrives in doInBackground as params[0]. AsyncTask runs doInBackground off
            // the main thread and runs onPreExecute and onPostExecute on it.
            new ReferredList().execute(referralCode);
        }


        /**
         * msg and isSuccess carry the outcome from doInBackground to onPostExecute. The other
         * fields are scratch values for the current row.
         */
        public class ReferredList extends AsyncTask<String, String, String> {
        String msg = "", userId , userType;
        Boolean isSuccess = false;
            List listForUserId;
            BeanReferAndEarn beanReferAndEarn;

        @Override
        protected void onPreExecute() {
        pDialog = new ProgressDialog(ReferAndEarn.this);
        pDialog.setMessage("Please wait...");
            // The dialog cannot be cancelled, so it stays up until onPostExecute, and every branch
            // there dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
            mylist.clear();
    }


        @Override
        protected String doInBackground(String... params) {

            referralCode = params[0];

            Log.d("Async", "Enterd");

        // try-with-resources closes the connection when the block ends, including after an
        // exception. A null connection is simply not closed.
        try (Connection con = new SqlConnector().getConnection()) {
            Log.d("Try","Enterd");

            if (con == null) {
                Log.d("if", "Enterd");
                msg = "Error in connection with SQL server";
            } else {
                Log.d("else", "Enterd");

                // Joins user_info with User_LoginInfo on UserId to get each referred user's type.
                // The code is bound as a parameter rather than concatenated into the SQL.
                String query = "select uin.UserId ,UserType from user_info as uin inner join User_LoginInfo as ulin on uin.UserId=ulin.UserId where ReferralId=?";
                PreparedStatement pstmt = con.prepareStatement(query);
                pstmt.setString(1, referralCode);
                ResultSet rs = pstmt.executeQuery();
                while (rs.next()) {
                    Log.d("while1", "Enterd");
                    userId = rs.getString("UserId");
                    userType = rs.getString("UserType");
                    beanReferAndEarn = new BeanReferAndEarn(userId,userType);
                    Log.d("bean",beanReferAndEarn.getUserId());
                    mylist.add(beanReferAndEarn);
                }


            }
            // Outcomes: rows found give isSuccess true and "Referrals"; a connection with no rows
            // gives "No Referrals"; a null connection keeps the connection-error message; any
            // exception gives "Exceptions". For example, three matching rows produce a three-item
            // list and the success branch.
            if(mylist.size() != 0){
                isSuccess = true;
                msg = "Referrals";
            }else if (con != null) {
                isSuccess = false;
                msg = "No Referrals";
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
            if(pDialog.isShowing()){
                pDialog.dismiss();
            }
            Log.d("msg",msg);
            no_referral_textView.setVisibility(View.GONE);
            // Each successful fetch builds a new adapter over mylist and a new
            // LinearLayoutManager.
            myAdapter = new AdapterReferAndEarn(mylist);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            myAdapter.notifyDataSetChanged();
        }
        else {
            if(pDialog.isShowing()){
                pDialog.dismiss();
            }
            // "No Referrals" is the only failure that shows no toast; no_referral_textView is left
            // as the layout sets it.
            if (!msg.equals("No Referrals")) {
                Toast.makeText(ReferAndEarn.this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

}
