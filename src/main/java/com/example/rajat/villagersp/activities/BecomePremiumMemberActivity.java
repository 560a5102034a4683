/*
 * Shows a hosted payment page for premium membership in a WebView and turns the URLs it reaches
 * into an activity result. The fixed success URL finishes with RESULT_OK and a "result" extra of
 * "Success". The fixed failure URL finishes with RESULT_CANCELED. Unlike the wallet top-up screen,
 * no balance or transaction is recorded here.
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
import com.example.rajat.villagersp.models.LoggedInUser;

public class BecomePremiumMemberActivity extends AppCompatActivity {

    Button btnBack;
    WebView becomePremium_webView;
    private static String PAYU_MONEY_URL = "https://www.payumoney.com/paybypayumoney/#/YOUR_PAYUMONEY_PAGE_ID";
    LoggedInUser loggedInUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_premium_member);

        setTitle("Become Premium");

        becomePremium_webView = (WebView) findViewById(R.id.becomePremium_webView);
        // The client must be installed before openURL so that the first navigation is already
        // routed through shouldOverrideUrlLoading.
        becomePremium_webView.setWebViewClient(new MyWebViewClient());
        becomePremium_webView.getSettings().setDomStorageEnabled(true);
        becomePremium_webView.getSettings().setJavaScriptEnabled(true);

        openURL();
    }

    private void openURL() {
        becomePremium_webView.loadUrl(PAYU_MONEY_URL);
        becomePremium_webView.requestFocus();

    }

    private class MyWebViewClient extends WebViewClient {

        private final int PAGE_STARTED = 0x1;
        private final int PAGE_REDIRECTED = 0x2;
        private int webViewPreviousState;
        Dialog dialog = new Dialog(getApplicationContext());
        /**
         * Every link loads in this WebView and the method always returns true, so the page never
         * opens in an outside browser. Only exact URL matches end the activity.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            if (url.equals("http://portal.shop.example/Default.aspx")) {
                loggedInUser = new LoggedInUser(getApplicationContext());

                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", "Success");
                setResult(RESULT_OK, returnIntent);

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
            // Marks that a load started; onPageFinished compares URLs only after this has been
            // set.
            webViewPreviousState = PAGE_STARTED;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (webViewPreviousState == PAGE_STARTED) {
                if (url.equals("http://portal.shop.example/Default.aspx")) { }
                if (url.equals("http://portal.shop.example/Default.aspx?flag=tf")) { }
            }

        }
    }

}
