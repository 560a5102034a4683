/*
 * Runs the wallet home screen. On open it loads the signed-in user's balance from the SQL server
 * in a background task, shows it and stores it on LoggedInUser, while a progress spinner pulses by
 * alternating two animations. The tab strip acts as a menu: selecting or reselecting a tab opens
 * the pay, add-money, transfer, history, accept-money or KYC screen, or fetches the balance again.
 * Adding money is started for a result with request code 123, and a successful result reloads this
 * screen so the balance is fetched afresh.
 */
package com.example.rajat.villagersp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.databaseconnection.SqlConnector;
import com.example.rajat.villagersp.models.LoggedInUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class VillagersWallet extends AppCompatActivity {


    private ProgressBar progressBar;
    private ProgressBar progressBartwo;
    private Animation animation_progress_one;
    private Animation animation_progress_two;
    private TextView walletBalance;

    private TabLayout tabLayoutWallet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.WalletSplashTheme);
        setContentView(R.layout.activity_villagers_wallet);

        walletBalance=(TextView)findViewById(R.id.walletBalance);
        progressBartwo = (ProgressBar) findViewById(R.id.progressBarCircleTwo);

        animation_progress_one = AnimationUtils.loadAnimation(this, R.anim.fade_in_progress_wallet);
        animation_progress_two = AnimationUtils.loadAnimation(this, R.anim.fade_out_progress_wallet);

        Handler handler = new Handler();
        // After a 10 ms delay the spinner starts fading out; the two listeners then chain each
        // animation's end to the start of the other, so fade-out and fade-in alternate for as long
        // as the activity runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBartwo.startAnimation(animation_progress_two);

                // The listener is attached after startAnimation but within the same main-thread
                // runnable, so it is in place before any frame can end the animation.
                animation_progress_two.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        progressBartwo.startAnimation(animation_progress_one);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                animation_progress_one.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        progressBartwo.startAnimation(animation_progress_two);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }, 10);

        tabLayoutWallet=(TabLayout)findViewById(R.id.tabLayoutWallet);

        // The balance is fetched once at creation, before any tab is touched.
        FetchBalance fetchBalance=new FetchBalance();
        fetchBalance.execute();

        tabLayoutWallet.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Maps the selected tab position to an action: 0 pay, 1 fetch the balance again, 2 add
            // money for a result, 3 transfer, 4 history, 5 accept money, 6 KYC; any other position
            // does nothing.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int id=tabLayoutWallet.getSelectedTabPosition();
                if(id==0){
                    Intent intent=new Intent(getApplicationContext(),PayMoneyActivity.class);
                    startActivity(intent);
                }
                else if(id==1){
                    FetchBalance fetchBalance=new FetchBalance();
                    fetchBalance.execute();

                } else if(id==2){

                    Intent i=new Intent(VillagersWallet.this, AddMoneyInWallet.class);
                    // Request code 123 is the value onActivityResult matches to recognise this
                    // flow.
                    startActivityForResult(i,123);
                } else if(id==3){
                    Intent intent=new Intent(getApplicationContext(), TransferMoney.class);
                    startActivity(intent);
                } else if(id==4){
                    Intent intent=new Intent(getApplicationContext(), WalletHistory.class);
                    startActivity(intent);
                } else if(id==5){
                    Intent intent=new Intent(getApplicationContext(), AcceptMoneyActivity.class);
                    startActivity(intent);
                } else if(id==6){
                    Intent intent=new Intent(getApplicationContext(), KycActivity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int id=tabLayoutWallet.getSelectedTabPosition();
                if(id==0){
                    Intent intent=new Intent(getApplicationContext(),PayMoneyActivity.class);
                    startActivity(intent);
                }
                else if(id==1){
                    FetchBalance fetchBalance=new FetchBalance();
                    fetchBalance.execute();

                } else if(id==2){

                    Intent i=new Intent(VillagersWallet.this, AddMoneyInWallet.class);
                    startActivityForResult(i,123);
                } else if(id==3){
                    Intent intent=new Intent(getApplicationContext(), TransferMoney.class);
                    startActivity(intent);
                } else if(id==4){
                    Intent intent=new Intent(getApplicationContext(), WalletHistory.class);
                    startActivity(intent);
                } else if(id==5){
                    Intent intent=new Intent(getApplicationContext(), AcceptMoneyActivity.class);
                    startActivity(intent);
                } else if(id==6){
                    Intent intent=new Intent(getApplicationContext(), KycActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==123){
            if(resultCode==RESULT_OK){
                String result=data.getStringExtra("result");
                Toast.makeText(VillagersWallet.this,"Money Added Successfully",Toast.LENGTH_SHORT).show();

                Intent intent=new Intent(getApplicationContext(),VillagersWallet.class);
                startActivity(intent);
                finish();
            }
            if(resultCode==RESULT_CANCELED){
                Toast.makeText(VillagersWallet.this,"Cancelled",Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Reads the Balance column of the User_Info row whose UserId is the logged-in user's id.
     * doInBackground leaves its outcome in isSuccess, balance and msg, and onPostExecute reads
     * them on the main thread to either show and store the balance or toast msg.
     */
    private class FetchBalance extends AsyncTask<String,String,String>{
        String msg = "";
        Boolean isSuccess = false;
        String balance;
        ProgressDialog progressDialog;

        PreparedStatement pstmt;
        ResultSet rs;

        LoggedInUser loggedInUser;


        @Override
        protected void onPreExecute() {

            loggedInUser=new LoggedInUser(getApplicationContext());
        }

        @Override
        protected String doInBackground(String... strings) {

            SqlConnector sqlConnector = new SqlConnector();
            // try-with-resources closes the connection when the block ends, whether or not the
            // query succeeds; a null connection only sets msg, leaving isSuccess false.
            try (Connection con = sqlConnector.getConnection()) {
                if (con == null) {
                    msg = "Error in connection with SQL server";
                } else {
                    // The user id is bound as a parameter rather than concatenated into the SQL.
                    String query=" select Balance from User_Info where UserId=?";
                    pstmt=con.prepareStatement(query);
                    loggedInUser=new LoggedInUser(getApplicationContext());
                    pstmt.setString(1,loggedInUser.getUser_id());
                    rs=pstmt.executeQuery();

                    // Only the first matching row is read; if none matches, isSuccess stays false
                    // and onPostExecute takes the toast branch with msg unchanged.
                    if(rs.next()){
                        balance=rs.getString("Balance");

                        isSuccess=true;

                    }else{
                        isSuccess=false;
                    }
                }
            } catch (Exception ex) {
                // the dialog is never created, so guard before dismissing
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Any failure, from connecting to reading the column, ends here and sets msg to
                // "Exceptions" for the toast.
                Log.d("----Ex---", ex.toString());
                isSuccess = false;
                msg = "Exceptions";

            }

            // The returned msg becomes onPostExecute's argument; success is signalled by
            // isSuccess, not by this value.
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {

            // onPostExecute runs on the main thread, so walletBalance can be updated here; the
            // same value is also passed to setUser_balance on a new LoggedInUser.
            if(isSuccess){

                walletBalance.setText(balance);
                LoggedInUser loggedInUser1=new LoggedInUser(getApplicationContext());
                loggedInUser1.setUser_balance(balance);

            }else{
                Toast.makeText(VillagersWallet.this,msg,Toast.LENGTH_SHORT).show();
            }

        }
    }
}
