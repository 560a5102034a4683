/*
 * Checks the entered number and, once it passes, hands over to sign-up through PrefManager rather
 * than through an intent extra.
 */
package com.example.rajat.villagersp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.utils.PrefManager;
import com.example.rajat.villagersp.utils.Utility;

/**
 * First step of a new user: the mobile number is kept in PrefManager, from where SignUpActivity
 * prefills it.
 */
public class MobileVerificationActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText mobileEditText;
    private Button continueBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verification);
        setTitle("Mobile Verification");

        mobileEditText = (EditText) findViewById(R.id.input_verification_mobile);
        continueBtn = (Button) findViewById(R.id.verifyMobileBtn);
        continueBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verifyMobileBtn:
                String mobile = mobileEditText.getText().toString();
                // A true result from validateMinMobile means the number is rejected: the user
                // stays here with the error shown on the field, and nothing is stored.
                if (Utility.validateMinMobile(mobile)) {
                    mobileEditText.setError("Mobile Number Should be of 10 Digits");
                } else {
                    new PrefManager(getApplicationContext()).setMobileNumber(mobile);
                    Intent intent = new Intent(MobileVerificationActivity.this, SignUpActivity.class);
                    startActivity(intent);
                    // finish removes this screen, so Back from SignUpActivity does not return to
                    // it.
                    finish();
                }
                break;
        }
    }
}
