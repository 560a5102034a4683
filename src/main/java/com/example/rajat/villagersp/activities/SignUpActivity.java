/*
 * Runs a two-page sign-up screen: page one takes the mobile, referral id and membership choice,
 * and page two takes personal details, gender and, for premium users, a T-shirt size. Pressing
 * next either moves straight to page two (free) or opens a payment screen whose result picks the
 * page. Saving validates the form into a User, and then DoRegistration rejects a known mobile or
 * calls a stored procedure that returns the new user id and password. On success, sendEmail hands
 * out vouchers or a coupon card, and the credentials go out by email and SMS.
 */
package com.example.rajat.villagersp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.databaseconnection.SqlConnector;
import com.example.rajat.villagersp.utils.PrefManager;
import com.example.rajat.villagersp.helper.SendMail;
import com.example.rajat.villagersp.helper.TransactionManagement;
import com.example.rajat.villagersp.utils.Utility;
import com.example.rajat.villagersp.models.Card;
import com.example.rajat.villagersp.models.User;

import java.security.SecureRandom;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.HashMap;

import org.apache.commons.lang3.RandomStringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One shared generator for every random card id, voucher code and provisional password made by
     * randomString.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Filled by the pincode lookup response and copied into the city and state fields.
     */
    String cityName, stateName;

    User user;
    Dialog dialog;

    /**
     * The literal text "NULL" is used as a "not set" marker rather than a Java null; sendEmail
     * tests userReferId against this exact string to decide whether a referral was given.
     */
    String emp_id = "NULL";
    String user_type = "Free";
    String registration_mode = "Online";
    String registration_type = "App";
    /**
     * Only the free path of the next button replaces this marker with a generated 10-character id;
     * premium sign-ups keep "NULL".
     */
    String user_cardId = "NULL";
    String userReferId = "NULL";
    /**
     * Reassigned by both the membership radio listener and the next button, so the value in the
     * User is whatever the next button last wrote.
     */
    String balance = "0.0";
    /**
     * Empty string means "not chosen"; the gender icons toggle it between "", "M" and "F", and the
     * size spinner writes the selected label into size.
     */
    String gender = "", size = "";
    Boolean maleFlag = false, femaleFlag = false;

    /**
     * userId and uPwd are filled from the stored procedure's output parameter; the userReferId*
     * fields are filled by GetDataFromReferralId and stay at their defaults when the referral id
     * matches no user.
     */
    String userId, uPwd, userReferIdEmail = "", userReferIdMobile = "", userReferIdType = "", status = "";
    double userReferIdBalance;


    private ImageView maleIcon, femaleIcon;
    private TextView select_gender_textView;

    PrefManager prefManager;
    // string variables for data
    String user_name, user_address, user_city, user_state, user_mobile, user_email, user_pincode, user_landmark;


    // UI Components
    EditText name, email, mobile, address, pincode, city, state, landmark, referId;

    RadioGroup membershipRadioGroup;
    Spinner sizeSpinner;

    Button nxtButton, submitButton;
    LinearLayout sizeLayout;

    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private TextView fee;
    /**
     * Position 0 is a prompt, not a size: the adapter disables it, and validateFormForPremium
     * rejects it if it is still the selection.
     */
    String[] user_size = {"Choose T-Shirt Size", "S", "M", "L", "XL"};

    /**
     * Scratch fields for splitting a 16-character coupon card number into four groups;
     * final_card_no is the spaced form used in the card email.
     */
    String first, second, third, fourth, final_card_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        initView();

        prefManager = new PrefManager(getApplicationContext());
        // Only the stored mobile is used here, pre-filling page one so the user normally does not
        // type it again.
        HashMap<String, String> profile = prefManager.getUserDetails();

        mobile.setText(profile.get("mobile"));

        initListeners();

        adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);

        // Disabling position 0 keeps the prompt row visible but unselectable in the dropdown.
        ArrayAdapter<String> AdapterForUserSize = new ArrayAdapter<String>(SignUpActivity.this, android.R.layout.simple_spinner_dropdown_item, user_size) {


            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }

        };

        sizeSpinner.setAdapter(AdapterForUserSize);


        // The spinner starts on position 0, so size holds the prompt text until the user picks a
        // real size.
        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getId() == R.id.sizeSpinner)
                    size = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (parent.getId() == R.id.sizeSpinner)
                    size = "";
            }
        });


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pos) {
            }
        });


        // Switching to membership shows the fee and relabels the next button; switching back to
        // free hides the fee but leaves the button label as "Make Payment".
        membershipRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override

            public void onCheckedChanged(RadioGroup group, int checkedId) {


                switch (group.getCheckedRadioButtonId()) {

                    case R.id.radioBtnMemberShip:


                        // Makes the checked radio button itself visible, identified by the id
                        // passed to the listener.
                        SignUpActivity.this.findViewById(checkedId).setVisibility(View.VISIBLE);

                        fee.setVisibility(View.VISIBLE);

                        nxtButton.setText("Make Payment");

                        balance = "50";

                        break;

                    case R.id.radioBtnFree:

                        fee.setVisibility(View.GONE);
                        balance = "0";
                        break;
                }
            }
        });

    }

    /**
     * Only looks up views; it must run before initListeners and before the profile mobile is set,
     * since both use these fields.
     */
    private void initView() {

        // View Pager
        viewPager = (ViewPager) findViewById(R.id.viewPagerForSignUp);

        //  select gender imageview and textview find
        maleIcon = (ImageView) findViewById(R.id.maleIcon);

        femaleIcon = (ImageView) findViewById(R.id.femaleIcon);

        select_gender_textView = (TextView) findViewById(R.id.select_gender_textView);

        // user personal data find
        name = (EditText) findViewById(R.id.input_name);
        email = (EditText) findViewById(R.id.input_email);
        mobile = (EditText) findViewById(R.id.input_mobile);
        address = (EditText) findViewById(R.id.input_address);
        pincode = (EditText) findViewById(R.id.input_pincode);
        city = (EditText) findViewById(R.id.input_city);
        state = (EditText) findViewById(R.id.input_state);
        landmark = (EditText) findViewById(R.id.input_landmark);
        referId = (EditText) findViewById(R.id.input_refer_id);
        membershipRadioGroup = (RadioGroup) findViewById(R.id.radioGrup);
        fee = (TextView) findViewById(R.id.membershipFee);
        sizeSpinner = (Spinner) findViewById(R.id.sizeSpinner);
        sizeLayout = (LinearLayout) findViewById(R.id.sizeLayout);

        nxtButton = (Button) findViewById(R.id.btn_nxt);
        submitButton = (Button) findViewById(R.id.btn_save);


    }

    private void initListeners() {

        maleIcon.setOnClickListener(this);
        femaleIcon.setOnClickListener(this);
        nxtButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Every keystroke in the pincode field triggers a full city/state lookup, so partial
        // pincodes produce requests whose failures are only logged.
        pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field rather than the CharSequence argument; both hold the same text
                // at this point in the watcher callbacks.
                gettingCityState(pincode.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * One handler serves the next button, both gender icons and the save button, dispatched by
     * view id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_nxt:

                // The mobile is captured only here, so validation and registration use the number
                // as it was when next was pressed, not any later edit.
                user_mobile = mobile.getText().toString();

                // An empty referral box leaves userReferId at "NULL"; a non-empty one replaces it,
                // and clearing the box afterwards does not restore "NULL".
                if (!referId.getText().toString().equals("")) {
                    userReferId = referId.getText().toString();

                }
                switch (membershipRadioGroup.getCheckedRadioButtonId()) {

                    // Free users get a 10-character card id drawn from lowercase letters and
                    // digits, for example 10 picks from a 36-character alphabet, and go straight
                    // to page two.
                    case R.id.radioBtnFree:

                        user_type = "Free";
                        balance = "0";
                        String characters = "abcdefghijklmnopqrstuvwxyz0123456789";
                        user_cardId = randomString(10, characters);

                        viewPager.setCurrentItem(1);


                        break;

                    // Premium users do not change page here; the payment screen's result in
                    // onActivityResult chooses the page, under request code 123.
                    case R.id.radioBtnMemberShip:

                        user_type = "Premium";
                        balance = "0.00";
                        sizeLayout.setVisibility(View.VISIBLE);
                        Intent i = new Intent(this, PremiumMemberPayment.class);
                        startActivityForResult(i, 123);
                        break;

                }
                break;

            // The first tap on either icon picks that gender and hides the other icon and the
            // prompt; any later tap, while gender is set, shows both icons again and clears the
            // choice.
            case R.id.maleIcon:

                if (gender.equals("")) {
                    femaleIcon.setVisibility(View.GONE);
                    gender = "M";

                    select_gender_textView.setVisibility(View.GONE);
                } else {
                    maleIcon.setVisibility(View.VISIBLE);
                    femaleIcon.setVisibility(View.VISIBLE);
                    select_gender_textView.setVisibility(View.VISIBLE);

                    gender = "";
                }

                break;


            case R.id.femaleIcon:

                if (gender.equals("")) {
                    maleIcon.setVisibility(View.GONE);
                    select_gender_textView.setVisibility(View.GONE);

                    gender = "F";
                } else {

                    femaleIcon.setVisibility(View.VISIBLE);
                    maleIcon.setVisibility(View.VISIBLE);
                    select_gender_textView.setVisibility(View.VISIBLE);

                    gender = "";
                }
                break;

            // user_type was set by the last next-button press, so the premium check also requires
            // a T-shirt size; both paths reach the same registration task.
            case R.id.btn_save:

                if (user_type.equals("Premium")) {
                    if (validateFormForPremium()) {
                        insertDataIntoDB();

                    }
                } else {
                    if (validateForm()) {
                        insertDataIntoDB();

                    }
                }

                break;

        }

    }

    /**
     * Only request code 123, the payment screen, is handled; OK advances to page two and CANCELED
     * returns to page one, while other result codes change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 123:

                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("result");
                    Toast.makeText(this, "Payment Successfully Completed", Toast.LENGTH_SHORT).show();

                    viewPager.setCurrentItem(1);

                }

                if (resultCode == Activity.RESULT_CANCELED) {

                    Toast.makeText(this, "Payment Cancelled", Toast.LENGTH_SHORT).show();


                    viewPager.setCurrentItem(0);

                }
                break;

        }
    }

    /**
     * Checks fields in a fixed order and flags only the first failure, returning true only when
     * every check passes; it differs from validateForm only by the final size check.
     */
    private boolean validateFormForPremium() {
        boolean flag = false;

        getDataFromFields();
        if (user_name.equals("")) {
            name.setError("Enter Your Name");
        } else if (user_email.equals("")) {
            email.setError("Enter Your Email");
        } else if (user_address.equals("")) {
            address.setError("Enter Your Address");
        } else if (user_landmark.equals("")) {
            landmark.setError("Enter Landmark");
        } else if (user_pincode.equals("")) {
            pincode.setError("Enter Pincode");
        } else if (user_city.equals("")) {
            city.setError("Enter City");
        } else if (user_state.equals("")) {
            state.setError("Enter State");
        } else if (gender.equals("")) {
            Toast.makeText(this, "Select Gender", Toast.LENGTH_SHORT).show();
        } else if (!Utility.validateEmail(user_email)) {
            email.setError("Enter Correct Format");
        } else if (Utility.validateMinMobile(user_mobile)) {
            mobile.setError("Mobile Number Should be of 10 Digits");
        } else if (size.equals("") || size.equals("Choose T-Shirt Size")) {
            Toast.makeText(this, "Select Size", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }

        return flag;
    }


    /**
     * Same ordered checks as validateFormForPremium without the size rule; only the first failing
     * field gets an error.
     */
    private boolean validateForm() {
        boolean flag = false;

        getDataFromFields();
        if (user_name.equals("")) {
            name.setError("Enter Your Name");
        } else if (user_email.equals("")) {
            email.setError("Enter Your Email");
        } else if (user_address.equals("")) {
            address.setError("Enter Your Address");
        } else if (user_landmark.equals("")) {
            landmark.setError("Enter Landmark");
        } else if (user_pincode.equals("")) {
            pincode.setError("Enter Pincode");
        } else if (user_city.equals("")) {
            city.setError("Enter City");
        } else if (user_state.equals("")) {
            state.setError("Enter State");
        } else if (gender.equals("")) {
            Toast.makeText(this, "Select Gender", Toast.LENGTH_SHORT).show();
        } else if (!Utility.validateEmail(user_email)) {
            email.setError("Enter Correct Format");
        } else if (Utility.validateMinMobile(user_mobile)) {
            mobile.setError("Mobile Number Should be of 10 Digits");
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * Copies the form into the user_* fields and builds a fresh User from them together with the
     * values captured on page one, so it must run before registration reads user.
     */
    private void getDataFromFields() {

        user_name = name.getText().toString();
        user_email = email.getText().toString();
        user_address = address.getText().toString();
        user_pincode = pincode.getText().toString();
        user_city = city.getText().toString();
        user_state = state.getText().toString();
        user_landmark = landmark.getText().toString();

        user = new User(user_mobile, registration_mode, registration_type, user_type, user_name, user_email, user_address, user_city, user_state, user_pincode, user_landmark, userReferId, user_cardId, balance, gender, size);

    }

    /**
     * The empty-string argument is ignored; DoRegistration reads everything from the activity's
     * fields.
     */
    private void insertDataIntoDB() {

        new DoRegistration().execute("");

    }

    /**
     * Each of the count characters is drawn by the shared SecureRandom from indexes 0 up to the
     * alphabet's length, so with a 36-character alphabet and count 8 the result is 8 characters
     * from those 36.
     */
    private static String randomString(int count, String characters) {
        return RandomStringUtils.random(count, 0, characters.length(), false, false, characters.toCharArray(), RANDOM);
    }

    /**
     * Chooses one of four reward paths from whether a referral id was given and whether the user
     * is Free or Premium, then always emails the new user id and password. It runs after a
     * successful registration, so userId and uPwd are already set.
     */
    private void sendEmail() {
        String email = user.getEmail_id();
        String subject = "Your Unique UserId and Password :";
        String message, card1, card2, card, cardNo = "";

        // Free user with a referral: both the new user and the referrer get a 100-value voucher,
        // each emailed to its owner.
        if (!userReferId.equals("NULL") && user_type.equals("Free")) {

            try {
                // the referrer's details are read below: wait for the lookup
                new GetDataFromReferralId().execute().get();
            } catch (Exception e) {
            }
            String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            String giftcard = randomString(8, characters);
            String giftcard1 = randomString(8, characters);

            card1 = "insert into GiftVoucher (GVId,GVName,GVAmt,GVStatus,EntryDate,UserID) values(?,'Villagers100','100','Y','',?)";

            card2 = "insert into GiftVoucher (GVId,GVName,GVAmt,GVStatus,EntryDate,UserID) values(?,'Villagers100','100','Y','',?)";

            try {
                Connection con = new SqlConnector().getConnection();
                // card2 gives the new user's voucher and card1 gives the referrer's; the two
                // statements share the connection.
                PreparedStatement pstmt = con.prepareStatement(card2);
                pstmt.setString(1, giftcard1);
                pstmt.setString(2, userId);
                pstmt.executeUpdate();

                PreparedStatement pstmt1 = con.prepareStatement(card1);
                pstmt1.setString(1, giftcard);
                pstmt1.setString(2, userReferId);
                Toast.makeText(this, "Inserted into referralId", Toast.LENGTH_SHORT).show();
                pstmt1.executeUpdate();

                SendMail sm = new SendMail(this, userReferIdEmail, "You Got A Gift Card Of worth Rs.100 ", Card.giftVoucher(giftcard));
                sm.execute();

                SendMail sm1 = new SendMail(this, user_email, "You Got A Gift Card Of worth Rs.100 ", Card.giftVoucher(giftcard1));
                sm1.execute();
            } catch (Exception e) {
            }
            // The credentials message is built whether or not the voucher inserts succeeded, since
            // exceptions above are swallowed.
            message = Card.userDetails(userId, uPwd);


        } else if (!userReferId.equals("NULL") && user_type.equals("Premium")) {

            try {
                // the referrer's details are read below: wait for the lookup
                new GetDataFromReferralId().execute().get();
            } catch (Exception e) {
            }


            // A referrer whose lookup found no row keeps userReferIdType as "", so it takes the
            // non-Premium branch below.
            if (userReferIdType.equals("Premium")) {

                // Records a transaction for the new user that names the referrer and passes the
                // referrer's balance plus 50.
                new TransactionManagement(getApplicationContext(), userId, null, 599, "Referral", userReferId, status, (userReferIdBalance + 50), null, null).execute();


                try {
                    // TOP(1) returns at most one free card, so the loop body runs once or not at
                    // all; when no row comes back, cardNo stays "".
                    card = "select TOP(1) CCardId  from Coupon_cardinfo where Status='Y' and AssignedStatus='N'";
                    Connection con = new SqlConnector().getConnection();

                    PreparedStatement pstmt = con.prepareStatement(card);

                    ResultSet rs1 = pstmt.executeQuery();

                    while (rs1.next()) {
                        cardNo = rs1.getString("CCardId");

                        pstmt.execute();

                        // split the 16-digit card number into groups of four for display
                        first = cardNo.substring(0, 4);
                        second = cardNo.substring(4, 8);
                        third = cardNo.substring(8, 12);
                        fourth = cardNo.substring(12, 16);

                        final_card_no = first + "  " + second + " " + third + "  " + fourth;

                        pstmt = con.prepareStatement("update User_Info set CCardId=?  where UserId=?");

                        pstmt.setString(1, cardNo);
                        pstmt.setString(2, userId);
                        pstmt.executeUpdate();


                    }

                } catch (Exception e) {

                }
                // Marks the chosen card as assigned in a separate statement; with cardNo still ""
                // nothing matches, d is 0, and no card email is sent.
                String updateAsignedStatus = "update Coupon_cardinfo set AssignedStatus='Y' where CCardId=? ";

                try {
                    Connection con = new SqlConnector().getConnection();

                    PreparedStatement pstmt = con.prepareStatement(updateAsignedStatus);

                    pstmt.setString(1, cardNo);


                    int d = pstmt.executeUpdate();

                    if (d > 0) {
                        Log.d("Updated", "SuccessFully");

                        SendMail sm = new SendMail(this, user_email, "Your Villagers Card Of worth Rs.500 ", Card.villagersCard(final_card_no, user_name, user_type));

                        sm.execute();
                    }
                } catch (Exception e) {
                }


                message = Card.userDetails(userId, uPwd);

            } else {
                // A referrer who is not Premium gets the same transaction plus a 100-value
                // voucher, and the new user still receives a coupon card.
                new TransactionManagement(getApplicationContext(), userId, null, 599, "Referral", userReferId, status, (userReferIdBalance + 50), null, null).execute();
                String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                String giftcard = randomString(8, characters);

                card = "insert into GiftVoucher (GVId,GVName,GVAmt,GVStatus,EntryDate,UserID) values(?,'Villagers100','100','Y','',?)";

                try {
                    Connection con = new SqlConnector().getConnection();
                    PreparedStatement pstmt = con.prepareStatement(card);
                    pstmt.setString(1, giftcard);
                    pstmt.setString(2, userReferId);
                    pstmt.executeUpdate();

                    SendMail sm = new SendMail(this, userReferIdEmail, "You Got A Gift Card Of worth Rs.100", Card.giftVoucher(giftcard));
                    sm.execute();
                } catch (Exception e) {
                }

                try {
                    card1 = "select TOP(1) CCardId  from Coupon_cardinfo where Status='Y' and AssignedStatus='N'";
                    Connection con = new SqlConnector().getConnection();

                    PreparedStatement pstmt1 = con.prepareStatement(card1);

                    ResultSet rs1 = pstmt1.executeQuery();

                    while (rs1.next()) {
                        cardNo = rs1.getString("CCardId");

                        first = cardNo.substring(0, 4);
                        second = cardNo.substring(4, 8);
                        third = cardNo.substring(8, 12);
                        fourth = cardNo.substring(12, 16);

                        final_card_no = first + "  " + second + " " + third + "  " + fourth;

                        PreparedStatement pstmt = con.prepareStatement("update User_Info set CCardId=?  where UserId=?");

                        pstmt.setString(1, cardNo);
                        pstmt.setString(2, userId);
                        pstmt.executeUpdate();

                    }

                } catch (Exception e) {

                }
                // As in the Premium-referrer branch, the card email is only sent when this update
                // changes at least one row.
                String updateAsignedStatus = "update Coupon_cardinfo set AssignedStatus='Y' where CCardId=? ";

                try {
                    Connection con = new SqlConnector().getConnection();

                    PreparedStatement pstmt = con.prepareStatement(updateAsignedStatus);

                    pstmt.setString(1, cardNo);


                    int d = pstmt.executeUpdate();

                    if (d > 0) {
                        Log.d("Updated", "SuccessFully");

                        SendMail sm1 = new SendMail(this, user_email, "Your Villagers Card Of worth Rs.500 ", Card.villagersCard(final_card_no, user_name, user_type));

                        sm1.execute();
                    }
                } catch (Exception e) {
                }


                message = Card.userDetails(userId, uPwd);
            }

        } else if (userReferId.equals("NULL") && user_type.equals("Premium")) {


            new TransactionManagement(getApplicationContext(), userId, null, 599, "Premium", userId, "S", 0, null, null).execute();

            try {
                card = "select TOP(1) CCardId  from Coupon_cardinfo where Status='Y' and AssignedStatus='N'";


                Connection con = new SqlConnector().getConnection();

                PreparedStatement pstmt = con.prepareStatement(card);

                ResultSet rs1 = pstmt.executeQuery();

                while (rs1.next()) {
                    cardNo = rs1.getString("CCardId");

                    first = cardNo.substring(0, 4);
                    second = cardNo.substring(4, 8);
                    third = cardNo.substring(8, 12);
                    fourth = cardNo.substring(12, 16);

                    // This path puts two spaces between every group, e.g. "1234  5678  9012
                    // 3456".
                    final_card_no = first + "  " + second + "  " + third + "  " + fourth;

                    pstmt = con.prepareStatement("update User_Info set CCardId=?  where UserId=?");

                    pstmt.setString(1, cardNo);
                    pstmt.setString(2, userId);
                    pstmt.executeUpdate();
                    pstmt = con.prepareStatement("update Coupon_cardinfo set AssignedStatus='Y' where CCardId=?");
                    pstmt.setString(1, cardNo);
                    pstmt.executeUpdate();


                }

                // Sent after the loop, using whatever final_card_no holds at that point.
                SendMail sm1 = new SendMail(this, user_email, "Your Villagers Card Of worth Rs.500 ", Card.villagersCard(final_card_no, user_name, user_type));

                sm1.execute();
            } catch (Exception e) {

            }


            message = Card.userDetails(userId, uPwd);


        } else {
            message = Card.userDetails(userId, uPwd);
            String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            String giftcard = randomString(8, characters);

            card = "insert into GiftVoucher (GVId,GVName,GVAmt,GVStatus,EntryDate,UserID) values(?,'Villagers100','100','Y','',?)";

            try {
                Connection con = new SqlConnector().getConnection();
                PreparedStatement pstmt = con.prepareStatement(card);
                pstmt.setString(1, giftcard);
                pstmt.setString(2, userId);
                pstmt.executeUpdate();

                SendMail sm = new SendMail(this, user_email, "You Got A Gift Card Of worth Rs.100", Card.giftVoucher(giftcard));
                sm.execute();
            } catch (Exception e) {
            }
        }

        // The credentials email always goes out last, to the address held in the User built at
        // save time.
        SendMail sm = new SendMail(this, email, subject, message);
        sm.execute();

    }


    /**
     * Shows a modal progress dialog, then checks the mobile against existing logins and, if it is
     * free, registers the user through a stored procedure. onPostExecute then runs the reward,
     * email and SMS steps only when isSuccess is true.
     */
    private class DoRegistration extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String msg = "";
        Boolean isSuccess = false;
        String subString;


        @Override
        protected void onPreExecute() {


            progressDialog = new ProgressDialog(SignUpActivity.this);
            progressDialog.setMessage("Please wait..!!");
            progressDialog.setTitle("Saving Your Profile Info");
            progressDialog.show();
            progressDialog.setMax(200);
            progressDialog.setCancelable(false);
            progressDialog.setIcon(R.drawable.villagerslogo);

            // A provisional 8-character password; it is replaced by the one in the procedure's
            // output parameter when registration succeeds.
            String characters = "abcdefghijklmnopqrstuvwxyz0123456789";
            uPwd = randomString(8, characters);
            subString = user.getMobile().substring(0, 4);


        }

        @Override
        protected String doInBackground(String... params) {

            try {
                Connection con = new SqlConnector().getConnection();
                if (con == null) {
                    msg = "Error in connection with SQL server";

                } else {

                    PreparedStatement pstmt = con.prepareStatement("select Mobile from User_LoginInfo ");


                    ResultSet rs = pstmt.executeQuery();

                    // Compares every stored mobile with user_mobile; any match sets msg, which
                    // blocks the insert below, because the procedure runs only when msg is still
                    // "".
                    while (rs.next()) {
                        if (rs.getString("Mobile").equals(user_mobile)) {
                            msg = "Mobile Number Already Exist";
                            isSuccess = false;
                        }
                    }


                    if (msg.equals("")) {

                        // Sixteen parameters: fifteen inputs from the form and page one, and one
                        // VARCHAR output read back after the call.
                        String proc = "{ call EShop_RegisterUserInfo( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";

                        CallableStatement cs = con.prepareCall(proc);

                        cs.setString(1, user_mobile);
                        cs.setString(2, uPwd);
                        cs.setString(3, registration_mode);
                        cs.setString(4, registration_type);
                        cs.setString(5, user_type);
                        cs.setString(6, user.getName());
                        cs.setString(7, user.getEmail_id());
                        cs.setString(8, user.getAddress());
                        cs.setString(9, user.getCity());
                        cs.setString(10, user.getState());
                        cs.setString(11, user.getPincode());
                        cs.setString(12, user.getLandmark());
                        cs.setString(13, user.getReferId());
                        cs.setString(14, user.getGender());
                        cs.setString(15, user.getSize());
                        cs.registerOutParameter(16, Types.VARCHAR);
                        cs.executeUpdate();
                        // output parameter carries the new user id followed by the password
                        String oParam = cs.getString(16);

                        // Takes characters 0–8 as the user id and 10–17 as the password, skipping
                        // the character at index 9; the output must be at least 18 characters long
                        // or substring throws and the catch reports "Exceptions".
                        userId = oParam.substring(0, 9);
                        uPwd = oParam.substring(10, 18);

                        user.setUserId(userId);
                        user.setuPwd(uPwd);

                        msg = "Registered Successfully";
                        isSuccess = true;


                    }


                }
            } catch (Exception ex) {
                progressDialog.dismiss();
                Log.d("----Ex---", ex.toString());
                isSuccess = false;
                msg = "Exceptions";
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {

            // The result text is always toasted; for a duplicate mobile a second, identical toast
            // follows in the else branch.
            Toast.makeText(SignUpActivity.this, msg, Toast.LENGTH_SHORT).show();
            if (isSuccess) {
                progressDialog.dismiss();

                sendEmail();
                sendCredentialsOnSMS();

                Intent i = new Intent(SignUpActivity.this, LoginActivity.class);
                // Clearing the task makes the login screen the only activity left, so back does
                // not return to sign-up.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();

            } else {

                if (msg.equals("Mobile Number Already Exist")) {
                    Toast.makeText(SignUpActivity.this, "Mobile Number Already Exist", Toast.LENGTH_SHORT).show();

                }
                progressDialog.dismiss();
            }

        }
    }

    /**
     * Looks up the referrer's email, mobile, user type and balance by user id, writing them into
     * the activity's userReferId* fields; callers wait for it with get() before reading those
     * fields.
     */
    private class GetDataFromReferralId extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String subString, msg = "";
        Boolean isSuccess = false;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {

            try {
                Connection con = new SqlConnector().getConnection();
                if (con == null) {
                    msg = "Error in connection with SQL server";

                } else {

                    // Joins the two user tables on UserId so one row gives both the contact
                    // details and the membership type and balance.
                    PreparedStatement pstmt = con.prepareStatement("\n" +
                            "SELECT EmailId,Mobile,UserType,Balance\n" +
                            "FROM User_Info, User_LoginInfo\n" +
                            "WHERE User_Info.UserId = ? AND User_LoginInfo.UserId = User_Info.UserId");

                    pstmt.setString(1, userReferId);


                    ResultSet rs = pstmt.executeQuery();

                    if (rs.next()) {

                        userReferIdEmail = rs.getString("EmailId");
                        userReferIdMobile = rs.getString("Mobile");
                        userReferIdType = rs.getString("UserType");
                        // Balance arrives as a string and is parsed; a null or non-numeric value
                        // throws, is logged, and leaves userReferIdBalance unchanged.
                        userReferIdBalance = Double.parseDouble(rs.getString("Balance"));

                        isSuccess = true;
                    } else {


                        isSuccess = false;
                    }


                }
            } catch (Exception ex) {

                Log.d("----Ex---", ex.toString());
                isSuccess = false;
                msg = "Exceptions";
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {

            if (isSuccess) {
            }

        }
    }


    /**
     * Serves two pages that already exist in the activity layout; it returns those views instead
     * of inflating new ones.
     */
    class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {

            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // Pages are identified by the view itself, since instantiateItem returns the view as
            // the page key.
            return view == ((View) object);
        }

        @Override
        public Object instantiateItem(View collection, int position) {

            int resId = 0;
            switch (position) {

                case 0:
                    resId = R.id.user_info_layout;
                    break;
                case 1:
                    resId = R.id.personl_info_layout;
                    break;

            }
            // Any position other than 0 or 1 leaves resId at 0, and findViewById then returns
            // null.
            return collection.findViewById(resId);
        }

    }

    /**
     * Fetches city and state for a pincode from a postal-code lookup service and fills the two
     * fields on the main thread when the response arrives.
     */
    private void gettingCityState(String pincode) {

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        String URL = "https://www.whizapi.com/api/v2/util/ui/in/indian-city-by-postal-code?AppKey=YOUR_WHIZAPI_APP_KEY&pin=" + pincode;


        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET, URL, null,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            JSONArray jsonArray = response.getJSONArray("Data");


                            // When the "Data" array has nothing at index 0, both fields are
                            // cleared, so an unknown pincode never leaves a stale city or state.
                            if (jsonArray.isNull(0)) {
                                city.setText("");
                                state.setText("");
                            } else {

                                JSONObject jsonObject = jsonArray.getJSONObject(0);


                                cityName = jsonObject.get("City").toString();
                                stateName = jsonObject.get("State").toString();

                                city.setText(cityName);
                                state.setText(stateName);

                            }


                        } catch (Exception e) {
                            Log.d("exception", "eeeeeee");
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("TAG", "ERROR:" + error + "\nmessage" + error.getMessage());

                    }
                });

        // retry() rethrows at once, so a request gets no second attempt; a failure goes straight
        // to the error listener after the 50-second timeout.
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
                throw error;
            }
        });

        queue.add(postRequest);


    }

    /**
     * Sends the new user id and password by SMS through an HTTP gateway, prefixing the mobile with
     * 91; the response body is ignored and errors are only logged.
     */
    private void sendCredentialsOnSMS() {

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        String mobile_no = user.getMobile();

        // Both the mobile and the message are URI-encoded, so spaces and symbols in the text
        // survive inside the query string.
        String URL = "https://control.msg91.com/api/sendhttp.php?authkey=YOUR_MSG91_AUTH_KEY&mobiles=91" + Uri.encode(mobile_no) + "&message=" + Uri.encode("Registered Successfully. Your UserId: " + userId + " And Password: " + uPwd) + "&sender=VILGRS&route=4&country=91";

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET, URL, null,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("TAG", "ERROR:" + error + "\nmessage" + error.getMessage());

                    }
                });

        // Same no-retry policy as the pincode lookup: a single attempt with a 50-second timeout.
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
                throw error;
            }
        });

        queue.add(postRequest);


    }

}
