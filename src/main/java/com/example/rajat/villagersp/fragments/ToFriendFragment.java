/*
 * Reads a friend's user id and an amount and checks them on the UI thread. DoTransfer then looks
 * up both wallet balances in User_Info off the UI thread. Back on the UI thread, the sender's
 * balance is checked against the amount, and both new balances are computed and handed, with the
 * ids and the amount, to TransactionManagement; this fragment writes nothing to the database
 * itself. The userId, amount and balance fields are shared between the click handler and the task.
 */
package com.example.rajat.villagersp.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Moves money from the logged-in user's wallet to a friend's, the way PayMoneyActivity does for a
 * scanned user id.
 */
public class ToFriendFragment extends Fragment {

    EditText editUserId,editAmount;
    Button transfer;

    /**
     * The click handler writes userId and amount, the task writes the two balances, and
     * onPostExecute reads all four.
     */
    String userId,amount,userIdWalletBalance,friendwalletBalance;

    ProgressDialog progressDialog;

    public ToFriendFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_to_friend, container, false);

        editUserId=(EditText)view.findViewById(R.id.friendUserIdEditText);
        editAmount=(EditText)view.findViewById(R.id.friendAmountEditText);
        transfer=(Button)view.findViewById(R.id.friendTransferBtn);

        transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId=editUserId.getText().toString();

                // The checks run in this order: an empty id, the user's own id (compared ignoring
                // case), an empty amount, exactly "0", then any leading zero. So "05", "00" and
                // "0.5" are all stopped by the last check.
                if (userId.equals("")){
                    editUserId.setError("Enter UserId");
                }else if (userId.equalsIgnoreCase(new LoggedInUser(getContext()).getUser_id())){
                    Toast.makeText(getContext(),"Can't Pay Yourself",Toast.LENGTH_SHORT).show();
                }else if (editAmount.getText().toString().equals("")){
                    editAmount.setError("Enter Amount");
                }else if(editAmount.getText().toString().equals("0")){
                    editAmount.setError("Enter Different Amount");
                }else if (editAmount.getText().toString().startsWith("0")){
                    editAmount.setError("Amount Can't be Start With Zero");
                }else{
                    amount=editAmount.getText().toString();
                    // Both values are passed, but DoTransfer reads only the id from params and
                    // takes the amount from the field.
                    new DoTransfer().execute(userId,amount);
                }
            }
        });

        return view;
    }

    /**
     * The result string is the message; isSuccess and the balance fields carry the real outcome to
     * onPostExecute.
     */
    private class DoTransfer extends AsyncTask<String, String, String>{
        String msg="";
        Boolean isSuccess=false;
        LoggedInUser loggedInUser;
        PreparedStatement pstmt;
        ResultSet rs;

        @Override
        protected void onPreExecute() {
            // The LoggedInUser is built on the UI thread before the background work starts, and
            // doInBackground and onPostExecute both read its user id.
            loggedInUser=new LoggedInUser(getContext());

            progressDialog=new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait..!!");
            progressDialog.setTitle("Money Is Transferring");

            progressDialog.show();
            // Once the dialog is not cancelable, Back cannot close it, so it stays up until
            // onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setIcon(R.drawable.villagerslogo);
        }

        @Override
        protected String doInBackground(String... params) {
            String toUserId=params[0];

            // try-with-resources accepts a null resource and skips closing it, which lets the null
            // check inside handle a failed connection.
            try (Connection con= new SqlConnector().getConnection()){
                if (con==null){
                    msg="Error in connection with SQL server";
                }else{
                    //Query to fetch the wallet balance of a userId.
                    String queryForUser_Info="select Balance from User_Info where UserId=?";
                    pstmt=con.prepareStatement(queryForUser_Info);
                    pstmt.setString(1,loggedInUser.getUser_id());
                    rs=pstmt.executeQuery();
                    // If the sender has no row, isSuccess stays false and msg stays "", so
                    // onPostExecute shows nothing.
                    if (rs.next()){
                        userIdWalletBalance=rs.getString("Balance");

                        //now Check whether Entered userId is correct or not
                        PreparedStatement pstmt1=con.prepareStatement(queryForUser_Info);
                        pstmt1.setString(1,toUserId);
                        ResultSet rs1=pstmt1.executeQuery();
                        if (rs1.next()){
                            friendwalletBalance=rs1.getString("Balance");
                            isSuccess=true;
                        }else{
                            isSuccess=false;
                            msg="Invalid UserId";
                        }
                    }
                }
            }catch (Exception ex){
                Log.d("----Ex---",ex.toString());
                isSuccess=false;
                msg="Exceptions";
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            progressDialog.dismiss();
            if (isSuccess){
                // Example: a balance of "250.0" and an amount of "100" pass the check, giving
                // 150.0 for the sender and, if the friend holds "40", 140.0 for the receiver. A
                // balance equal to the amount is allowed and leaves 0.
                if (Double.parseDouble(userIdWalletBalance)>=Double.parseDouble(amount)){

                    Double updated_balance_of_sender=Double.parseDouble(userIdWalletBalance)-Double.parseDouble(amount);
                    Double updated_balance_of_reciever=Double.parseDouble(friendwalletBalance)+Double.parseDouble(amount);

                    editUserId.setText("");
                    editAmount.setText("");
                    Toast.makeText(getContext(),"Money is transferred",Toast.LENGTH_SHORT).show();
                    // Clearing the edit texts does not touch the userId and amount fields, so they
                    // still hold the values the task was started with when they are passed here.
                    new TransactionManagement(getActivity().getApplicationContext(),loggedInUser.getUser_id(),Double.parseDouble(amount),Double.parseDouble(amount),"Sender",userId,"S",updated_balance_of_sender,updated_balance_of_reciever,null).execute();
                }else{
                    Toast.makeText(getContext(),"Insufficient Amount",Toast.LENGTH_SHORT).show();
                }
            }else if (msg.equals("Invalid UserId")){
                Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
