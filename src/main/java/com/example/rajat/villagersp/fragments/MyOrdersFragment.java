/*
 * Fetches the logged-in user's orders from a web service and lists them, or shows an empty-state
 * layout when there are none. onCreateView binds the views, creates the list and calls getMyOrders
 * with the id from LoggedInUser. getMyOrders creates the Volley queue once, shows a progress
 * dialog and queues a JSON array request. The response listener rebuilds myOrdersModelList and
 * then either attaches a new MyOrdersListAdapter or swaps in the empty-state layout. Every path
 * dismisses the dialog, including parse failures and network errors, and onDestroy stops the
 * shared queue.
 */
package com.example.rajat.villagersp.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.activities.MainActivity;
import com.example.rajat.villagersp.adapters.MyOrdersListAdapter;
import com.example.rajat.villagersp.models.LoggedInUser;
import com.example.rajat.villagersp.models.MyOrdersModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrdersFragment extends Fragment {
    private RecyclerView recycler_for_myOrders_list;
    private MyOrdersListAdapter myOrdersListAdapter;
    MyOrdersModel myOrdersModel;
    private List<MyOrdersModel> myOrdersModelList;
    private LinearLayout no_orders_layout;
    /**
     * Created lazily on the first fetch and reused for later fetches; stopped in onDestroy.
     */
    private RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_orders, container, false);
        initViews(view);
        myOrdersModelList = new ArrayList<>();
        myOrdersModelList.clear();
        getMyOrders(new LoggedInUser(getContext()).getUser_id());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (queue != null) queue.stop();
    }

    private void initViews(View view) {
        recycler_for_myOrders_list = (RecyclerView) view.findViewById(R.id.recycler_for_myOrders_list);
        no_orders_layout = (LinearLayout)view.findViewById(R.id.no_orders_layout);
    }

    private void goToHome(View view) {
        Intent intent = new Intent(getContext(), MainActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    private void getMyOrders(String userid){
        if (queue == null) queue = Volley.newRequestQueue(getContext());
        // The user id becomes the userid query parameter of the GET request.
        String URL =  "http://www.storefront.example/LifeStyleServices.asmx/GetMyOrder?userid="+userid;
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Wait...");
        progressDialog.setMessage("Getting your orders");
        progressDialog.show();
        // A JsonArrayRequest built with only a URL and listeners issues a GET; Volley delivers the
        // listeners on the main thread, so they can touch views directly.
        JsonArrayRequest postRequest = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // The service wraps the orders in an outer array whose first element is the
                    // array of order objects; an empty outer array or a first element that is not
                    // an array throws here and lands in the catch block.
                    JSONArray summaryJson = response.getJSONArray(0);
                    // Clearing before the loop keeps a repeated response from duplicating entries.
                    myOrdersModelList.clear();
                    Log.d("Outer",summaryJson.toString());
                    for(int i=0;i<summaryJson.length();i++) {
                        JSONObject jsonObjectInside = summaryJson.getJSONObject(i);
                        Log.d("jsonObject",jsonObjectInside.toString());
                        String header_title = jsonObjectInside.getString("headertitle");
                        Log.d("title",header_title);
                        // The CartId and discount values are discarded, but getString still throws
                        // if either key is missing, which aborts the whole parse.
                        jsonObjectInside.getString("CartId");
                        String prodductId = jsonObjectInside.getString("ProdId");
                        jsonObjectInside.getString("discount");
                        String selling_price = jsonObjectInside.getString("sellingprice");
                        String cart_quantity = jsonObjectInside.getString("cquantity");
                        String total_amount = jsonObjectInside.getString("totalamount");
                        String Delivery_amount = jsonObjectInside.getString("delivery_amount");
                        // The image URL takes ProdId as its idsingle parameter, so ProdId 17 gives
                        // idsingle=17; two of the constructor arguments are passed as empty
                        // strings.
                        MyOrdersModel myOrdersModel = new MyOrdersModel(header_title,"http://www.storefront.example/ImageHandler.ashx?idsingle="+prodductId,"",selling_price,"",total_amount,cart_quantity,Delivery_amount);
                        myOrdersModelList.add(myOrdersModel);
                    }
                    // An order array with zero entries shows the empty-state layout and hides the
                    // list.
                    if(myOrdersModelList.isEmpty()){
                        no_orders_layout.setVisibility(View.VISIBLE);
                        recycler_for_myOrders_list.setVisibility(View.GONE);
                        Log.d("If","case");
                        progressDialog.dismiss();
                    }
                    else{
                        Log.d("List",String.valueOf(myOrdersModelList.size()));
                        // The layout manager and adapter are attached only once data exists; on
                        // the empty path the RecyclerView never gets an adapter.
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                        recycler_for_myOrders_list.setLayoutManager(layoutManager);
                        recycler_for_myOrders_list.setItemAnimator(new DefaultItemAnimator());
                        recycler_for_myOrders_list.setHasFixedSize(true);
                        recycler_for_myOrders_list.setItemViewCacheSize(20);
                        recycler_for_myOrders_list.setDrawingCacheEnabled(true);
                        recycler_for_myOrders_list.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        myOrdersListAdapter = new MyOrdersListAdapter(getContext(), myOrdersModelList);
                        recycler_for_myOrders_list.setAdapter(myOrdersListAdapter);
                        myOrdersListAdapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any parse exception leaves the views as inflated and only closes the dialog.
                    Log.d("exception",e.toString());
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout and HTTP errors close the dialog and show a short toast; the
                // list and the empty layout stay as inflated.
                progressDialog.dismiss();
                Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });

        // getCurrentTimeout gives 50000 ms for the attempt. Because retry rethrows the error,
        // Volley makes no second attempt and the error listener receives the first failure, so the
        // returned retry count has no effect.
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
