/*
 * Shows a hosted payment page in a WebView and acts on the URLs the page navigates to. At creation
 * it also starts an asynchronous fetch of the user's balance into walletBalance. Reaching the
 * fixed success URL records an "AddMoney" transaction through TransactionManagement, raises the
 * cached balance in LoggedInUser, and finishes with RESULT_OK and a "result" extra of "Success".
 * Reaching the fixed failure URL finishes with RESULT_CANCELED. The success path parses
 * walletBalance, so the balance fetch must have returned first; otherwise Double.parseDouble
 * receives null and throws.
 */
package com.example.rajat.villagersp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.helper.TransactionManagement;
import com.example.rajat.villagersp.models.LoggedInUser;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddMoneyInWallet extends AppCompatActivity {

     Button btnBack;
     WebView payment_webView;
     private static String PAYU_MONEY_URL = "https://www.payumoney.com/paybypayumoney/#/YOUR_PAYUMONEY_PAGE_ID";
     LoggedInUser loggedInUser;
     /**
      * Null until getWalletBalance's response arrives, and set only by that response.
      */
     String walletBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money_in_wallet);

        setTitle("Add Money In Your Wallet");
        loggedInUser = new LoggedInUser(getApplicationContext());
        // The balance request is queued before the WebView is built, and its response comes back
        // later on the main thread.
        getWalletBalance(loggedInUser.getUser_id());

        payment_webView = (WebView) findViewById(R.id.payment_webView);
        payment_webView.setWebViewClient(new MyWebViewClient());
        payment_webView.getSettings().setDomStorageEnabled(true);
        // The payment page loads with both JavaScript and DOM storage turned on.
        payment_webView.getSettings().setJavaScriptEnabled(true);

        openURL();
    }

    private void openURL() {
        payment_webView.loadUrl(PAYU_MONEY_URL);
        payment_webView.requestFocus();
    }

    private class MyWebViewClient extends WebViewClient {

        private final int PAGE_STARTED = 0x1;
        private final int PAGE_REDIRECTED = 0x2;
        private int webViewPreviousState;
        Dialog dialog = new Dialog(getApplicationContext());
        /**
         * Every link loads into this same WebView, and returning true keeps navigation from
         * leaving the app. The URL is then matched exactly with equals, so any added query string
         * or slash will not match either branch.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            if (url.equals("http://portal.shop.example/Default.aspx")){
                // Example: walletBalance "100.50" gives updated_balance 699.5. That value goes to
                // the transaction as the new balance, with 599.00 as the amount.
                Double updated_balance = Double.parseDouble(walletBalance) + 599.00;
                TransactionManagement transaction = new TransactionManagement(getApplicationContext(), loggedInUser.getUser_id(), 599.00, null, "AddMoney", loggedInUser.getUser_id(), "S",
                        updated_balance, null, null);
                transaction.execute();


                // The locally cached balance is raised by the same 599.00, separately from
                // walletBalance. Example: "1000" becomes "1599.0", since String.valueOf formats
                // the double.
                loggedInUser.setUser_balance(String.valueOf(Double.parseDouble(loggedInUser.getUser_balance()) + 599.00 ));
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result","Success");
                setResult(RESULT_OK,returnIntent);
                finish();
            }

            if (url.equals("http://portal.shop.example/Default.aspx?flag=tf")) {
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED, returnIntent);
                finish();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Records that a page load began; onPageFinished checks this state before comparing
            // URLs.
            webViewPreviousState = PAGE_STARTED;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (webViewPreviousState == PAGE_STARTED) {
                if (url.equals("http://portal.shop.example/Default.aspx")) {
                }
                if (url.equals("http://portal.shop.example/Default.aspx?flag=tf")) {
                }
            }

        }
    }

    /**
     * Asks the user-info service for the given user and stores the returned balance in
     * walletBalance.
     */
    private void getWalletBalance(String fromuserId) {

        // A new request queue is created on every call.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        final String URL = "http://www.services.shop.example/LifeStyleServices.asmx/GetUserInfo?userId=" + fromuserId;


        JsonArrayRequest postRequest = new JsonArrayRequest(URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response1) {

                        try {
                            // Expects an outer array whose first element is itself an array of
                            // user objects.
                            JSONArray jsonArray = response1.getJSONArray(0);

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Each pass overwrites walletBalance, so the "Balance" of the last
                                // object in the array is the one kept.
                                walletBalance = jsonObject.getString("Balance");

                            }
                        } catch (Exception e) {

                            // On a parse failure the stack trace is printed and walletBalance
                            // keeps its earlier value, which is null if nothing was set yet.
                            Log.d("exception","eeeeeee");
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    // Network errors are ignored here, so walletBalance stays unchanged.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // Each attempt times out after 50 seconds. Because retry() returns without throwing,
        // Volley tries the request again after each timeout or error instead of giving up.
        postRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {

            }
        });
        queue.add(postRequest);


    }
}
