/*
 * doInBackground runs one conditional UPDATE on User_LoginInfo and records the outcome in msg and
 * isSuccess, which onPostExecute turns into a session update and a toast. The LoggedInUser is
 * created in the constructor, so the user id comes from the session that was active when the task
 * was made.
 */
package com.example.rajat.villagersp.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.example.rajat.villagersp.databaseconnection.SqlConnector;
import com.example.rajat.villagersp.models.LoggedInUser;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * Run with the current and the new password. The row is changed only when the current password
 * is still the stored one, and the session keeps the new password only after the database has it.
 */
public class ChangePassword extends AsyncTask<String, String, String> {

    String msg = "", newPassword;
    Boolean isSuccess = false;
    LoggedInUser loggedInUser;
    Context context;

    public ChangePassword(Context context) {
        this.context = context;
        loggedInUser = new LoggedInUser(context);
    }

    @Override
    protected String doInBackground(String... params) {
        String currentPassword = params[0];
        // The new password is kept in a field because onPostExecute needs it after the background
        // step.
        newPassword = params[1];

        try {
            Connection con = new SqlConnector().getConnection();
            if (con == null) {
                msg = "Error in connection with SQL server";
            } else {
                // The current password is part of the WHERE clause, so no row changes when it does
                // not match or when the user id has no row; both cases are reported below as a
                // wrong current password.
                PreparedStatement pstmt = con.prepareStatement("update User_LoginInfo set UPwd=? where UserId=? and UPwd=?");
                pstmt.setString(1, newPassword);
                pstmt.setString(2, loggedInUser.getUser_id());
                pstmt.setString(3, currentPassword);

                if (pstmt.executeUpdate() > 0) {
                    msg = "Password Changed Successfully";
                    isSuccess = true;
                } else {
                    msg = "Wrong Current Password";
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
        // The session is updated only on success, so after a failed change the stored session
        // password still matches the database.
        if (isSuccess) {
            loggedInUser.setUser_pass(newPassword);
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
