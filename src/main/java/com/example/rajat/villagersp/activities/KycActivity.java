/*
 * Collects Aadhaar, PAN and email, checks them locally, and sends them to the KYC update service
 * as query parameters of a GET request. onClick runs the checks in a fixed order; the first
 * failing check puts an error on its field and stops. When all checks pass, updateKYC shows a
 * progress dialog and queues the request. A "success" body opens VillagersWallet and finishes this
 * screen; any other body shows a failure toast. The request queue is created lazily once and
 * stopped in onDestroy.
 */
package com.example.rajat.villagersp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.utils.Utility;
import com.example.rajat.villagersp.models.LoggedInUser;

public class KycActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText aadharEditText, panEditText, emailEditText;
    private Button updateBtn;
    private LoggedInUser loggedInUser;
    private String uid;
    private String aadharNo, panNo, email;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses it.
        this.setTheme(R.style.WalletSplashTheme);
        setContentView(R.layout.activity_kyc);
        getSupportActionBar().setHomeButtonEnabled(true);
        loggedInUser = new LoggedInUser(getApplicationContext());
        // The user id is read once at creation and reused for every update request.
        uid = loggedInUser.getUser_id();

        initViews();
        initListeners();
    }

    private void initViews() {
        aadharEditText = (EditText) findViewById(R.id.aadharEditText);
        panEditText = (EditText) findViewById(R.id.panEditText);
        emailEditText = (EditText) findViewById(R.id.emailEditText);
        updateBtn = (Button) findViewById(R.id.updateBtn);
    }

    private void initListeners() {
        updateBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updateBtn:
                aadharNo = aadharEditText.getText().toString();
                panNo = panEditText.getText().toString();
                email = emailEditText.getText().toString();
                // Only the first failing field gets an error. The aadhar check only requires at
                // least 12 characters, so a longer or non-numeric entry still passes here.
                if (aadharNo.equals("")) {
                    aadharEditText.setError("Provide valid aadhar number");
                } else if (aadharNo.length() < 12) {
                    aadharEditText.setError("Enter Complete aadhar number");
                } else if (panNo.equals("")) {
                    panEditText.setError("Enter PAN No.");
                } else if (!validatePan(panNo)) {
                    panEditText.setError("Enter Valid PAN No.");
                } else if (!Utility.validateEmail(email)) {
                    emailEditText.setError("Enter Correct Email Format");
                } else {
                    updateKYC(aadharNo, panNo, email);
                }
                break;
        }
    }

    /**
     * A valid PAN has 10 characters: five letters, four digits, then a letter. Example:
     * "ABCDE1234F" passes, because "ABCDE" is all letters, "1234" matches [0-9]+, and 'F' is a
     * letter. "ABCD51234F" fails at index 4, and any other length returns false at once.
     * Character.isLetter also accepts lower-case and non-Latin letters.
     */
    public boolean validatePan(String panNo) {
        boolean validationStatus = false;
        if (panNo.length() == 10) {
            String alphabetString1 = "";
            String numericString = "";
            alphabetString1 = panNo.substring(0, 5);
            numericString = panNo.substring(5, 9);
            // Breaking at the first non-letter leaves validationStatus false, so one bad character
            // fails the whole prefix.
            for (int i = 0; i < alphabetString1.length(); i++) {
                if (Character.isLetter(alphabetString1.charAt(i))) {
                    validationStatus = true;
                } else {
                    validationStatus = false;
                    break;
                }
            }
            if (validationStatus) {
                if (numericString.matches("[0-9]+") && Character.isLetter(panNo.charAt(9))) {
                    validationStatus = true;
                } else {
                    validationStatus = false;
                }
            }

        }
        return (validationStatus);
    }

    private void updateKYC(String aadhar, String pan, String email) {
        // The queue is created on the first update and reused for later taps.
        if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());
        // Each value is passed through Uri.encode, so characters such as "@" or "&" in the input
        // cannot split the query string.
        final String URL = "http://www.services.shop.example/LifeStyleServices.asmx/updateKYC?userid=" + Uri.encode(uid) +
                "&pancard=" + Uri.encode(pan) + "&adharcard=" + Uri.encode(aadhar) + "&email=" + Uri.encode(email);
        // The dialog is dismissed on every outcome: success, any other body, a thrown exception,
        // and a network error.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Wait...");
        progressDialog.setMessage("Updating your KYC");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest
                (Request.Method.GET, URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The whole body must equal "success", ignoring case; anything else,
                            // including extra whitespace, counts as a failure.
                            if (response.equalsIgnoreCase("success")) {
                                progressDialog.dismiss();
                                Toast.makeText(KycActivity.this, "Updates Successfully", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(KycActivity.this, VillagersWallet.class);
                                startActivity(intent);
                                finish();
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(KycActivity.this, "Fail", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            Log.d("exp", e.toString());
                        }
                    }
                },

                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressDialog.dismiss();
                                Toast.makeText(KycActivity.this, "Error", Toast.LENGTH_SHORT).show();
                            }
                        });
        // Each attempt times out after 50 seconds. retry() rethrows the error, so Volley stops
        // after the first failure and calls the error listener.
        stringRequest.setRetryPolicy(new RetryPolicy() {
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
                throw error;
            }
        });
        queue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue is stopped only if an update ever created it.
        if (queue != null) queue.stop();
    }
}
