/*
 * Searches products by title through a web service and shows the matches in a two-column grid.
 * onCreateView reads the search text and activity name from the arguments, queues a Volley request
 * with the encoded text, and returns the view at once. Results arrive later in the response
 * listener, which rebuilds newlist from the JSON array and sets a new adapter on the grid. The
 * request queue belongs to the fragment and is stopped when the fragment is destroyed.
 */
package com.example.rajat.villagersp.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.adapters.AdapterSearchedProductList;
import com.example.rajat.villagersp.models.BeanForSearchedProductList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment {

    private String activityName;
    int count = 0;
    RecyclerView recyclerView;
    String searchQuery = null;
    String newText = null;
    List<BeanForSearchedProductList> productList;
    AdapterSearchedProductList adapter;
    String[] contacts_name;
    Toolbar toolbar;
    JsonArrayRequest jsonArrayRequest;
    RequestQueue requestQueue;

    RecyclerView.LayoutManager layoutManager;

    String GET_JSON_DATA_HTTP_URL = "";
    /**
     * Keys read from every object in the response array; if an object lacks one, getString throws
     * JSONException and parsing stops.
     */
    String JSON_ID = "pid";
    String JSON_TITLE = "headertitle";
    String JSON_COST_PRICE = "costprice";
    String JSON_SELLING_PRICE = "sellingprice";
    String JSON_DISCOUNT = "discount";



    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View x = inflater.inflate(R.layout.activity_search_product,container,false);
        recyclerView = (RecyclerView) x.findViewById(R.id.recyclerSearchProduct);
        // The arguments must carry newText, because it is compared and lowercased below without a
        // null check.
        Bundle bundle = this.getArguments();
        newText = bundle.getString("newText");
        activityName = bundle.getString("activity_name");
        // Empty text sends an empty title, not the text "null" that Uri.encode(null) would give.
        if(newText.equals("")) {
            searchQuery = "";
        }else{
            searchQuery = newText;
        }


        // Lowercased after searchQuery is taken, so the request keeps the typed case while the local
        // comparison below uses lowercase.
        newText  = newText.toLowerCase();
        // Declared final so the response listener can fill it. The listener runs only after
        // onCreateView has returned.
        final ArrayList<BeanForSearchedProductList> newlist = new ArrayList<>();

        // One request queue per fragment, made with its first view and stopped in onDestroy.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());

        // The text is URL-encoded, so "red shirt" is sent as red%20shirt.
        jsonArrayRequest = new JsonArrayRequest("http://www.store.example/LifeStyleServices.asmx/GetProductHeaderWise?headerTitle="
                +Uri.encode(searchQuery),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // Cleared first, so each response replaces the rows instead of adding to
                        // them.
                        newlist.clear();

                        // A JSONException from any object skips the rest of this block, so no
                        // adapter is set and the grid keeps its previous state.
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject json = response.getJSONObject(i);
                                String id=json.getString(JSON_ID);
                                String name = json.getString(JSON_TITLE);
                                String selling_price = json.getString(JSON_SELLING_PRICE);
                                String cost_price = json.getString(JSON_COST_PRICE);
                                String product_discount = json.getString(JSON_DISCOUNT);

                                newlist.add(new BeanForSearchedProductList(id,name,selling_price,cost_price,product_discount));
                            }
                            // Every response creates a new adapter and layout manager, each
                            // holding the same newlist.
                            adapter = new AdapterSearchedProductList(getActivity(), newlist, activityName);
                            layoutManager = new GridLayoutManager(getActivity(), 2);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapter);
                            recyclerView.setHasFixedSize(true);
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // An error is told by a toast; the grid stays empty.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                    }
                });
        // Adding JsonArrayRequest to Request Queue
        requestQueue.add(jsonArrayRequest);

        for (BeanForSearchedProductList name : newlist) {

            String getName = name.getProduct_name().toLowerCase();
            if (getName.contains(newText)) {
                newlist.add(name);
            }
        }

        if (newText.equals("")) {
            searchQuery = null;
            int size = newlist.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    newlist.remove(0);
                }

                adapter.notifyItemRangeRemoved(0, size);
            }
        }

        return x;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) requestQueue.stop();
    }
}
