/*
 * Signs a user in against a SQL database reached through SqlConnector, saves the profile in
 * LoggedInUser and moves on to MainActivity; a saved user id skips the form entirely. On sign-in,
 * getValidate copies the inputs into the userId and user_pass fields. The DoLogin background task
 * then reads those fields, queries two tables and fills the profile fields, and its onPostExecute
 * copies them into LoggedInUser. For a forgotten password, a dialog collects a user id,
 * ForgotPassword looks up the stored password and mobile number, and sendCredentialsOnSMS sends
 * them through a Volley GET to an SMS gateway. The dialog field is shared: it is set when the
 * dialog opens and dismissed by the task.
 */
package com.example.rajat.villagersp.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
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
import com.example.rajat.villagersp.models.LoggedInUser;
import com.example.rajat.villagersp.utils.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.json.JSONObject;
import org.jsoup.Jsoup;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText edit_username, edit_pass;
    private Button loginBtn, newUserBtn;
    private String userId, user_pass;
    private ProgressBar progressBar;
    private String userType = "";
    private String userName = "";
    private String user_gender = "";
    private String user_address = "";
    private String user_city = "";
    private String user_state = "";
    private String user_pincode = "";
    private String user_email = "";
    private String user_balance;
    private String user_landmark;
    LoggedInUser loggedInUser;
    private TextView forgot_password_textView;
    Dialog dialog;
    RequestQueue queue;
    String latestVersion;
    String currentVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setTitle("Villagers");
        // Connectivity is checked once at start. With no active network the NoConncetion screen is
        // started, but this activity is not finished and goes on setting itself up.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null)
        {
            int activeNetworkType = activeNetwork.getType();
            if (activeNetworkType == ConnectivityManager.TYPE_WIFI)
            {

            } else if (activeNetworkType == ConnectivityManager.TYPE_MOBILE)
            {
            }
        } else
        {
            Toast.makeText(this, "NOT CONNECTED TO INTERNET", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(LoginActivity.this, NoConncetion.class);
            startActivity(intent);

        }

        loggedInUser = new LoggedInUser(getApplicationContext());
        // A non-empty saved user id means an earlier DoLogin stored a session, so the form is
        // skipped and this activity finishes.
        if (!loggedInUser.getUser_id().equals("")) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }

        initView();
        initListeners();

        // Tapping the right-hand eye icon toggles password visibility
        edit_pass.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right and bottom in that order, so index
                // 2 is the eye icon placed at the end of the field below.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a lifted finger inside the icon's width at the field's right edge
                    // counts as a tap on the icon. Any other touch returns false, so normal text
                    // editing still works.
                    if (event.getRawX() > (edit_pass.getRight() - edit_pass.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if (password_status.equals("hidden")) {
                            // A null transformation shows the password as plain text, and the icon
                            // is swapped to match the new state.
                            edit_pass.setTransformationMethod(null);
                            edit_pass.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_black_24dp
                                    , 0);
                            password_status = "visible";
                        } else {
                            edit_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            edit_pass.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off_black_24dp
                                    , 0);
                            password_status = "hidden";
                        }
                        // Consuming the event stops the tap on the icon from also being handled as
                        // a tap on the text.
                        return true;
                    }
                }
                return false;
            }
        });

    }

    private void initView() {
        edit_username = (EditText) findViewById(R.id.input_email_mobile);
        edit_pass = (EditText) findViewById(R.id.input_password);
        loginBtn = (Button) findViewById(R.id.signInBtn);
        newUserBtn = (Button) findViewById(R.id.newUserBtn);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        forgot_password_textView = (TextView) findViewById(R.id.forgot_password_textView);
    }

    private void initListeners() {
        loginBtn.setOnClickListener(this);
        newUserBtn.setOnClickListener(this);
        forgot_password_textView.setOnClickListener(this);
    }

    private void getCurrentVersion()
    {
        PackageManager pm = getPackageManager();
        PackageInfo pInfo = null;
        try
        {
            pInfo = pm.getPackageInfo(getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e1)
        {
            e1.printStackTrace();
        }
        currentVersion = pInfo.versionName;

        new GetLatestVersion().execute();
    }

    private class GetLatestVersion extends AsyncTask<String, Void, String>
    {
        String newVersion = "";

        @Override
        protected String doInBackground(String... urls)
        {
            String s;
            try
            {
                s = Jsoup.connect("https://play.google.com/store/apps/details?id=com.example.villagers&hl=en")
                        .timeout(10000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get()
                        .select("div[itemprop=softwareVersion]").first()
                        .ownText();
            }
            catch (Exception e)
            {
                Log.d("Exception",e.toString());
                s = "";
            }
            return s;
        }

        @Override
        protected void onPostExecute(String string)
        {
            newVersion = string;
            Log.d("new Version",newVersion);
            Toast.makeText(LoginActivity.this, "New Version : "+newVersion, Toast.LENGTH_SHORT).show();
            if (!currentVersion.equals(newVersion))
            {
                showUpdateDialog();
            }
        }

    }

    private void showUpdateDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("New Update Available");
        builder.setMessage("This version of Villagers is no longer supported.Please Update to the latest version!");


        builder.setPositiveButton("Update", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.villagers")));
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                finish();
            }
        });
        builder.setCancelable(false);
        dialog = builder.show();
    }

    /**
     * Holds the eye toggle's state, only ever "hidden" or "visible". It starts as "hidden", so the
     * first tap on the icon reveals the text.
     */
    String password_status = "hidden";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signInBtn:
                // getValidate also copies the inputs into userId and user_pass, which DoLogin
                // reads later, so it must run before getSignIn.
                if (getValidate()) {
                    if (Utility.UserNameHaveSpace(userId)) {
                        edit_username.setError("UserName Can't Have Spaces");
                    } else {
                        getSignIn();
                    }
                } else
                    Toast.makeText(this, "UserName Or Password Can't Be Empty", Toast.LENGTH_SHORT).show();
                break;

            case R.id.newUserBtn:
                Intent it = new Intent(getApplicationContext(), MobileVerificationActivity.class);
                startActivity(it);
                break;

            case R.id.forgot_password_textView:

                final ProgressBar progressBar = new ProgressBar(getApplicationContext());
                // The dialog is kept in the shared field so that ForgotPassword can dismiss it
                // once a matching account is found.
                dialog = new Dialog(LoginActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(R.layout.forgot_password_dialog);
                final EditText userIdEditText = (EditText) dialog.findViewById(R.id.userIdEditText);
                Button sendPasswordButton = (Button) dialog.findViewById(R.id.sendPasswordButton);
                dialog.show();
                sendPasswordButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String userId = userIdEditText.getText().toString();
                        // An empty id is rejected here, so ForgotPassword always receives a
                        // non-empty user id in params[0].
                        if (userId.equals("")) {
                            userIdEditText.setError("Enter UserId");
                        } else {
                            progressBar.setVisibility(ProgressBar.VISIBLE);
                            new ForgotPassword().execute(userId);
                        }
                    }
                });
                break;
        }
    }

    private boolean getValidate() {
        userId = edit_username.getText().toString();
        user_pass = edit_pass.getText().toString();
        // Both inputs must be non-empty. Whitespace-only input passes this check, but DoLogin's
        // trim check turns it into a prompt instead of a query.
        return !userId.equals("") && !user_pass.equals("");
    }

    private void getSignIn() {
        DoLogin doLogin = new DoLogin();
        // The empty string argument is ignored, because DoLogin reads the activity's userId and
        // user_pass fields instead.
        doLogin.execute("");
    }

    /**
     * Runs the two-table login lookup off the main thread and leaves the outcome in msg and
     * isSuccess. onPostExecute then runs on the main thread, where it can touch views and start
     * the next screen.
     */
    class DoLogin extends AsyncTask<String, String, String> {
        String msg = "";
        Boolean isSuccess = false;
        LoggedInUser loggedInUser;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(progressBar.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {

            // msg doubles as the return value shown in the toast. isSuccess stays false on every
            // path except a full match in both tables.
            if (userId.trim().equals("") || user_pass.trim().equals("")) {
                msg = "Please enter User Id and Password";
            } else {
                SqlConnector connector = new SqlConnector();
                // try-with-resources closes the connection on every path, including exceptions. A
                // null connection from SqlConnector is reported instead of queried.
                try (Connection con = connector.getConnection()) {

                    if (con == null) {
                        msg = "Error in connection with SQL server";
                    } else {
                        // Only accounts whose UStatus is 'Y' match, so an inactive account with
                        // the right password is reported as invalid credentials. The placeholders
                        // bind the typed id and password as parameters.
                        String query = "select * from User_LoginInfo where UserId=? and UPwd=? and UStatus='Y'";
                        PreparedStatement stmt = con.prepareStatement(query);
                        stmt.setString(1, userId);
                        stmt.setString(2, user_pass);
                        ResultSet rs = stmt.executeQuery();
                        if (rs.next()) {
                            userType = rs.getString("UserType");
                            // user_pass is overwritten with the stored value, and that value is
                            // what later gets saved in LoggedInUser.
                            user_pass = rs.getString("UPwd");
                            PreparedStatement pstmt = con.prepareStatement("select * from User_Info where UserId=?");
                            pstmt.setString(1, userId);
                            Log.d("Fetching UserInfo", "-----");
                            ResultSet rs1 = pstmt.executeQuery();
                            // Success also needs a User_Info row. If the login row exists but this
                            // one does not, isSuccess stays false and msg stays empty, so the
                            // toast is blank and the user stays on this screen.
                            if (rs1.next()) {
                                userName = rs1.getString("Name");
                                user_email = rs1.getString("EmailId");
                                user_address = rs1.getString("UAddress");
                                user_city = rs1.getString("City");
                                user_state = rs1.getString("State");
                                user_pincode = rs1.getString("Pincode");
                                user_gender = rs1.getString("Gender");
                                user_balance = rs1.getString("Balance");
                                user_landmark = rs1.getString("Landmark");
                                msg = "Login successfull";
                                isSuccess = true;
                            }
                        } else {
                            msg = "Invalid Credentials";
                            isSuccess = false;
                        }
                    }
                } catch (Exception ex) {
                    // Any SQL or driver failure becomes the generic "Exceptions" message, and the
                    // detail goes only to the log.
                    Log.d("----Ex---", ex.toString());
                    isSuccess = false;
                    msg = "Exceptions";
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            progressBar.setVisibility(progressBar.GONE);
            Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
            // Every profile field from the background lookup is written to LoggedInUser. The saved
            // user id is what makes onCreate skip this screen on the next launch.
            if (isSuccess) {
                loggedInUser = new LoggedInUser(getApplicationContext());
                loggedInUser.setUser_id(userId);
                loggedInUser.setUser_pass(user_pass);
                loggedInUser.setUser_type(userType);
                loggedInUser.setUser_address(user_address);
                loggedInUser.setUser_city(user_city);
                loggedInUser.setUser_gender(user_gender);
                loggedInUser.setUser_name(userName);
                loggedInUser.setUser_pincode(user_pincode);
                loggedInUser.setUser_state(user_state);
                loggedInUser.setUser_email(user_email);
                loggedInUser.setUser_balance(user_balance);
                loggedInUser.setUser_landmark(user_landmark);
                Intent i = new Intent(LoginActivity.this,
                        MainActivity.class);
                startActivity(i);
                finish();
            }
        }
    }

    /**
     * Looks up the stored password and mobile number for one user id and, on a match, hands them
     * to sendCredentialsOnSMS.
     */
    class ForgotPassword extends AsyncTask<String, String, String> {
        String msg = "";
        Boolean isSuccess = false;
        ProgressDialog progressDialog;
        ResultSet rs;
        PreparedStatement pstmt;
        String pwd, mobile;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getApplicationContext());
        }

        @Override
        protected String doInBackground(String... params) {
            String userId = params[0];
            SqlConnector connector = new SqlConnector();
            // Uses the same connection pattern as DoLogin: the connection closes automatically and
            // a null one is reported as an error. Unlike login, UStatus is not checked here.
            try (Connection con = connector.getConnection()) {

                if (con == null) {
                    msg = "Error in connection with SQL server";
                } else {
                    pstmt = con.prepareStatement("select UPwd , Mobile from User_LoginInfo where UserId=?");
                    pstmt.setString(1, userId);
                    rs = pstmt.executeQuery();

                    if (rs.next()) {
                        pwd = rs.getString("UPwd");
                        mobile = rs.getString("Mobile");
                        msg = "Success";
                        isSuccess = true;
                    } else {
                        msg = "Invalid UserId";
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
            // On a match the input dialog closes before the SMS is sent. On failure the dialog
            // stays open and the message is shown as a toast.
            if (isSuccess) {
                dialog.dismiss();
                Toast.makeText(LoginActivity.this, "Sending...", Toast.LENGTH_SHORT).show();
                sendCredentialsOnSMS(mobile, pwd);

            } else {
                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void sendCredentialsOnSMS(String mobile, String pwd) {
        // One request queue is created on the first send and reused for later sends; onDestroy
        // stops it.
        if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());
        // The number gets the fixed 91 prefix, and both the number and the message text are
        // URL-encoded so that spaces and symbols in the password survive the query string.
        String URL = "https://control.msg91.com/api/sendhttp.php?authkey=YOUR_MSG91_AUTH_KEY&mobiles=91" + Uri.encode(mobile) + "&message=" + Uri.encode("Your Login Password: " + pwd) + "&sender=VILGRS&route=4&country=91";
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // Any JSON response counts as sent, and its content is not inspected.
                            Toast.makeText(LoginActivity.this, "Password Sent", Toast.LENGTH_SHORT).show();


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
                        Toast.makeText(LoginActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // Each attempt may wait up to 50000 ms. retry rethrows the error, so a failed request is
        // not retried and goes straight to the error listener.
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

    @Override
    public void onBackPressed() {

        // Back sends the user to the home screen and finishes this activity instead of returning
        // to whatever launched it.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // queue stays null unless an SMS was sent, hence the check.
        if (queue != null) queue.stop();
    }

}
