/*
 * Shows the logged-in user's wallet transactions. onCreate reads the user id from LoggedInUser and
 * calls getTransactionLog, which fetches a JSON array over HTTP with Volley while a progress
 * dialog is shown. Each element becomes a BeanHistory labelled Debit or Credit, and once parsing
 * ends the full list is handed to a HistoryAdapter on a vertical RecyclerView.
 */
package com.example.rajat.villagersp.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.adapters.HistoryAdapter;
import com.example.rajat.villagersp.models.BeanHistory;
import com.example.rajat.villagersp.models.LoggedInUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WalletHistory extends AppCompatActivity {
    public RecyclerView recyclerView;
    private HistoryAdapter myAdapter;
    public List<BeanHistory> mylist = new ArrayList<>();

    String userId;
    LoggedInUser loggedInUser;
    BeanHistory beanHistory;
    List<BeanHistory> transactionList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.WalletSplashTheme);

        setContentView(R.layout.activity_wallet_history);
        // transactionList has to exist before getTransactionLog runs, since the response listener
        // adds to it.
        transactionList = new ArrayList<>();
        loggedInUser = new LoggedInUser(getApplicationContext());
        userId = loggedInUser.getUser_id();


        recyclerView = (RecyclerView) findViewById(R.id.recycler_history);
        getTransactionLog(userId);
    }

    /**
     * The user id is appended as the userid query parameter; the dialog stays up until the success
     * or error listener dismisses it.
     */
    private void getTransactionLog(String user) {
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        String URL = "http://www.wallet-backend.example/LifeStyleServices.asmx/GetTransaction?userid=" + user;

        final ProgressDialog progressDialog = new ProgressDialog(WalletHistory.this);
        progressDialog.setTitle("Wait...");
        progressDialog.setMessage("Getting your Transactions...");
        progressDialog.show();

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // A missing key in any element throws and drops to the catch, so the
                            // adapter is never set and no list is shown.
                            for (int x = 0; x < response.length(); x++) {
                                JSONObject jsonObject = response.getJSONObject(x);
                                String TId = jsonObject.getString("TId");
                                String Credit_Amt = jsonObject.getString("Credit_Amt");
                                String Debit_Amt = jsonObject.getString("Debit_Amt");
                                String Transaction_Date = jsonObject.getString("Transaction_Date");
                                // A non-zero Debit_Amt with an empty or zero Credit_Amt gives a
                                // Debit row: Debit "25.00" with Credit "0.00" gives Debit 25.00.
                                // If Debit_Amt is empty or "0.00" the row is Credit with
                                // Credit_Amt, whatever its value; if both amounts are non-zero, no
                                // row is added.
                                if (!Debit_Amt.equals("")&&!Debit_Amt.equals("0.00")) {
                                    if (Credit_Amt.equals("")||Credit_Amt.equals("0.00")) {
                                        beanHistory = new BeanHistory(TId, Debit_Amt, "Debit", Transaction_Date);
                                        transactionList.add(beanHistory);
                                    }
                                } else {
                                    beanHistory = new BeanHistory(TId, Credit_Amt, "Credit", Transaction_Date);
                                    transactionList.add(beanHistory);
                                }
                            }
                            progressDialog.dismiss();
                            // The adapter and layout manager are created only after the whole
                            // array is parsed, so the list appears all at once.
                            myAdapter = new HistoryAdapter(transactionList);
                            final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                            progressDialog.dismiss();
                            Toast.makeText(WalletHistory.this, "Error", Toast.LENGTH_SHORT).show();
                            Log.d("Exception", ex.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                Toast.makeText(WalletHistory.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
        // The custom policy gives each attempt a 50000 ms timeout, and retry rethrows the error,
        // so the first timeout or failure goes straight to the error listener without another
        // attempt.
        jsonArrayRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError volleyError) throws VolleyError {
                throw volleyError;
            }
        });

        // Adding the request to the queue starts it; Volley calls both listeners on the main
        // thread.
        queue.add(jsonArrayRequest);
    }
}
