/*
 * Searches products by header title through a web service and shows the matches in a two-column
 * grid. onCreate reads the starting text and the caller's name from the intent extras and sends
 * the first JSON array request. After that, each change in the toolbar SearchView cancels the
 * pending request and sends a new one for the current text. Each response is parsed into
 * BeanForSearchedProductList items and shown through a brand-new AdapterSearchedProductList, which
 * also receives activity_name. The Volley queue lives as long as the activity and is stopped in
 * onDestroy.
 */
package com.example.rajat.villagersp.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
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

public class SearchProductActivity extends AppCompatActivity implements SearchView.OnQueryTextListener{

    Toolbar toolbar;
    AdapterSearchedProductList adapter;
    RecyclerView.LayoutManager layoutManager;
    List<BeanForSearchedProductList> productList;
    RecyclerView recyclerView;
    int count = 0;
    String searchQuery = null;
    String[] contacts_name;
    String newText = null;
    String activity_name;
    /**
     * Holds the request currently in flight. onQueryTextChange cancels it before replacing it, so
     * a response to an older query is not delivered over a newer one.
     */
    JsonArrayRequest jsonArrayRequest;
    RequestQueue requestQueue;


    /**
     * JSON_ID through JSON_DISCOUNT are keys that every product object must carry. json.getString
     * throws JSONException when one is missing, which stops parsing of the whole response.
     */
    String GET_JSON_DATA_HTTP_URL = "";
    String JSON_ID = "pid";
    String JSON_TITLE = "headertitle";
    String JSON_COST_PRICE = "costprice";
    String JSON_SELLING_PRICE = "sellingprice";
    String JSON_DISCOUNT = "discount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.AppTheme2);
        setTitle("");
        setContentView(R.layout.activity_search_product);

        toolbar = (Toolbar)findViewById(R.id.toolbar_search);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        productList = new ArrayList<BeanForSearchedProductList>();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerSearchProduct);

        // The intent must carry extras with a non-null "newText" string, because it is compared
        // and lowercased below. "activity_name" is passed to the adapter as it is.
        Bundle b = getIntent().getExtras();
        newText = b.getString("newText");
        activity_name = b.getString("activity_name");

        // searchQuery keeps the user's casing for the request, while newText is lowercased for the
        // local name comparison.
        if(newText.equals("")){
            searchQuery = "";
        }else{
            searchQuery = newText;
        }
        newText = newText.toLowerCase();
        // Declared final so the anonymous listener can fill it when the response arrives. It is
        // empty at the moment the request is sent.
        final ArrayList<BeanForSearchedProductList> newlist = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);

        // Uri.encode escapes the text for the query string; for example, "red shirt" is sent as
        // "red%20shirt". An empty search sends an empty headerTitle.
        jsonArrayRequest = new JsonArrayRequest("http://www.services.example/LifeStyleServices.asmx/GetProductHeaderWise?headerTitle="+Uri.encode(searchQuery),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        newlist.clear();
                        JSONObject json = null;
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                json = response.getJSONObject(i);

                                String id = json.getString(JSON_ID);
                                String name = json.getString(JSON_TITLE);
                                String selling_price = json.getString(JSON_SELLING_PRICE);
                                String cost_price = json.getString(JSON_COST_PRICE);
                                String product_discount = json.getString(JSON_DISCOUNT);

                                newlist.add(new BeanForSearchedProductList(id, name, selling_price, cost_price, product_discount));
                            }
                            // Each response builds a new adapter and a GridLayoutManager with span
                            // count 2 rather than updating the previous list.
                            adapter = new AdapterSearchedProductList(getApplicationContext(),newlist, activity_name);
                            layoutManager = new GridLayoutManager(getApplicationContext(),2);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapter);
                            recyclerView.setHasFixedSize(true);
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(jsonArrayRequest);
        for (BeanForSearchedProductList name : newlist) {
            String getName = name.getProduct_name();
            getName = getName.toLowerCase();
            if (getName.contains(newText)) {
                newlist.add(name);
            }
        }
        if(newText.equals("")){
            searchQuery = null;
            int size = newlist.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    newlist.remove(0);
                }
                adapter.notifyItemRangeRemoved(0, size);
            }
        }
    }


    public void JSON_DATA_WEB_CALL(){
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array){
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menuitems,menu);
        MenuItem searchItem = menu.findItem(R.id.actionsearch);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // The activity itself is the listener, so every edit in the search box reaches
        // onQueryTextChange.
        searchView.setOnQueryTextListener(this);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to SearchView's default handling. Searching already
        // happens on every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if(newText.equals("")){
            searchQuery = "";
        }else{
            searchQuery = newText;
        }
        newText = newText.toLowerCase();
        final ArrayList<BeanForSearchedProductList> newlist = new ArrayList<>();
        // The queue is normally created in onCreate; this line only creates it if it is missing.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        // Relies on onCreate having already created jsonArrayRequest. A cancelled Volley request
        // never has its response delivered.
        jsonArrayRequest.cancel();

        jsonArrayRequest = new JsonArrayRequest("http://www.services.example/LifeStyleServices.asmx/GetProductHeaderWise?headerTitle="+Uri.encode(searchQuery),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        newlist.clear();
                        JSONObject json = null;
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                json = response.getJSONObject(i);

                                String id = json.getString(JSON_ID);
                                String name = json.getString(JSON_TITLE);
                                String selling_price = json.getString(JSON_SELLING_PRICE);
                                String cost_price = json.getString(JSON_COST_PRICE);
                                String product_discount = json.getString(JSON_DISCOUNT);

                                newlist.add(new BeanForSearchedProductList(id, name, selling_price, cost_price, product_discount));
                            }
                            adapter = new AdapterSearchedProductList(getApplicationContext(),newlist, activity_name);
                            layoutManager = new GridLayoutManager(getApplicationContext(),2);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapter);
                            recyclerView.setHasFixedSize(true);
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(jsonArrayRequest);
        for (BeanForSearchedProductList name : newlist) {
            String getName = name.getProduct_name();
            getName = getName.toLowerCase();
            if (getName.contains(newText)) {
                newlist.add(name);
            }
        }
        if(newText.equals("")){
            searchQuery = null;
            int size = newlist.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    newlist.remove(0);
                }
                adapter.notifyItemRangeRemoved(0, size);
            }
        }
        // Returning true marks the text change as handled.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatch threads, so no further requests are sent once the
        // activity is destroyed.
        requestQueue.stop();
    }
}
