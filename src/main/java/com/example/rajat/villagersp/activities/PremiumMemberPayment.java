/*
 * Shows a hosted payment page in a WebView and turns navigation to one of two fixed portal URLs
 * into this activity's result. onCreate turns on JavaScript and DOM storage, installs the inner
 * client, and then calls openURL to load the payment link. The client checks each navigation and
 * each finished page against the two URLs. The success URL returns RESULT_OK with a "result" extra
 * of "Success", and the URL ending in flag=tf returns RESULT_CANCELED. Either match finishes the
 * activity, so a caller that started it for a result learns the outcome.
 */
package com.example.rajat.villagersp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.example.rajat.villagersp.R;

public class PremiumMemberPayment extends AppCompatActivity {

    /**
     * Payment link loaded once at start. It is static, so every instance opens the same page.
     */
    private static String PAYU_MONEY_URL= "https://www.payumoney.com/paybypayumoney/#/PAYMENT_LINK_ID";

    Button btnBack;
    WebView payment_webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_member_payment);

        setTitle("Payment");

        payment_webView = (WebView) findViewById(R.id.payment_webView);

        // The client is installed before any load, so the first page and every later navigation
        // pass through its callbacks and stay inside this WebView.
        payment_webView.setWebViewClient(new MyWebViewClient());
        // Both settings are applied before openURL runs, so they already hold for the first page.
        payment_webView.getSettings().setDomStorageEnabled(true);
        payment_webView.getSettings().setJavaScriptEnabled(true);

        openURL();
    }


    private void openURL() {
        payment_webView.loadUrl(PAYU_MONEY_URL);
        // Focus moves to the WebView so typed input reaches form fields on the page.
        payment_webView.requestFocus();
    }

    /**
     * Finishes the activity once navigation reaches either portal URL. webViewPreviousState
     * records that at least one page load has begun.
     */
    private class MyWebViewClient extends WebViewClient {

        Dialog dialog = new Dialog(getApplicationContext());
        private final int PAGE_STARTED = 1;
        private final int PAGE_REDIRECTED = 2;
        /**
         * Starts at 0 and becomes PAGE_STARTED on the first onPageStarted, so onPageFinished
         * ignores any finish reported before a load has started.
         */
        private int webViewPreviousState;

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // Return true if you want to handle the url
            view.loadUrl(url);

            // The match is exact string equality. A URL with another scheme or extra query
            // parameters does not match and simply loads.
            if(url.equals("http://portal.example/Default.aspx")){
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result","Success");
                setResult(RESULT_OK,returnIntent);
                finish();
            }

            if(url.equals("http://portal.example/Default.aspx?flag=tf")){
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED,returnIntent);
                finish();
            }

            // Returning true tells the WebView the navigation is handled; the loadUrl call above
            // is what actually loads it into this view.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            webViewPreviousState = PAGE_STARTED;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Loads started with loadUrl, including the one issued in shouldOverrideUrlLoading, do
            // not go back through that callback. The same two URLs are therefore checked again
            // when a page finishes.
            if (webViewPreviousState == PAGE_STARTED) {

            if(url.equals("http://portal.example/Default.aspx")){
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result","Success");
                    setResult(RESULT_OK,returnIntent);
                    finish();
                }

            if(url.equals("http://portal.example/Default.aspx?flag=tf")){
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED,returnIntent);
                finish();
            }
            }
        }


    }
}
