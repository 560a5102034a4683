/*
 * Shows a two-column grid of the products in one sub-category, loaded from a SQL Server stored
 * procedure. onCreateView reads the arguments, turns category_name into a gender code and starts
 * GetAllProducts. That task fills productList on a background thread and passes a status message
 * back to the UI thread. There it either builds the grid from productList, shows the not-available
 * layout, or shows an error toast. The sort and filter buttons only record a sort choice or show a
 * toast.
 */
package com.example.rajat.villagersp.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.adapters.AdapterProductList;
import com.example.rajat.villagersp.databaseconnection.SqlConnector;
import com.example.rajat.villagersp.models.BeanForProductList;
import com.example.rajat.villagersp.models.LoggedInUser;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends Fragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private Button sortByBtn;
    private Button filterBtn;

    /**
     * Filled by GetAllProducts on its background thread and handed to the adapter later on the UI
     * thread; beanForProductList only ever holds the last row built.
     */
    List<BeanForProductList> productList;
    BeanForProductList beanForProductList;

    Bundle bundle;
    /**
     * Becomes true as soon as any row is read; after the loop it tells an empty result apart from
     * a non-empty one.
     */
    Boolean flag = false;
    /**
     * Only sub_category_id starts as an empty string here; the other names start null until
     * onCreateView reads the arguments.
     */
    String category_name,activity_name,subcategory_name,sub_category_id="";
    /**
     * Only gender starts as an empty string; sortBy stays null until a sort option is picked.
     */
    String sortBy,gender="";
    AdapterProductList productAdapter;
    LinearLayout product_not_avaiable_layout;

    public ProductListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.fragment_product_list, container, false);

        initViews(view);
        initListeners();
        // Reset on every new view, so rows from an earlier load are not added again when the task
        // reruns.
        productList = new ArrayList<>();
        flag = false;
        // The arguments must be set and carry category_name, because category_name is compared
        // below without a null check.
        bundle = this.getArguments();
        category_name = bundle.getString("category_name");
        activity_name = bundle.getString("activity_name");
        subcategory_name = bundle.getString("name");
        sub_category_id=bundle.getString("sub_category_id");

        // Matching ignores case. For example, "Men" gives "M" and "KIDS" gives "KB"; any other
        // category leaves gender as "".
        if (category_name.equalsIgnoreCase("men")){
            gender="M";
        }else if (category_name.equalsIgnoreCase("Women")){
            gender="W";
        }else if (category_name.equalsIgnoreCase("kids")){
            gender="KB";
        }
        // Must start after gender and sub_category_id are set, because doInBackground passes them
        // to the procedure.
        new GetAllProducts().execute();

        return view;
    }

    private void initViews(View view){
        product_not_avaiable_layout=(LinearLayout)view.findViewById(R.id.product_not_avaiable_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_for_product_list);
        sortByBtn = (Button) view.findViewById(R.id.sortByBtn);
        filterBtn = (Button) view.findViewById(R.id.filterBtn);
    }

    private void initListeners(){
        sortByBtn.setOnClickListener(this);
        filterBtn.setOnClickListener(this);
    }

    /**
     * AsyncTask runs onPreExecute on the UI thread, then doInBackground on a worker thread, then
     * onPostExecute on the UI thread with the returned msg. isSuccess and msg carry the outcome
     * between these steps.
     */
    private class GetAllProducts extends AsyncTask<String, String, String> {

        String msg = "";
        Boolean isSuccess = false;
        ProgressDialog progressDialog;
        LoggedInUser loggedInUser;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Getting Items");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            loggedInUser = new LoggedInUser(getContext());

            // Try-with-resources closes the connection when the block ends, including on an
            // exception; a null resource is allowed and is simply not closed, so the null check
            // below can run.
            try (Connection con = new SqlConnector().getConnection()) {

                // With no connection, isSuccess stays false, so onPostExecute dismisses the dialog
                // and shows msg.
                if (con == null) {
                    msg = "Error in connection with SQL server";
                } else {

                    // JDBC call escape syntax for a stored procedure with four positional
                    // parameters.
                    String proc = "{ call EShop_GetProducts(?,?,?,?) }";
                    CallableStatement cs = con.prepareCall(proc);
                    // Parameter 1 is the sub-category id and parameter 4 is the gender code, for
                    // example "M" for men; parameters 2 and 3 are always sent as SQL NULL.
                    cs.setString(1, sub_category_id);
                    cs.setString(2, null);
                    cs.setString(3, null);
                    cs.setString(4, gender);
                    ResultSet resultSet = cs.executeQuery();
                    // Logs the ResultSet object itself, not the contents of any row.
                    Log.d("Result", resultSet.toString());

                    while (resultSet.next()) {

                        // These column names must exist in the procedure's result; a missing one
                        // throws, which the catch turns into the "Exceptions" message.
                        String product_id = resultSet.getString("pid");
                        String product_title = resultSet.getString("headertitle");
                        String selling_price = resultSet.getString("sellingprice");
                        String costprice = resultSet.getString("costprice");
                        String discount = resultSet.getString("discount");
                        String retailerId=resultSet.getString("UserId");
                        String RRank = resultSet.getString("RRank");

                        // The constructor takes RRank before retailerId, the reverse of the order
                        // in which they are read above.
                        beanForProductList = new BeanForProductList(product_id,product_title, selling_price, costprice, discount,RRank,retailerId);
                        productList.add(beanForProductList);
                        flag = true;

                    }

                    if (flag != true) {
                        msg = "Product Not Available";
                    }

                    // Set for both outcomes: with rows, msg stays "", and with none it is "Product
                    // Not Available". onPostExecute uses msg to tell the two apart.
                    isSuccess = true;

                }

            } catch (Exception e) {
                Log.d("----Ex---", e.toString());
                isSuccess = false;
                msg = "Exceptions";
                progressDialog.dismiss();
            }

            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {

            if (isSuccess) {

                // Must match the exact text set when no rows came back.
                if(msg.equals("Product Not Available")){
                    Toast.makeText(getContext(), "Product Not Available", Toast.LENGTH_SHORT).show();
                    product_not_avaiable_layout.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                }else{
                    progressDialog.dismiss();
                    // Two columns. The layout manager and adapter are only set here, so on the
                    // other paths the grid has no adapter.
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    productAdapter = new AdapterProductList(getContext(), productList, activity_name);
                    recyclerView.setAdapter(productAdapter);
                    productAdapter.notifyDataSetChanged();
                }

            } else {
                // Failure path: msg is either the connection error text or "Exceptions".
                progressDialog.dismiss();
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.sortByBtn:
                
                // A full-screen translucent dialog with no title bar, holding the sort options.
                final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(R.layout.sort_by_layout);
                RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
                dialog.show();

                // Each known option stores its name in sortBy, shows it as a toast and closes the
                // dialog; a checked id that matches no case changes nothing.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        switch (group.getCheckedRadioButtonId()) {
                            case R.id.popular:
                                sortBy = "popular";
                                Toast.makeText(getContext(), sortBy, Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                break;
                            case R.id.lowToHigh:
                                sortBy = "lowToHigh";
                                Toast.makeText(getContext(), sortBy, Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                break;
                            case R.id.highToLow:
                                sortBy = "highToLow";
                                Toast.makeText(getContext(), sortBy, Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                break;
                            case R.id.newest:
                                sortBy = "newest";
                                Toast.makeText(getContext(), sortBy, Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                break;
                        }
                    }


                });

                break;

            // The filter button only shows a fixed toast.
            case R.id.filterBtn:
                Toast.makeText(getActivity().getApplicationContext(), "Under Construction", Toast.LENGTH_SHORT).show();

        }
    }

}
