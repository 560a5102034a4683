/*
 * Collects a delivery address from a form and checks the required fields. It then inserts the
 * address for the signed-in user through SQL, off the main thread, and on success opens the
 * payment mode screen with the address passed along. A save click copies every field into the
 * string fields before starting the task, because the task and its completion step read those same
 * strings. The task reports back through its msg and isSuccess fields.
 */
package com.example.rajat.villagersp.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.databaseconnection.SqlConnector;
import com.example.rajat.villagersp.utils.Utility;
import com.example.rajat.villagersp.models.LoggedInUser;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class AddNewAddress extends Fragment implements View.OnClickListener{

    EditText edit_name;
    EditText edit_mobile;
    EditText edit_email;
    EditText edit_address;
    EditText edit_pincode;
    EditText edit_city;
    EditText edit_state;
    EditText edit_landmark;
    Button saveBtn;
    private Bundle bundle;
    /**
     * Copy of the form text, refreshed on each save click by getDataFromFields and read later by
     * the background insert and by onPostExecute.
     */
    String name;
    String mobile;
    String email;
    String address;
    String pincode;
    String city;
    String state;
    String landmark;
    /**
     * Created in the task's onPreExecute and read in doInBackground for the user id, so it exists
     * before the insert runs.
     */
    LoggedInUser loggedInUser;

    public AddNewAddress() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_add_new_address, container, false);
        bundle = this.getArguments();

        initViews(view);
        initListeners();
        return view;
    }

    public void initViews(View view){

        edit_name=(EditText)view.findViewById(R.id.new_address_user_name);
        edit_mobile=(EditText)view.findViewById(R.id.new_address_mobile_no);
        edit_email=(EditText)view.findViewById(R.id.new_address_user_email);
        edit_address=(EditText)view.findViewById(R.id.new_address);
        edit_pincode=(EditText)view.findViewById(R.id.new_address_user_pincode);
        edit_city=(EditText)view.findViewById(R.id.new_address_user_city);
        edit_state=(EditText)view.findViewById(R.id.new_address_user_state);
        edit_landmark=(EditText)view.findViewById(R.id.new_address_user_landmark);
        saveBtn=(Button)view.findViewById(R.id.save_changes);
    }

    public void initListeners(){
        saveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the first failing check in this chain gets an error. For example, with the name
        // filled, the mobile empty and a badly formed email, only the mobile field is marked.
        // Landmark is not checked, so it may be empty.
        getDataFromFields();
        if(name.equals("")){
            edit_name.setError("Enter Name");
        }
        else if(mobile.equals("")){
            edit_mobile.setError("Enter Mobile No.");
        }
        else if(email.equals("")){
            edit_email.setError("Enter Email");
        }
        else if(!Utility.validateEmail(email)){
            edit_email.setError("Enter Correct Format");
        }
        else if(address.equals("")){
            edit_address.setError("Enter Address");
        }
        else if(pincode.equals("")){
            edit_pincode.setError("Enter Pincode");
        }
        else if(city.equals("")){
            edit_city.setError("Enter City");
        }
        else if(state.equals("")){
            edit_state.setError("Enter State");
        }
        else{
            // A new task object is made for each click, since an AsyncTask instance can be
            // executed only once.
            AddNewAddressInDB addNewAddressInDB=new AddNewAddressInDB();
            addNewAddressInDB.execute();
        }
    }

    private void getDataFromFields() {
        name=edit_name.getText().toString();
        mobile=edit_mobile.getText().toString();
        email=edit_email.getText().toString();
        address=edit_address.getText().toString();
        pincode=edit_pincode.getText().toString();
        city=edit_city.getText().toString();
        state=edit_state.getText().toString();
        landmark=edit_landmark.getText().toString();
    }

    private class AddNewAddressInDB extends AsyncTask<String, String, String>{
        ProgressDialog progressDialog;
        String subString;
        /**
         * Written by doInBackground and read by onPostExecute; the string that doInBackground
         * returns is this same msg.
         */
        String msg = "";
        Boolean isSuccess = false;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background work, so the user and the dialog exist
            // by the time doInBackground starts.
            loggedInUser = new LoggedInUser(getContext());
            progressDialog=new ProgressDialog(getContext());
            progressDialog.setMessage("Please wait..!!");
            progressDialog.setTitle("Adding Your Address");
            progressDialog.show();
            progressDialog.setMax(200);
            progressDialog.setCancelable(false);
            progressDialog.setIcon(R.drawable.villagerslogo);
        }

        @Override
        protected String doInBackground(String... params) {
            // try-with-resources closes the connection when the block ends, even after an
            // exception. A null connection is skipped by the resource handling and is reported by
            // the branch below.
            try (Connection con = new SqlConnector().getConnection()) {
                if (con == null) {
                    msg = "Error in connection with SQL server";
                }
                else {
                    PreparedStatement pstmt = con.prepareStatement("insert into User_NewAddress(UserId,Name,Mobile,EmailId,"+
                            "UAddress,City,UState,Pincode,Landmark)"+ "values(?,?,?,?,?,?,?,?,?) ");
                    // Bind positions follow the column list in the statement, not the order of the
                    // form, so position 6 is city, 7 is state and 8 is pincode.
                    pstmt.setString(1, loggedInUser.getUser_id());
                    pstmt.setString(2, name);
                    pstmt.setString(3, mobile);
                    pstmt.setString(4, email);
                    pstmt.setString(5, address);
                    pstmt.setString(6, city);
                    pstmt.setString(7, state);
                    pstmt.setString(8, pincode);
                    pstmt.setString(9,landmark);

                    // executeUpdate returns the number of rows inserted, so any count above zero
                    // means the address was stored.
                    int rs = pstmt.executeUpdate();
                    if (rs > 0) {
                        msg = "Address Added";
                        isSuccess = true;
                    } else {
                        msg = "Server Problem";
                        isSuccess = false;
                    }
                }
            }
            catch(Exception ex){
                progressDialog.dismiss();
                Log.d("----Ex---",ex.toString());
                isSuccess = false;
                msg = "Exceptions";
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            if(isSuccess){
                progressDialog.dismiss();
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                SelectPaymentModeFragment selectPaymentModeFragment = new SelectPaymentModeFragment();
                Bundle bundle=new Bundle();
                bundle.putString("Name",name);
                // Address, city and state are joined with commas, so "12 Main St", "Pune" and "MH"
                // become "12 Main St, Pune, MH". Pincode, mobile and email are not passed on.
                bundle.putString("Address",address+", "+city+", "+state);
                bundle.putString("Landmark",landmark);
                selectPaymentModeFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().
                        beginTransaction();
                // This replaces the activity's root content and adds the change to the back stack
                // under "Payment Mode", so Back returns to this form.
                fragmentTransaction.replace(android.R.id.content, selectPaymentModeFragment,"Payment Mode");
                fragmentTransaction.addToBackStack("Payment Mode");
                fragmentTransaction.commit();
                getActivity().setTitle("Payment Mode");

            }
            else{
                progressDialog.dismiss();
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
