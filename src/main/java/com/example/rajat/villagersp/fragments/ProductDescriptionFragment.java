/*
 * Shows one product's details and lets the signed-in user put it in a cart. onCreateView reads the
 * product id from the fragment arguments, loads the product image with Picasso and starts a Volley
 * request for the product record; once that record parses, its handler fills the views and the
 * size spinner and then requests the specification list, which fills a RecyclerView. The buy
 * button runs an AsyncTask that goes to the database directly over JDBC. Fields such as
 * product_id, sellingprice, retailerId and size are shared by the network callbacks, the spinner
 * listener and that task, so the cart insert uses whatever the description response and the
 * spinner last stored.
 */
package com.example.rajat.villagersp.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.activities.MyCart;
import com.example.rajat.villagersp.adapters.ProductSpecificationAdapter;
import com.example.rajat.villagersp.databaseconnection.SqlConnector;
import com.example.rajat.villagersp.models.LoggedInUser;
import com.example.rajat.villagersp.models.ProductSpecificationModel;
import com.squareup.picasso.Picasso;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDescriptionFragment extends Fragment implements View.OnClickListener, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener{

    private RecyclerView pInfoRecyclerView;
    private List<ProductSpecificationModel> productSpecificationModelList;
    private ProductSpecificationAdapter productSpecificationAdapter;
    LoggedInUser loggedInUser;
    AlertDialog chooseAddressDialog;
    private ProductSpecificationModel productSpecificationModel;
    private ImageView productImage;
    private TextView product_name_textView;
    private TextView product_selling_price_textView;
    private TextView product_cost_price_textView;
    private TextView shareTextView;
    private TextView product_description_textView;
    private Button buyNowBtn;
    private Button addCartBtn;
    private CardView size_s_cardView;
    private CardView size_m_cardView;
    private CardView size_l_cardView;
    private CardView size_xl_cardView;
    private CardView size_xxl_cardView;
    private TextView specification_heading;
    SliderLayout sliderLayout;
    HashMap<String,String> HashMapForURL;
    String Pincode;
    String UserId;
    /**
     * Filled from the description response, except product_id, which comes from the arguments;
     * product_id, retailerId and sellingprice are later passed to the cart procedure.
     */
    String product_id, retailerId, costprice, discount, retailerPincode, product_quantity;
    ProgressDialog progressDialog;
    RequestQueue queue;
    String headertitle;
    String sellingprice;
    String PDescription,RRank,measurement;
    /**
     * Starts as a one-entry placeholder and is replaced by the comma-split Measurement string once
     * the description arrives.
     */
    String[] user_size;
    Bundle bundle;
    NestedScrollView product_layout;
    private TextView decrease_item, item_count, increase_item;
    private Spinner spinnerForMeasurement;
    private boolean flag = false;
    LinearLayout product_not_avaiable_layout, footer_layout;
    final  CharSequence[] address = {"Choose Default ", " Add New Address "};
    private TextView wishListTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_product_description, container, false);
        loggedInUser = new LoggedInUser(getContext());

        productSpecificationModelList = new ArrayList<>();

        // The arguments must be set and carry "Pid"; with no arguments bundle is null and the next
        // line throws.
        bundle = this.getArguments();
        product_id = bundle.getString("Pid");
        progressDialog = new ProgressDialog(getContext());
        user_size = new String[]{"Select Size"};


        // Views must be looked up before initListeners attaches to them, and before
        // getProductDescription, whose callbacks write into them.
        initViews(view);
        initListeners();
        getProductDescription(product_id);
        // The image is requested at the same time as the description, so it can appear before or
        // after the text.
        Picasso.with(getActivity()).load("http://www.shop-backend.example/ImageHandler.ashx?idsingle="+ product_id).resize(1000,1000).into(productImage);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the shared queue halts its dispatchers, so requests still waiting are not
        // processed after the fragment is destroyed.
        if (queue != null) queue.stop();
    }

    /**
     * Only the views this class reads or writes are looked up; the other view fields are never
     * assigned here.
     */
    private  void initViews(View view){
        product_layout = (NestedScrollView) view.findViewById(R.id.product_layout);
        footer_layout = (LinearLayout) view.findViewById(R.id.footer_layout);
        pInfoRecyclerView = (RecyclerView) view.findViewById(R.id.pInfoRecyclerView);
        spinnerForMeasurement = (Spinner) view.findViewById(R.id.spinnerForMeasurement);
        productImage = (ImageView) view.findViewById(R.id.product_image);
        product_name_textView = (TextView) view.findViewById(R.id.product_name_textView);
        product_selling_price_textView = (TextView) view.findViewById(R.id.product_selling_price_textView);
        product_cost_price_textView = (TextView) view.findViewById(R.id.product_cost_price_textView);
        shareTextView = (TextView) view.findViewById(R.id.share_textView);
        product_description_textView = (TextView) view.findViewById(R.id.product_description_textView);
        specification_heading = (TextView) view.findViewById(R.id.specification_heading);
        buyNowBtn = (Button) view.findViewById(R.id.buy_now_btn);
    }

    /**
     * Only the share text and buy button are click targets; both go through onClick.
     */
    private void initListeners() {
        shareTextView.setOnClickListener(this);
        buyNowBtn.setOnClickListener(this);
        spinnerForMeasurement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id check keeps size limited to this spinner's selection even though the
                // listener is typed for any AdapterView.
                if(parent.getId()==R.id.spinnerForMeasurement)
                    size = (String) parent.getItemAtPosition(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if(parent.getId()==R.id.spinnerForMeasurement)
                    size = (String) parent.getItemAtPosition(0);
            }
        });
    }

    /**
     * Each call builds a new map, dropping any earlier one; keys "01" to "05" name the slider
     * images.
     */
    public void AddImagesUrlOnline(){

        HashMapForURL = new HashMap<String, String>();

        HashMapForURL.put("01", "https://raw.githubusercontent.com/sample-user/TheData/master/offers_01_sized.jpg");
        HashMapForURL.put("02", "https://raw.githubusercontent.com/sample-user/TheData/master/offers_05_sized.jpg");
        HashMapForURL.put("03", "https://raw.githubusercontent.com/sample-user/TheData/master/offers_03_sized.jpg");
        HashMapForURL.put("04", "https://raw.githubusercontent.com/sample-user/TheData/master/launching_date_shop.jpg");
        HashMapForURL.put("05", "https://raw.githubusercontent.com/sample-user/TheData/master/offers_04_sized.jpg");
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Concatenating with "" turns the bundle value into a string for the toast, whatever its
        // type.
        Toast.makeText(getActivity(), slider.getBundle().get("name")+"", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Share sends a fixed image URI and text through the system chooser; it carries no data about
     * the shown product.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.share_textView:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Hey view/download this image");
                Uri screenshotUri = Uri.parse("https://static.pexels.com/photos/509187/pexels-photo-509187.jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, "Share image via..."));
                break;
            case R.id.buy_now_btn:
                // cartstatus is set only after a successful insert, so the first click adds the
                // item and later clicks open MyCart and finish the current activity.
                if(cartstatus){
                    Intent i = new Intent(getContext(),MyCart.class);
                    startActivity(i);
                    getActivity().finish();
                }
                else {
                    new AddToCart().execute();
                }
                break;
        }
    }

    private void getProductDescription(String proId) {

        // The queue is created lazily and reused by both requests; onDestroy stops it.
        if (queue == null) queue = Volley.newRequestQueue(getContext());
        final String URL = "http://www.shop-backend.example/LifeStyleServices.asmx/GetProduct?pId="+proId;
        progressDialog.setTitle("Fetching");
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        JsonArrayRequest postRequest = new JsonArrayRequest(URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response1) {

                        try {

                           // Only the first object of the returned array is read; an empty array
                           // throws here and ends in the catch block.
                           JSONObject response = response1.getJSONObject(0);
                            headertitle = response.getString("headertitle");
                            sellingprice = response.getString("sellingprice");
                            costprice = response.getString("costprice");
                            discount = response.getString("discount");
                            PDescription = response.getString("PDescription");
                            RRank = response.getString("RRank");
                            retailerId = response.getString("UserId");
                            retailerPincode = response.getString("Pincode");
                            measurement = response.getString("Measurement");
                            product_quantity = response.getString("Quantity");
                            // The product and footer layouts are made visible only after every
                            // field above parsed; a missing key throws first and skips this.
                            product_layout.setVisibility(View.VISIBLE);
                            footer_layout.setVisibility(View.VISIBLE);
                            user_size = measurement.split(",");
                            // For example, Measurement "X,S,M" gives three entries with X shown
                            // but not selectable, because isEnabled refuses position 0.
                            final ArrayAdapter<String> adapterForUserSize = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, user_size) {
                                @Override
                                public boolean isEnabled(int position) {
                                    if (position == 0) {
                                        return false;                        // Disable the first item from Spinner
                                    }
                                    return true;
                                }
                            };
                            spinnerForMeasurement.setAdapter(adapterForUserSize);
                            product_description_textView.setText(PDescription);
                            product_selling_price_textView.setText("Rs. " + sellingprice);
                            product_cost_price_textView.setText("Rs. " + costprice);
                            // Adding the strike-through flag to the existing flags keeps the other
                            // paint settings and shows costprice as a crossed-out price.
                            product_cost_price_textView.setPaintFlags(product_cost_price_textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            product_name_textView.setText(headertitle);
                            // The specification request is made only after the description parsed,
                            // so a failed description never loads specifications.
                            getProductSpecification(proId);
                            progressDialog.dismiss();

                        } catch (Exception e) {
                            Log.d("exception",e.toString());
                            Toast.makeText(getContext(),"Catch Block",Toast.LENGTH_SHORT).show();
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
        // Both requests use the same policy: a long timeout and no retries.
        postRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Volley reads this in milliseconds, so each attempt may wait 50 seconds.
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                // This number is only what the policy reports; no retry happens because retry
                // always rethrows.
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                // Rethrowing hands the first failure straight to the error listener, which
                // dismisses the dialog and shows "Error".
                throw error;
            }
        });
        queue.add(postRequest);
    }

    /**
     * Called from the description handler, after the dialog is already shown, so it only dismisses
     * it.
     */
    private void getProductSpecification(String proId) {

        Log.d("inside","specification");
        if (queue == null) queue = Volley.newRequestQueue(getContext());
        final String URL = "http://www.shop-backend.example/LifeStyleServices.asmx/GetProductValues?pIdv=" + proId;
        JsonArrayRequest postRequest = new JsonArrayRequest(URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response1) {

                        try {
                            Log.d("inside","specification");
                            JSONObject response = response1.getJSONObject(0);
                            // Clearing first means a repeated call replaces the list rather than
                            // appending duplicates.
                            productSpecificationModelList.clear();
                            // The response holds numbered TitleN/ValueN pairs starting at 1
                            for(int i=1; i<=response.length()/2; i++){
                                String title = response.getString("Title"+i);
                                String value = response.getString("Value"+i);
                                // A pair is dropped only when both title and value are empty; a
                                // title with an empty value is still listed.
                                if(title.equals("") && value.equals(""))
                                    continue;
                                else {
                                    ProductSpecificationModel productSpecificationModel = new ProductSpecificationModel(title, value);
                                    productSpecificationModelList.add(productSpecificationModel);
                                  Log.d("title",title);
                                }
                            }
                            // Dismissed before the list is shown, so the dialog closes even if no
                            // specification rows remain.
                            progressDialog.dismiss();
                            //We check whether the productSpecificationModelList do not contain sepecification
                            if(productSpecificationModelList.isEmpty()){
                                specification_heading.setVisibility(View.GONE);
                            }
                            else {
                                productSpecificationAdapter = new ProductSpecificationAdapter(getContext(), productSpecificationModelList);
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                                pInfoRecyclerView.setLayoutManager(layoutManager);
                                pInfoRecyclerView.setItemAnimator(new DefaultItemAnimator());
                                pInfoRecyclerView.setAdapter(productSpecificationAdapter);
                                productSpecificationAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Log.d("exception",e.toString());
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
     * Holds the spinner's current entry; it stays empty until the spinner reports a selection and
     * is sent as is to the cart procedure.
     */
    String size="";
    String quantity="0";
    /**
     * Read by onClick to choose between adding to the cart and opening MyCart; only AddToCart sets
     * it to true.
     */
    Boolean cartstatus = false;
    /**
     * Passed unchanged as the procedure's sixth argument; nothing in this class assigns it.
     */
    String delivery_charges = "";
    /**
     * Runs the cart insert off the main thread; doInBackground sets msg and isSuccess, and
     * onPostExecute reads them on the main thread to update the UI.
     */
    private class AddToCart extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog2;
        String subString;
        String msg = "";
        Boolean isSuccess = false;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            // try-with-resources closes the connection on every path, including exceptions.
            try (Connection con = new SqlConnector().getConnection()) {

                // A null connection is reported through msg; isSuccess stays false, so the button
                // is left unchanged.
                if (con == null) {

                    msg = "Error in connection with SQL server";

                } else {

                    // Only rows with PaymentStatus 'N' count, so a product the user already paid
                    // for can be added again.
                    PreparedStatement pstmt = con.prepareStatement("select * from Cart_Info where ProdId=? and UserId=? and PaymentStatus='N'");

                    pstmt.setString(1, product_id);
                    pstmt.setString(2,loggedInUser.getUser_id());
                    ResultSet rs = pstmt.executeQuery();
                    // An existing unpaid row stops the insert; cartstatus stays false, so another
                    // click repeats this check instead of opening MyCart.
                    if(rs.next()){
                        msg = "Item Already in Cart";
                        isSuccess = false;
                    }
                    else {
                        // The six parameters are bound in the order product, price, retailer,
                        // user, size, delivery charges; that order must match the procedure's
                        // signature.
                        CallableStatement callableStatement = con.prepareCall("{ call EShop_AddNewCartProductInfo(?,?,?,?,?,?)}");
                        callableStatement.setString(1, product_id);
                        callableStatement.setString(2, sellingprice);
                        callableStatement.setString(3, retailerId);
                        callableStatement.setString(4, loggedInUser.getUser_id());
                        callableStatement.setString(5, size);
                        callableStatement.setString(6, delivery_charges);
                        int result = callableStatement.executeUpdate();
                        // A positive update count is the only sign of success; zero yields "Server
                        // Problem".
                        if (result > 0) {
                            // The quantity is set to 1 in a second statement after the insert, on
                            // the same unpaid row the earlier select looked for.
                            pstmt = con.prepareStatement("update Cart_info set Quantity=1 where UserId=? and ProdId=? and PaymentStatus='N'");
                            pstmt.setString(1, loggedInUser.getUser_id());
                            pstmt.setString(2, product_id);
                            pstmt.executeUpdate();
                            isSuccess = true;
                            msg = "Added To Cart";
                        } else {
                            isSuccess = false;
                            msg = "Server Problem";
                        }
                    }

                }
            }
            catch (Exception ex) {

                Log.d("----Ex---", ex.toString());
                isSuccess = false;
                msg = "Exceptions";

            }
            // On failure msg holds one of the fixed texts above; the return value reaches
            // onPostExecute as its argument.
            return msg;
        }

        @Override
        protected void onPostExecute(String msg)
        {
            if(isSuccess) {
                Toast.makeText(getContext(), msg , Toast.LENGTH_SHORT).show();
                // Relabelling the button and setting cartstatus together switch the next click to
                // opening MyCart.
                buyNowBtn.setText("Go To Cart");
                cartstatus = true;
            }
            else
            {
                Toast.makeText(getContext(), msg , Toast.LENGTH_SHORT).show();
            }
        }
    }

}
