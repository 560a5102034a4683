/*
 * Runs the checkout screen. When the view is created it loads the user's cart totals and wallet
 * balance from web services. The user can then apply a gift voucher or card code, pick a payment
 * mode and place the order through a stored procedure on a background task. The net amount text
 * view holds the running payable amount: loading the cart writes it, applying a code subtracts
 * from it, editing the code adds the amount back, and placing the order reads it. The cart lists
 * are filled side by side and drive both the comma-joined strings sent to the procedure and the
 * row-by-row cart updates. On success, control passes to an order summary fragment, which gets the
 * order id and totals through the same argument bundle.
 */
package com.example.rajat.villagersp.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.activities.MainActivity;
import com.example.rajat.villagersp.databaseconnection.SqlConnector;
import com.example.rajat.villagersp.models.LoggedInUser;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens to its own buttons and radio group, so onClick and onCheckedChanged dispatch on view
 * ids. Every Volley call shares one queue that is created on first use and stopped in onDestroy.
 */
public class SelectPaymentModeFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    RadioGroup choose_payemt_mode_radio_group;
    Button continue_btn, promo_code_apply_btn,edit_coupoun_code_btn;
    EditText  promo_code_edit_text;
    /**
     * Holds the entered code text. It is set back to null before ordering when no code is shown as
     * applied, so the cart rows then get a null CouponId.
     */
    String promo_code = null;
    /**
     * Stays empty until a radio button is checked. The continue handler treats any value other
     * than the three known modes as no choice made.
     */
    String payment_mode = "";
    /**
     * Raw Balance string from the user info service. It stays empty if that call has not returned
     * or failed, and the wallet branch treats that as an insufficient balance.
     */
    String wallet_balance="";
    TextView total_items_textView, no_of_quantity, delivery_charges, name_text_view, address_text_view, landmark_text_view,mobile_text_view, net_amount_payable, promo_code_amount;
    Double delivery_Amout = 0.0, net_amount = 0.0;
    /**
     * Filled from the stored procedure's output parameter and passed on to the summary screen as
     * OrderId.
     */
    public String TRANSACTION_ID = "";
    Bundle bundle;
    FragmentTransaction fragmentTransaction;
    String name, address, landmark , mobile;
    /**
     * voucherAmount is the amount string of the last code returned by either lookup. It is added
     * back when the code is edited and written to every cart row with the order.
     */
    String quantity = null,voucherAmount=null,size, sp, discount,cp,retailerid,retailerPincode;
    String voucherStatus;
    RelativeLayout promo_code_layout;
    /**
     * Running sum of price times cart quantity over all loaded rows. It is reset to zero only
     * after an order succeeds.
     */
    private Double product_selling_price_including_quantity = 0.0;
    private int total_quantity_of_item = 0, total_items = 0;
    String pid, cquantity, cart_id,ttype;
    /**
     * Comma-terminated joins of the cart ids and cart quantities. Both are rebuilt on each
     * continue click.
     */
    public StringBuffer combined_cart_id , combined_cquanity;
    ProgressDialog progressDialog;
    RequestQueue queue;
    /**
     * These lists are filled together, one entry per cart row in response order, so index i refers
     * to the same cart line in each. The order task depends on that pairing.
     */
    List<String> productIdList = null, rIdList = null;
    List<String> headertitleList = null;
    List<String> sellingpriceList = null;
    List<String> cartIdList = null;
    List<String> cquantityList = null;
    List<String> proQuantityList = null;
    LoggedInUser loggedInUser;

    public SelectPaymentModeFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the lists before the requests start, because the cart response appends to them. It
     * then wires views and listeners and fires both service calls before filling the address
     * fields from the arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_payment_mode, container, false);
        // The arguments carry Name, Address and Landmark from the previous screen. The same bundle
        // is later reused as the bundle handed to the order summary.
        bundle = this.getArguments();
        cartIdList = new ArrayList<>();
        productIdList = new ArrayList<>();
        rIdList = new ArrayList<>();
        headertitleList = new ArrayList<>();
        sellingpriceList = new ArrayList<>();
        proQuantityList = new ArrayList<>();
        cquantityList = new ArrayList<>();
        combined_cart_id = new StringBuffer();
        combined_cquanity = new StringBuffer();
        loggedInUser = new LoggedInUser(getContext());

        initViews(view);
        initListeners();
        // Shared by the wallet check and the voucher lookups. It must exist before
        // checkWalletBalance runs, because that call shows it straight away.
        progressDialog = new ProgressDialog(getContext());

        // Both requests start at once and can finish in either order. The wallet balance and cart
        // totals are read later by the continue handler, so a click before they return sees the
        // initial empty wallet value.
        checkWalletBalance(loggedInUser.getUser_id());
        getALLProductFromCart(loggedInUser.getUser_id());


        // Without arguments the address fields keep their layout text and address stays null,
        // which is then written to the cart rows.
        if (bundle != null) {
            name = bundle.getString("Name");
            address = bundle.getString("Address");
            landmark = bundle.getString("Landmark");

            name_text_view.setText(name);
            address_text_view.setText(address);
            landmark_text_view.setText(landmark);


        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the shared queue halts its dispatchers, so queued requests are no longer
        // processed once the fragment is destroyed.
        if (queue != null) queue.stop();
    }


    /**
     * Every view used later must be found here, because the listeners and the network callbacks
     * read these fields directly.
     */
    private void initViews(View view) {

        choose_payemt_mode_radio_group =view.findViewById(R.id.choose_payemt_mode_radio_group);
        edit_coupoun_code_btn = view.findViewById(R.id.edit_coupoun_code_btn);
        promo_code_edit_text = view.findViewById(R.id.promo_code_edit_text);
        promo_code_apply_btn = view.findViewById(R.id.promo_code_apply_btn);
        total_items_textView = view.findViewById(R.id.total_items);
        no_of_quantity = view.findViewById(R.id.no_of_quantity);
        delivery_charges = view.findViewById(R.id.delivery_charges);
        promo_code_layout = view.findViewById(R.id.promo_code_layout);
        promo_code_amount = view.findViewById(R.id.promo_code_amount);
        net_amount_payable = view.findViewById(R.id.net_amount_payable);
        name_text_view = view.findViewById(R.id.name_text_view);
        address_text_view = view.findViewById(R.id.address_text_view);
        landmark_text_view = view.findViewById(R.id.landmark_text_view);
        mobile_text_view = view.findViewById(R.id.mobile_text_view);
        continue_btn = view.findViewById(R.id.continue_btn);

    }

    /**
     * The fragment itself handles all three buttons and the payment mode radio group.
     */
    private void initListeners() {

        promo_code_apply_btn.setOnClickListener(this);
        continue_btn.setOnClickListener(this);
        edit_coupoun_code_btn.setOnClickListener(this);
        choose_payemt_mode_radio_group.setOnCheckedChangeListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Reverses an applied code: it re-enables entry, hides the discount row and adds the
            // code's amount back. For example, a payable of 450.0 with a voucher of 50 shows 500.0
            // again.
            case R.id.edit_coupoun_code_btn:
                edit_coupoun_code_btn.setVisibility(View.GONE);
                promo_code_edit_text.setEnabled(true);
                promo_code_apply_btn.setEnabled(true);
                promo_code_edit_text.setText("");
                promo_code_layout.setVisibility(View.GONE);
                net_amount_payable.setText(String.valueOf(Double.parseDouble(net_amount_payable.getText().toString())+Double.parseDouble(voucherAmount)));
                break;

            // An empty entry only sets an error. Otherwise the gift voucher lookup runs first and
            // falls back to the card lookup.
            case R.id.promo_code_apply_btn:
                promo_code = promo_code_edit_text.getText().toString();
                if(promo_code.equals("")){
                    promo_code_edit_text.setError("Enter Promo Code If any");
                    break;
                }

                validateVoucher(loggedInUser.getUser_id(),promo_code);

                break;

            case R.id.continue_btn:

                // rebuild the combined lists on every click so repeated clicks don't duplicate entries
                combined_cart_id.setLength(0);
                combined_cquanity.setLength(0);
               // For example, cart ids 11 and 12 give "11,12," with a trailing comma. Quantities
               // are joined the same way and in the same order.
               for (int i = 0; i < cartIdList.size(); i++) {
                    cart_id = cartIdList.get(i);
                    cart_id=cart_id+",";
                   combined_cart_id.append(cart_id);

                }
                for (int j = 0; j < cquantityList.size(); j++) {
                    cquantity = cquantityList.get(j);
                    cquantity=cquantity+",";
                    combined_cquanity.append(cquantity);

                }

                // only a code shown as applied goes with the order
                if (promo_code_layout.getVisibility() != View.VISIBLE) {
                    promo_code = null;
                    voucherAmount = null;
                }

                // Online payment only sets the type and asks the user for another option; no
                // transaction is started.
                if (payment_mode.equals("Online")) {
                    ttype="Buycard";
                    Toast.makeText(getContext(), "Choose Another Payment Option", Toast.LENGTH_SHORT).show();

                } else if (payment_mode.equals("CashOnDelivery")) {
                    ttype="Buycod";
                    // Cash on delivery debits the shown payable and passes the current wallet
                    // balance unchanged. The credit and receiver amounts are null.
                    new TransactionManagement(getContext(), loggedInUser.getUser_id(), null, Double.parseDouble(net_amount_payable.getText().toString()),ttype, combined_cart_id.toString(), "S", Double.parseDouble(wallet_balance),null,combined_cquanity.toString()).execute();
                } else if (payment_mode.equals("Wallet")) {

                    ttype="Buywallet";

                    // The wallet balance must be strictly greater than the payable. A balance
                    // equal to the amount, or a missing or "null" balance, is refused.
                    if(wallet_balance.equals("")||wallet_balance.equals("null")||Double.parseDouble(wallet_balance)<=Double.parseDouble(net_amount_payable.getText().toString()))
                    {
                        Toast.makeText(getContext(), "Insufficient balance, Choose another payment mode", Toast.LENGTH_SHORT).show();
                    }
                    else
                  {

                   Double amount_payable = Double.parseDouble(net_amount_payable.getText().toString());
                   // For example, a balance of 800.0 and a payable of 300.0 send 500.0 as the new
                   // balance, with 300.0 as the debit.
                   Double latest_wallet_balance = Double.parseDouble(wallet_balance) - amount_payable;

                   new TransactionManagement(getContext(), loggedInUser.getUser_id(), null, amount_payable,ttype, combined_cart_id.toString(), "S", latest_wallet_balance,null,combined_cquanity.toString()).execute();
                   }
                }
                else {
                    Toast.makeText(getContext(), "Choose Payment Mode", Toast.LENGTH_SHORT).show();

                }

                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

        // Reads the checked id from the group, which matches checkedId. Any other id leaves the
        // previous mode in place.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.online_payment:
                payment_mode = "Online";
                break;
            case R.id.cod_radio_btn:
                payment_mode = "CashOnDelivery";
                break;

            case R.id.wallet_radio_btn:
                payment_mode = "Wallet";
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 123: OK opens MainActivity and cancel shows a toast. Other
        // codes are ignored.
        if (requestCode == 123) {
            String message = " ";
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Looks up the code as a gift voucher. An empty array or status N passes the code on to
     * validateCard, and status Y applies the discount here.
     */
    private void validateVoucher(String userId, final String giftVoucher) {
        if (queue == null) queue = Volley.newRequestQueue(getContext());
        // The code is URL-encoded so characters such as & or spaces cannot break the query. The
        // user id is appended as is.
        String URL = "http://www.eshop-services.example/LifeStyleServices.asmx/ValidateGifVoucher?userId=" + userId + "&GVId=" + Uri.encode(giftVoucher);
        progressDialog.setTitle("Wait");
        progressDialog.setMessage("Validating Promo Code");
        progressDialog.show();


        JsonArrayRequest postRequest = new JsonArrayRequest(URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response1) {
                        try {

                            if(response1.length()==0){
                                validateCard(userId,giftVoucher);
                            }
                            else {
                            JSONObject response = response1.getJSONObject(0);
                             voucherAmount = response.getString("GVAmt");
                             voucherStatus = response.getString("GVStatus");
                            if(voucherStatus.equals("N")){
                                validateCard(userId,giftVoucher);
                            }else if(voucherStatus.equals("Y")){
                                promo_code_layout.setVisibility(View.VISIBLE);
                                promo_code_amount.setText("- Rs. " + voucherAmount);
                                promo_code_edit_text.setEnabled(false);
                                promo_code_apply_btn.setEnabled(false);
                                edit_coupoun_code_btn.setVisibility(View.VISIBLE);
                                double net_amount = Double.parseDouble(net_amount_payable.getText().toString());
                                net_amount_payable.setText(String.valueOf(net_amount - Double.parseDouble(voucherAmount)));
                            }

                            }
                            progressDialog.dismiss();

                        } catch (Exception e) {
                            // A malformed response, a missing key or a non-numeric amount lands
                            // here and is reported as a wrong code.
                            Log.d("exception", "eeeeeee");
                            Toast.makeText(getContext(), "Wrong Promo Code", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // Each attempt may wait up to 50000 ms. retry rethrows the error, so the first failure
        // goes straight to the error listener without another attempt.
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
    * Second lookup, which treats the code as a card. It reads the Amount and Status keys instead
    * of GVAmt and GVStatus, applies the discount the same way on Y and reports a wrong code on N.
    */
   private void validateCard(String userId, final String cardId) {
        if (queue == null) queue = Volley.newRequestQueue(getContext());
        String URL = "http://www.eshop-services.example/LifeStyleServices.asmx/ValidateCard?userId=" + userId + "&CardId=" + Uri.encode(cardId);

        JsonArrayRequest postRequest = new JsonArrayRequest(URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response1) {
                        try {
                            if(response1.length()<0){
                                Toast.makeText(getContext(), "Wrong Promo Code", Toast.LENGTH_SHORT).show();
                            }
                            else {

                                // An empty array makes getJSONObject(0) throw, so that case is
                                // reported through the catch block as a wrong code.
                                JSONObject response = response1.getJSONObject(0);
                                voucherAmount = response.getString("Amount");
                                voucherStatus = response.getString("Status");
                                if(voucherStatus.equals("N")){
                                    Toast.makeText(getContext(), "Wrong Promo Code", Toast.LENGTH_SHORT).show();
                                }else if(voucherStatus.equals("Y")){
                                    promo_code_layout.setVisibility(View.VISIBLE);
                                    promo_code_amount.setText("- Rs. " + voucherAmount);
                                    promo_code_edit_text.setEnabled(false);
                                    promo_code_apply_btn.setEnabled(false);
                                    edit_coupoun_code_btn.setVisibility(View.VISIBLE);
                                    double net_amount = Double.parseDouble(net_amount_payable.getText().toString());
                                    net_amount_payable.setText(String.valueOf(net_amount- Double.parseDouble(voucherAmount)));
                                }

                            }
                            progressDialog.dismiss();

                        } catch (Exception e) {
                            Log.d("exception", "eeeeeee");
                            Toast.makeText(getContext(), "Wrong Promo Code", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // Uses the same single-attempt, 50000 ms policy as the voucher lookup.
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
     * Fetches user info. The response is an array whose first element is itself an array of rows,
     * and the Balance of the last row is kept as a string.
     */
    private void checkWalletBalance(String userId){

        if (queue == null) queue = Volley.newRequestQueue(getContext());
        String URL = "http://www.eshop-services.example/LifeStyleServices.asmx/GetUserInfo?userId=" + userId;
        progressDialog.setTitle("Wait");
        progressDialog.setMessage("Checking Your Wallet Balance");
        progressDialog.show();

        JsonArrayRequest postRequest = new JsonArrayRequest(URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response1) {
                        try {

                            // If the outer array is empty or its first item is not an array, this
                            // throws and wallet_balance keeps its earlier value.
                            JSONArray jsonArray= response1.getJSONArray(0);



                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                               wallet_balance = jsonObject.getString("Balance");

                            }
                            progressDialog.dismiss();

                        } catch (Exception e) {
                            Log.d("exception", "eeeeeee");
                            Toast.makeText(getContext(), "Catch Block", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // Uses the same single-attempt policy, so a timeout leaves the balance empty.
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
     * Loads the cart rows. The response is an array of arrays of row objects, and every row is
     * appended to the parallel lists and added to the totals.
     */
    public void getALLProductFromCart(String userId) {
        if (queue == null) queue = Volley.newRequestQueue(getContext());
        String URL = "http://www.eshop-services.example/LifeStyleServices.asmx/GetAllCartItem?userId=" + userId;
        // This local dialog hides the field, so the cart load and the wallet check each show and
        // dismiss their own dialog.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Getting your  items");
        progressDialog.show();


        JsonArrayRequest postRequest = new JsonArrayRequest(URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response1) {
                        try {

                            for (int i = 0; i < response1.length(); i++) {
                                JSONArray innerJSONarray = response1.getJSONArray(i);

                                for (int j = 0; j < innerJSONarray.length(); j++) {
                                    JSONObject response = innerJSONarray.getJSONObject(j);

                                    String cartId = response.getString("CartId");
                                    cartIdList.add(cartId);
                                    String productId = response.getString("ProdId");
                                    productIdList.add(productId);
                                    String product_title = response.getString("headertitle");
                                    headertitleList.add(product_title);
                                    String selling_price = response.getString("sellingprice");
                                    sellingpriceList.add(selling_price);
                                    String product_cart_quantity = response.getString("cquantity");
                                    cquantityList.add(product_cart_quantity);
                                    String product_total_quantity = response.getString("quantity");
                                    proQuantityList.add(product_total_quantity);

                                    // For example, rows priced 120 with cart quantity 2 and 60
                                    // with quantity 1 give a payable of 300.0, 3 units and 2
                                    // items.
                                    product_selling_price_including_quantity += Double.parseDouble(selling_price) * Double.parseDouble(product_cart_quantity);
                                    total_quantity_of_item += Integer.parseInt(product_cart_quantity);
                                    total_items += 1;

                                }

                                // The totals are written after each inner array, so with several
                                // inner arrays the screen ends on the grand total.
                                total_items_textView.setText(String.valueOf(total_items));
                                no_of_quantity.setText(String.valueOf(total_quantity_of_item));
                                net_amount_payable.setText(String.valueOf(product_selling_price_including_quantity));
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            // A parse failure stops loading at that row. Rows already read stay in
                            // the lists and totals.
                            Log.d("exception", e.toString());
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // Uses the same single-attempt, 50000 ms policy as the other lookups.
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
     * Runs the order stored procedure off the UI thread, then updates each cart row with its
     * amount, coupon and address. It reads the fragment's lists and fields directly, so they must
     * not change while it runs.
     */
    public class TransactionManagement extends AsyncTask<String, String, String> {

        String subString,msg = "Fail",status,ttype,ttype_id,quantity;
        Double credit_amount,debit_amount,balance,reciever_amt;
        Boolean isSuccess = false;
        CallableStatement callableStatement;
        ProgressDialog progressDialog;
        LoggedInUser loggedInUser;
        Context context;
        String userId;

        /**
         * Null Double arguments reach the procedure as the string "null" through String.valueOf.
         * balance is converted with BigDecimal.valueOf, so it must not be null.
         */
        public TransactionManagement(Context context, String userId, Double credit_amount, Double debit_amount,String ttype, String ttype_id, String status, Double balance,Double reciever_amt,String quantity) {
            this.userId = userId;
            this.credit_amount = credit_amount;
            this.debit_amount = debit_amount;
            this.ttype = ttype;
            this.ttype_id = ttype_id;
            this.status = status;
            this.balance = balance;
            this.context = context;
            this.reciever_amt = reciever_amt;
            this.quantity = quantity;
        }

        @Override
        protected void onPreExecute() {

            // Built from the fragment's context and made non-cancelable, so the user cannot
            // dismiss it while the order is written.
            progressDialog = new ProgressDialog(getContext());


            progressDialog.setMessage("Please wait..!!");
            progressDialog.setTitle("Confirming Your Order");
            progressDialog.show();
            progressDialog.setMax(200);
            progressDialog.setCancelable(false);
            progressDialog.setIcon(R.drawable.villagerslogo);


        }

        @Override
        protected String doInBackground(String... params) {

            // try-with-resources closes the connection on every path, including exceptions thrown
            // from the cart updates.
            try (Connection con = new SqlConnector().getConnection()) {

                if (con == null) {
                    msg = "Error in connection with SQL server";
                } else {

                    // Parameters 1 to 9 go in by position: user, credit, debit, type, comma-joined
                    // cart ids, status, new balance, receiver amount and comma-joined quantities.
                    String procedureForTrasaction = "{ call EShop_TransactionConfrimation(?,?,?,?,?,?,?,?,?,?)}";
                    callableStatement = con.prepareCall(procedureForTrasaction);
                    callableStatement.setString(1, userId);
                    callableStatement.setString(2, String.valueOf(credit_amount));
                    callableStatement.setString(3, String.valueOf(debit_amount));
                    callableStatement.setString(4,ttype);
                    callableStatement.setString(5,ttype_id);
                    callableStatement.setString(6, status);
                    callableStatement.setBigDecimal(7,BigDecimal.valueOf(balance));
                    callableStatement.setString(8, String.valueOf(reciever_amt));
                    callableStatement.setString(9, String.valueOf(quantity));
                    // the procedure returns the transaction id as its last parameter
                    callableStatement.registerOutParameter(10, java.sql.Types.VARCHAR);

                    // Only a positive update count counts as placed. The output id is read after
                    // execution, and the cart rows are touched only in that case.
                    if (callableStatement.executeUpdate() > 0) {
                        TRANSACTION_ID = callableStatement.getString(10);

                        // Walks the parallel lists by index. Each row total is price times
                        // quantity; for example, 120 times 2 writes "240.0". The same promo code,
                        // voucher amount and address go to every row.
                        for(int i=0;i<cquantityList.size();i++){

                            String cart_id=cartIdList.get(i);

                            String quantity= cquantityList.get(i);
                            String amount=sellingpriceList.get(i);
                            Double total_amount=Double.parseDouble(amount)*Double.parseDouble(quantity);
                            PreparedStatement preparedStatement1 = con.prepareStatement("update Cart_Info set TotalAmount=? ,  CouponId=?, Quantity=?, Coupon_Amt=? , Address=? where CartId=?");
                            preparedStatement1.setString(1, String.valueOf(total_amount));
                            preparedStatement1.setString(2, promo_code);
                            preparedStatement1.setString(3, quantity);
                            preparedStatement1.setString(4, voucherAmount);
                            preparedStatement1.setString(5, address);
                            preparedStatement1.setString(6, cart_id);

                            preparedStatement1.executeUpdate();
                        }

                        isSuccess = true;
                        msg = "Success";
                        progressDialog.dismiss();

                    }
                    else {
                        isSuccess = false;
                        msg = "Server Problem";
                        progressDialog.dismiss();
                    }
                }
            }

            catch (Exception ex) {

                // Any SQL or parse failure marks the task as failed with the message "Exceptions",
                // which onPostExecute then shows.
                Log.d("----Ex---", ex.toString());

                msg = "Exceptions";
                isSuccess = false;
                progressDialog.dismiss();
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {

            // On success the counters are reset and the argument bundle goes to
            // OrderSummaryFragment, now holding OrderId, Total Amount, the product titles joined
            // by ", " and Quantity. That fragment replaces the whole content view and is added to
            // the back stack.
            if (isSuccess) {
                Toast.makeText(getContext(), "Order Placed", Toast.LENGTH_SHORT).show();

                OrderSummaryFragment orderSummaryFragment = new OrderSummaryFragment();
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                bundle.putString("OrderId", TRANSACTION_ID);
                bundle.putString("Total Amount",net_amount_payable.getText().toString());
                bundle.putString("product_title", TextUtils.join(", ", headertitleList));
                bundle.putString("Quantity", no_of_quantity.getText().toString());
                total_quantity_of_item = 0;
                total_items = 0;
                product_selling_price_including_quantity = 0.0;
                orderSummaryFragment.setArguments(bundle);
                fragmentTransaction.replace(android.R.id.content, orderSummaryFragment, "Order Placed Summary");
                fragmentTransaction.addToBackStack("Order Placed Summary");
                fragmentTransaction.commit();
                progressDialog.dismiss();
                getActivity().setTitle("Order Summary");



            } else {
                // On failure the message set in doInBackground is shown, for example "Server
                // Problem" when the procedure updates no rows.
                progressDialog.dismiss();
                Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
            }
        }
    }


}
