/*
 * Scans a code with ZXingScannerView, takes its text as the recipient's user id, and transfers
 * money from the signed-in user's wallet to that id. The scanner starts in onCreate, stops in
 * onPause and restarts in onResume through the cameraStopped flag, and camera permission is
 * requested on API 23 and above. A non-empty scan swaps the content to the payment form, whose
 * transfer button validates the amount and runs DoTransfer. DoTransfer reads both wallet balances
 * from SQL Server in the background, then on the main thread checks funds and hands the new
 * balances to TransactionManagement.
 */
package com.example.rajat.villagersp.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.databaseconnection.SqlConnector;
import com.example.rajat.villagersp.helper.TransactionManagement;
import com.example.rajat.villagersp.models.LoggedInUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class PayMoneyActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    /**
     * Request code matched again in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CAMERA=1;
    private ZXingScannerView mScannerView;

    EditText editUserId,editAmount;
    Button transfer;

    String userId,amount,userIdWalletBalance,friendwalletBalance;
    LoggedInUser loggedInUser;
    Boolean flag=false;
    /**
     * Set by onPause so that onResume restarts the camera only after it was actually stopped.
     */
    Boolean cameraStopped=false;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that it applies to the views being created.
        setTheme(R.style.WalletSplashTheme);

        getSupportActionBar().setHomeButtonEnabled(true);
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
        setTitle("Scan The Code");

        // On API 23 and above a missing permission triggers the system request. The camera is
        // still started right after, and onRequestPermissionsResult starts it again once
        // permission is granted or closes the activity if it is refused.
        if (!haveCameraPermission() && Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[] { Manifest.permission.CAMERA }, PERMISSION_REQUEST_CAMERA);
        }

        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    private boolean haveCameraPermission() {
        // Below API 23 the permission is granted at install time, so the check counts as true
        // without calling checkSelfPermission.
        return Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        // An interrupted request delivers empty arrays; returning here leaves the activity as it
        // is.
        if( permissions.length == 0 || grantResults.length == 0 ) {
            return;
        }

        switch( requestCode ) {
            case PERMISSION_REQUEST_CAMERA:
                // Only the first result is read, since CAMERA is the only permission requested.
                if( grantResults[0] != PackageManager.PERMISSION_GRANTED )
                    finish();
                else
                    startCamera();
                break;
        }
    }


    public void startCamera() {
        cameraStopped=false;
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
        cameraStopped=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraStopped)
            startCamera();
    }

    @Override
    public void handleResult(com.google.zxing.Result rawResult) {
        Log.e("handler", rawResult.getText());
        Log.e("handler", rawResult.getBarcodeFormat().toString());

        // The whole scanned text is used as the recipient id without further parsing.
        userId=rawResult.getText();

        // An empty scan leaves the scanner showing; otherwise the scanner view is replaced by the
        // payment form.
        if (!rawResult.getText().equals("")){
            setContentView(R.layout.activity_pay_money);

            setTitle("Payment");

            //Displaying userId On Edit Text
            editUserId=(EditText)findViewById(R.id.UserIdEditText);
            editAmount=(EditText)findViewById(R.id.AmountEditText);

            transfer=(Button)findViewById(R.id.transferBtn);

            editUserId.setText(userId);
            editUserId.setEnabled(false);

            transfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the scanned id and the amount text must be non-empty to reach the
                    // detailed checks below.
                    if (!userId.equals("") && !editAmount.getText().toString().equals("")){

                        if (userId.equals("")){
                            editUserId.setError("Enter UserId");
                        }else if (userId.equalsIgnoreCase(new LoggedInUser(getApplicationContext()).getUser_id())){
                            Toast.makeText(getApplicationContext(),"Can't Pay Yourself",Toast.LENGTH_SHORT).show();
                        }else if (editAmount.getText().toString().equals("")){
                            editAmount.setError("Enter Amount");
                        }else if(editAmount.getText().toString().equals("0")){
                            editAmount.setError("Enter Different Amount");
                        }else if (editAmount.getText().toString().startsWith("0")){
                            editAmount.setError("Amount Can't be Start With Zero");
                        }else{
                            amount=editAmount.getText().toString();
                            Toast.makeText(PayMoneyActivity.this, userId, Toast.LENGTH_SHORT).show();
                            transferMoney(userId,amount);
                        }

                    }else{
                            Toast.makeText(getApplicationContext(),"Enter The Details",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back always closes the activity, from the scanner or from the form, after stopping the
        // camera.
        mScannerView.stopCamera();
        finish();
    }

    private void transferMoney(String userId,String amount){

        new DoTransfer().execute(userId,amount);
    }

    /**
     * Runs the balance lookups off the main thread and applies the result on it; msg and isSuccess
     * carry the outcome from doInBackground to onPostExecute.
     */
    private class DoTransfer extends AsyncTask<String, String, String>{
        String msg="",msg1="";
        Boolean isSuccess=false;
        LoggedInUser loggedInUser;
        PreparedStatement pstmt;
        String subString;
        ResultSet rs;
        String balance;

        @Override
        protected void onPreExecute() {
            loggedInUser=new LoggedInUser(getApplicationContext());

            progressDialog=new ProgressDialog(PayMoneyActivity.this);
            progressDialog.setMessage("Please wait..!!");
            progressDialog.setTitle("Money Is Transferring");

            progressDialog.show();
            progressDialog.setMax(200);
            // Not cancelable, so the user must wait for onPostExecute to dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.setIcon(R.drawable.villagerslogo);
        }

        @Override
        protected String doInBackground(String... params) {
            String toUserId=params[0];
            String transferAmount=params[1];

            // try-with-resources closes the connection when the block ends, including on
            // exceptions; a null connection only sets the error message.
            try (Connection con= new SqlConnector().getConnection()){
                if (con==null){
                    msg="Error in connection with SQL server";
                }else{
                    //Query to fetch the wallet balance of a userId.
                    String queryForUser_Info="select Balance from User_Info where UserId=?";
                    // The same parameterised query serves both lookups: first for the signed-in
                    // user, then for the scanned recipient.
                    pstmt=con.prepareStatement(queryForUser_Info);
                    pstmt.setString(1,loggedInUser.getUser_id());
                    rs=pstmt.executeQuery();
                    if (rs.next()){
                        userIdWalletBalance=rs.getString("Balance");

                        //now Check whether Entered userId is correct or not
                        PreparedStatement pstmt1=con.prepareStatement(queryForUser_Info);
                        pstmt1.setString(1,toUserId);
                        ResultSet rs1=pstmt1.executeQuery();
                        // isSuccess becomes true only when both rows exist; a missing recipient
                        // sets "Invalid UserId", and a missing sender row leaves msg empty.
                        if (rs1.next()){
                            friendwalletBalance=rs1.getString("Balance");
                            isSuccess=true;

                            flag=true;
                        }else{
                            isSuccess=false;
                            msg="Invalid UserId";
                        }
                    }

                }
            }catch (Exception ex){
                progressDialog.dismiss();
                Log.d("----Ex---",ex.toString());
                isSuccess=false;
                msg="Exceptions";
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            if (isSuccess){
                // The funds check runs here on the main thread against the balance read in the
                // background. With a balance of 500 and an amount of 200 the check passes, leaving
                // the sender at 300 and raising a recipient at 100 to 300.
                if (Double.parseDouble(userIdWalletBalance)>=Double.parseDouble(amount)){

                    Double updated_balance_of_sender=Double.parseDouble(userIdWalletBalance)-Double.parseDouble(amount);
                    Double updated_balance_of_reciever=Double.parseDouble(friendwalletBalance)+Double.parseDouble(amount);

                    editUserId.setText("");
                    editAmount.setText("");
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Money is transferred",Toast.LENGTH_SHORT).show();
                    // The two computed balances, the amount twice, the recipient id and "S" go to
                    // TransactionManagement, which runs after the fields are cleared and the
                    // success toast is shown.
                    new TransactionManagement(getApplicationContext(),new LoggedInUser(getApplicationContext()).getUser_id(),Double.parseDouble(amount),Double.parseDouble(amount),"Sender",userId,"S",updated_balance_of_sender,updated_balance_of_reciever,null).execute();
                }else{
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Insufficient Amount",Toast.LENGTH_SHORT).show();
                }

                flag=true;
            }else{
                // Both branches dismiss the dialog and toast msg, so "Invalid UserId", the
                // connection error and "Exceptions" all reach the user the same way.
                if (msg.equals("Invalid UserId")){
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
                }else{
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
