/*
 * Shows the logged-in user's Villagers card and lets a free user upgrade to premium. onCreate
 * queues a Volley request for the wallet balance. It then either shows an empty card for a "Free"
 * user or runs GetGiftCard, which reads the card id and its assigned status over JDBC and formats
 * the number. A free user must pick a T-shirt size before the membership button opens
 * BecomePremiumMemberActivity under request code 123. A RESULT_OK reply records a transaction and
 * runs BecomePremium, which assigns a free card in one database transaction and mails it; both
 * tasks share pDialog and the card-number fields.
 */
package com.example.rajat.villagersp.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.databaseconnection.SqlConnector;
import com.example.rajat.villagersp.helper.SendMail;
import com.example.rajat.villagersp.helper.TransactionManagement;
import com.example.rajat.villagersp.models.Card;
import com.example.rajat.villagersp.models.LoggedInUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class YourGiftCardActivity extends AppCompatActivity {
    TextView giftCardNumber, giftCard;
    LinearLayout no_gift_card_layout, gift_card_premium_layout, becomePremium;
    LoggedInUser loggedInUser;
    /**
     * Shared by both tasks: doInBackground fills cardId, assignedStatus and the four-character
     * groups off the main thread and onPostExecute reads final_card_no; wallet_balance is set only
     * by the getWalletBalance response.
     */
    String cardId, assignedStatus, first, second, third, fourth, final_card_no,wallet_balance;
    TextView status;
    Button membershipBtn;
    private ProgressDialog pDialog;
    /**
     * Index 0 is a prompt, disabled in the adapter, so only S to XL can be picked from the
     * dropdown.
     */
    String[] user_size = {"Choose T-Shirt Size","S", "M", "L", "XL"};
    Spinner sizeSpinner;
      /**
       * The text "null" marks no choice; the membership button refuses to go on while size is this
       * value or the prompt text.
       */
      String size="null";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Villagers Card");
        setContentView(R.layout.activity_your_gift_card);
        getSupportActionBar().setHomeButtonEnabled(true);
        no_gift_card_layout = (LinearLayout) findViewById(R.id.no_gift_card_layout);
        gift_card_premium_layout = (LinearLayout) findViewById(R.id.gift_card_premium_layout);
        giftCardNumber = (TextView) findViewById(R.id.gift_card_number);
        giftCard = (TextView) findViewById(R.id.gift_card_name);
        status = (TextView) findViewById(R.id.statusVillagersCard);
        becomePremium = (LinearLayout) findViewById(R.id.becomePremium);
        membershipBtn= (Button) findViewById(R.id.membershipBtn);
        loggedInUser = new LoggedInUser(getApplicationContext());
        // Queued before the connectivity check, so the request is sent even when no network is
        // active; its answer arrives later on the main thread.
        getWalletBalance(loggedInUser.getUser_id());
        sizeSpinner=(Spinner)findViewById(R.id.size_spinner);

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
            // onCreate keeps running after this launch, so the rest of the screen is still set up
            // behind NoConncetion.
            Intent intent=new Intent(this,NoConncetion.class);
            startActivity(intent);
        }

        ArrayAdapter<String> adapterForUserSize=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,user_size){

            @Override
            public boolean isEnabled(int position) {
                // Disabling position 0 keeps the prompt from being picked in the dropdown, but it
                // is still the initial selection, which is why onItemSelected can store it and the
                // click handler checks for it.
                if(position==0)
                    return false;
                else
                    return true;
            }
        };
        sizeSpinner.setAdapter(adapterForUserSize);
        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (parent.getId()) {
                    case R.id.size_spinner:
                        size = (String) parent.getItemAtPosition(position);
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                switch (parent.getId()) {
                    case R.id.size_spinner:
                        size = "null";
                        break;

                }
            }

        });

        // Free users have no card to read, so the database task is skipped and the upgrade layout
        // and size spinner are shown instead.
        if (loggedInUser.getUser_type().equals("Free")) {
            giftCardNumber.setText("No Card Assigned to you");
            status.setText("InActive");
            becomePremium.setVisibility(LinearLayout.VISIBLE);
            sizeSpinner.setVisibility(LinearLayout.VISIBLE);
        } else {

            new GetGiftCard().execute();

        }

            membershipBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with the initial selection, size is "Choose T-Shirt Size", so only
                    // a toast appears; after picking M, size is "M" and the payment screen opens.
                    if(!size.equals("null") && !size.equals("Choose T-Shirt Size")) {
                        Intent i = new Intent(YourGiftCardActivity.this, BecomePremiumMemberActivity.class);
                        // Request code 123 is what onActivityResult matches to recognise this
                        // reply.
                        startActivityForResult(i, 123);
                    }
                    else
                    {
                        Toast.makeText(YourGiftCardActivity.this,"Choose T-Shirt Size",Toast.LENGTH_SHORT).show();
                    }
                }
            });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                data.getStringExtra("result");
                // Parses wallet_balance, which is only set once the getWalletBalance response has
                // arrived and been parsed.
                Double updated_balance=Double.parseDouble(wallet_balance);
                updated_balance =+updated_balance;
                // Records the 599.00 premium charge with the user on both sides, then
                // BecomePremium assigns the card; both are separate async tasks and neither waits
                // for the other.
                new TransactionManagement(getApplicationContext(),loggedInUser.getUser_id(),null,599.00,"Premium",loggedInUser.getUser_id(),"S",updated_balance,null,null).execute();
                new BecomePremium().execute();
                Toast.makeText(this, "Now You are a premium member ", Toast.LENGTH_SHORT).show();
                // Neither task is awaited before MainActivity is started and this activity
                // finished.
                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
                finish();
            }
            if(resultCode==Activity.RESULT_CANCELED) {

                Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void getWalletBalance(String fromuserId ) {
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        String URL = "http://api.shop.example/LifeStyleServices.asmx/GetUserInfo?userId=" + fromuserId;
        JsonArrayRequest postRequest = new JsonArrayRequest(URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response1) {
                        try {
                            // The response is an array whose first element is itself an array of
                            // user objects; the loop keeps the Balance of the last object, so with
                            // one object that is its balance.
                            JSONArray jsonArray = response1.getJSONArray(0);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                wallet_balance = jsonObject.getString("Balance");



                            }
                        } catch (Exception e) {
                            // A malformed or empty response leaves wallet_balance unchanged and is
                            // only logged.
                            Log.d("exception", "eeeeeee");
                            e.printStackTrace();

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(YourGiftCardActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // retry rethrows the error, so a failed request goes straight to the error listener with
        // no second attempt, whatever the retry count reports.
        postRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Timeout for the request, in milliseconds.
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        queue.add(postRequest);
    }


    /**
     * Runs only for non-free users: reads the card id stored in User_info and that card's
     * AssignedStatus, and splits the id into four groups for display.
     */
    private class GetGiftCard extends AsyncTask<String, String, String> {
        String msg = "";
        Boolean isSuccess = false;

        ProgressDialog progressDialog;
        String subString;

        @Override
        protected void onPreExecute() {
            // Writes the activity's shared pDialog rather than the progressDialog field, so
            // onPostExecute dismisses whichever dialog was created last.
            pDialog = new ProgressDialog(YourGiftCardActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // try-with-resources closes the connection on every path, including when an exception
            // is caught below.
            try (Connection con = new SqlConnector().getConnection()) {
                if (con == null) {
                    msg = "Error in connection with SQL server";
                } else {

                    PreparedStatement pstmt = con.prepareStatement("Select CCardId from User_info where UserId=?");
                    pstmt.setString(1, loggedInUser.getUser_id());
                    ResultSet rs = pstmt.executeQuery();
                     // Only the first User_info row is used; a user with no row ends with
                     // isSuccess false and the views unchanged.
                     if(rs.next())
                    {
                        cardId = rs.getString("CCardId");
                        PreparedStatement cardStmt = con.prepareStatement("Select AssignedStatus from Coupon_cardInfo where CCardId=?");
                        cardStmt.setString(1, cardId);
                        ResultSet rs1 = cardStmt.executeQuery();
                        // If several coupon rows match, the last one's status is kept.
                        while (rs1.next()) {
                            assignedStatus = rs1.getString("AssignedStatus");
                        }
                        // Example: for a 16-character id, characters 0–3, 4–7, 8–11 and 12–15
                        // become four groups joined by two spaces; a null id or one shorter than
                        // 16 characters throws and ends in the catch with isSuccess false.
                        first = cardId.substring(0, 4);
                        second = cardId.substring(4, 8);
                        third = cardId.substring(8, 12);
                        fourth = cardId.substring(12, 16);
                        final_card_no = first + "  " + second + "  " + third + "  " + fourth;





                        isSuccess = true;
                    } else {
                        isSuccess = false;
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

            // The dialog is dismissed on both branches; only success updates the number, name and
            // status views.
            if (isSuccess) {

                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                giftCardNumber.setText(final_card_no);
                giftCard.setText(loggedInUser.getUser_name());
                // Only the exact value "Y" counts as active.
                if (assignedStatus.equals("Y")) {
                    status.setText("Active");
                } else {

                    status.setText("InActive");
                }

            } else {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

        }
    }

    /**
     * Assigns the first free card to the user and upgrades the account in one database
     * transaction, then shows and mails the card.
     */
    private class BecomePremium extends AsyncTask<String, String, String> {
        String msg = "";
        String stats = "";
        Boolean isSuccess = false;
        /**
         * Kept as a field so the catch block can roll back the same connection that made the
         * updates.
         */
        Connection con;
        ProgressDialog progressDialog;
        String subString;

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(YourGiftCardActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                con = new SqlConnector().getConnection();
                if (con == null) {
                    msg = "Error in connection with SQL server";
                } else {
                    // Auto-commit is off so the four updates below become visible together at
                    // commit, or are undone together by rollback.
                    con.setAutoCommit(false);

                    final String card_id;
                    // A card is free when Status is 'Y' and AssignedStatus is 'N'; TOP(1) takes
                    // one such row.
                    PreparedStatement pstmt = con.prepareStatement("select TOP(1) CCardId  from Coupon_cardinfo where Status='Y' and AssignedStatus='N'");
                    ResultSet rs = pstmt.executeQuery();
                    if (rs.next()) {
                        card_id = rs.getString("CCardId");
                        pstmt.execute();
                        first = card_id.substring(0, 4);
                        second = card_id.substring(4, 8);
                        third = card_id.substring(8, 12);
                        fourth = card_id.substring(12, 16);
                        final_card_no = first + "  " + second +" " +third + "  " + fourth;


                        // Links the card to the user, marks the login as Premium, marks the card
                        // as assigned and stores the chosen T-shirt size, in that order, all in
                        // one transaction.
                        pstmt = con.prepareStatement("update User_Info set CCardId=?  where UserId=?");
                        pstmt.setString(1, card_id);
                        pstmt.setString(2, loggedInUser.getUser_id());
                        pstmt.executeUpdate();


                            pstmt = con.prepareStatement("update User_LoginInfo set UserType='Premium' where UserId=?");
                            pstmt.setString(1, loggedInUser.getUser_id());
                            pstmt.executeUpdate();



                            pstmt = con.prepareStatement("update Coupon_cardinfo set AssignedStatus='Y' where CCardId=?");
                            pstmt.setString(1, card_id);
                            pstmt.executeUpdate();


                            pstmt = con.prepareStatement("update User_Info set PreUserSize=? where UserId=?");
                            pstmt.setString(1, size);
                            pstmt.setString(2, loggedInUser.getUser_id());
                            pstmt.executeUpdate();



                        // Re-reads the card's status inside the transaction; the commit happens
                        // only when this row is found, so without it the updates are neither
                        // committed nor rolled back here.
                        pstmt = con.prepareStatement("select AssignedStatus from Coupon_cardinfo where CCardId=?");
                        pstmt.setString(1, card_id);
                        rs = pstmt.executeQuery();
                        if (rs.next()) {
                            stats = rs.getString("AssignedStatus");
                            isSuccess = true;
                            msg = "updated";
                            con.commit();
                        }

                    } else {
                        // With no free card nothing is committed and onPostExecute only closes the
                        // dialog.
                        msg = "No card Available";
                        isSuccess = false;
                    }

                }
            } catch (Exception ex) {
                // Any failure in the steps above rolls back every update made so far; a failing
                // rollback is swallowed, and msg ends as "Exceptions" either way.
                try {
                    con.rollback();
                } catch (Exception exc) {
                    isSuccess = false;
                    msg = "Rollback Exception";
                }

                Log.d("----Ex---", ex.toString());
                isSuccess = false;
                msg = "Exceptions";
            }
            return msg;
        }

        @Override

        protected void onPostExecute(String msg) {

            if (isSuccess) {
                // Updates the locally stored user type so later screens see Premium without
                // reloading.
                loggedInUser.setUser_type("Premium");
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                giftCardNumber.setText(final_card_no);
               // The mail is sent asynchronously, with a body built by Card.villagersCard from the
               // card number and user name.
               final SendMail sm = new SendMail(getApplicationContext(), loggedInUser.getUser_email(), "Your Villagers Card Of worth Rs.500 ", Card.villagersCard(final_card_no,loggedInUser.getUser_name(),"Premium"));
               sm.execute();
                giftCard.setText(loggedInUser.getUser_name());

                // The upgrade layout is hidden only when the re-read status is "Y".
                if (stats.equals("Y")) {
                    status.setText("Active");
                    becomePremium.setVisibility(LinearLayout.GONE);


                } else {

                    status.setText("InActive");
                }


            } else {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

        }
    }
}
