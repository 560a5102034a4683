/*
 * Shows the signed-in user's account screen and handles its taps: listing orders in a fragment,
 * toggling an inline profile card, changing the password in a dialog, and signing out. onCreate
 * reads the stored user through LoggedInUser and sends a user with an empty id to LoginActivity.
 * It then binds views before listeners, because initListeners uses the fields that initViews
 * fills. Every clickable view shares the one onClick, which switches on the view id. Back presses
 * pop the order fragments by their back-stack names before falling back to normal handling.
 */
package com.example.rajat.villagersp.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.fragments.MyOrdersDetailsFragment;
import com.example.rajat.villagersp.fragments.MyOrdersFragment;
import com.example.rajat.villagersp.helper.ChangePassword;
import com.example.rajat.villagersp.utils.PrefManager;
import com.example.rajat.villagersp.models.LoggedInUser;

public class MyAccount extends AppCompatActivity implements View.OnClickListener {

    ImageView imageView;
    TextView username,mobile,viewOrders,viewProfile,logOut;
    CardView edit_profile_cardView,changePassword;
    TextView edit_user_name,edit_email,edit_address,edit_pincode,edit_city,edit_state;
    Button save_changes_btn;

    LoggedInUser loggedInUser;

    /**
     * Tracks whether onClick last showed the edit-profile card; each view_profile tap flips this
     * flag and the card's visibility together.
     */
    Boolean edit_profile_cardView_status=false;

    Typeface custom_font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);

        //Getting Instance of SharedPreference which contains Logged In User's Info.
        loggedInUser=new LoggedInUser(getApplicationContext());

        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("My Account");

        // An empty stored id is taken to mean nobody is signed in, so the user is sent to
        // LoginActivity and this activity is closed.
        if (loggedInUser.getUser_id().equals("")){
            Intent intent=new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
            finish();
        }

        // initViews must run first: initListeners calls setOnClickListener on the fields it fills,
        // and in the reverse order those fields would still be null.
        initViews();
        initListeners();

        //Checks what is the gender of the User
        if (loggedInUser.getUser_gender().equals("F")){
            // Only "F" swaps the icon; any other gender value keeps the layout's default image.
            imageView.setImageResource(R.drawable.female_icon);
        }
        // The userName view is given the user id, not the user's name.
        username.setText(loggedInUser.getUser_id());
    }

    @Override
    public void onClick(View v) {
        // One handler serves every view registered in initListeners; a view id without a matching
        // case does nothing.
        switch (v.getId()){
            case R.id.allOrders:
                //Commit The Transaction Of The Fragment My Orders
                MyOrdersFragment myOrdersFragment=new MyOrdersFragment();
                FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
                // The fragment replaces the activity's whole content area, and the back-stack name
                // "My Orders" must match the one onBackPressed pops.
                fragmentTransaction.replace(android.R.id.content,myOrdersFragment,"My Orders");
                fragmentTransaction.addToBackStack("My Orders");
                fragmentTransaction.commit();

                setTitle("My Orders");
                break;
            case R.id.view_profile:
                // Hiding leaves the field values in place; showing refills them from LoggedInUser,
                // so anything typed before the card was hidden is overwritten.
                if (edit_profile_cardView_status){
                    edit_profile_cardView_status=false;
                    edit_profile_cardView.setVisibility(View.GONE);
                }else{
                    edit_profile_cardView.setVisibility(View.VISIBLE);
                    edit_profile_cardView_status=true;
                    edit_user_name.setText(loggedInUser.getUser_name());
                    edit_email.setText(loggedInUser.getUser_email());
                    edit_address.setText(loggedInUser.getUser_address());
                    edit_pincode.setText(loggedInUser.getUser_pincode());
                    edit_city.setText(loggedInUser.getUser_city());
                    edit_state.setText(loggedInUser.getUser_state());
                }
                break;
            case R.id.change_password:
                // A fresh dialog is built on every tap; its final field references are captured by
                // the button listener below.
                final Dialog dialog=new Dialog(MyAccount.this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(R.layout.change_password);

                final EditText editCurrentPassword=(EditText)dialog.findViewById(R.id.input_current_password);
                final EditText editNewPassword=(EditText)dialog.findViewById(R.id.input_new_password);
                final EditText editConfirmPassword=(EditText)dialog.findViewById(R.id.input_confirm_password);
                Button updatePasswordBtn=(Button)dialog.findViewById(R.id.update_password_btn);

                dialog.show();

                updatePasswordBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            String currentPass = editCurrentPassword.getText().toString();
                            String newPass = editNewPassword.getText().toString();
                            String confirmPass = editConfirmPassword.getText().toString();

                        // Checks run in a fixed order: all three fields filled, then the current
                        // password against the stored one, then the new password's length, then
                        // the confirmation; only the first failing check reports an error.
                        if (!currentPass.equals("") && !newPass.equals("") && !confirmPass.equals("")) {

                            //Now check whether entered current password is correct or not
                            if (currentPass.equals(loggedInUser.getUser_pass())) {
                                //If password length is between 6 and 15 Characters then execute the transaction
                                if (newPass.length()<6 || newPass.length()>15){
                                    editNewPassword.setError("password must be between 6 or 15 characters");
                                }else{
                                    // The comparison is exact and case-sensitive, so "Abc123" and
                                    // "abc123" do not match; only a match passes the current and
                                    // new passwords to ChangePassword.
                                    if (newPass.equals(confirmPass)){
                                        //Updating New Password in database.
                                        new ChangePassword(getApplicationContext()).execute(currentPass,newPass);
                                    }else{
                                        editConfirmPassword.setError("Password Do Not Match");
                                    }
                                }
                            } else {
                                editCurrentPassword.setError("Wrong Password");
                            }
                        }else{
                            Toast.makeText(getApplicationContext(),"Enter All the Fields",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.log_out:

                // The dialog covers a fixed three-second wait posted to the main thread; the
                // session is cleared when the runnable fires, not at the moment of the tap.
                ProgressDialog progressDialog=new ProgressDialog(MyAccount.this);
                progressDialog.setTitle("Please wait");
                progressDialog.setMessage("Signing out....");
                progressDialog.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both the LoggedInUser record and the PrefManager session are cleared
                        // before LoginActivity is started and this activity finishes.
                        loggedInUser.logOut();
                        new PrefManager(getApplicationContext()).clearSession();
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        progressDialog.dismiss();
                        finish();
                    }
                },3000);
                break;
        }
    }

    /**
     * findViewById returns null for an id missing from the layout, and initListeners would then
     * fail when it calls setOnClickListener on that field.
     */
    private void initViews(){
        imageView=(ImageView)findViewById(R.id.imageView);

        username=(TextView)findViewById(R.id.userName);
        mobile=(TextView)findViewById(R.id.userMobile);
        viewOrders=(TextView)findViewById(R.id.allOrders);
        viewProfile=(TextView)findViewById(R.id.view_profile);

        edit_profile_cardView=(CardView)findViewById(R.id.edit_profile_cardView);

        edit_user_name=(TextView)findViewById(R.id.edit_user_name);
        edit_email=(TextView)findViewById(R.id.edit_email);
        edit_address=(TextView)findViewById(R.id.edit_address);
        edit_pincode=(TextView)findViewById(R.id.edit_pincode);
        edit_city=(TextView)findViewById(R.id.edit_city);
        edit_state=(TextView)findViewById(R.id.edit_state);

        changePassword=(CardView)findViewById(R.id.change_password);
        logOut=(TextView)findViewById(R.id.log_out);
    }

    private void initListeners(){
        viewOrders.setOnClickListener(this);
        viewProfile.setOnClickListener(this);
        changePassword.setOnClickListener(this);
        logOut.setOnClickListener(this);
        logOut.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The fragment now in android.R.id.content decides what Back does; each name passed to
        // popBackStack must equal the name used in addToBackStack, and POP_BACK_STACK_INCLUSIVE
        // removes that entry along with any above it.
        Fragment currentFragment=getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (currentFragment instanceof MyOrdersFragment){
            getSupportFragmentManager().popBackStack("My Orders",getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
        }else if (currentFragment instanceof MyOrdersDetailsFragment){
            getSupportFragmentManager().popBackStack("Order Details",getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
        }else {
            // With neither order fragment showing, default Back handling applies, which finishes
            // the activity when its back stack is empty.
            super.onBackPressed();
        }
    }
}
