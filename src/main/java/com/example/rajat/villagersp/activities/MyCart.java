/*
 * Loads the signed-in user's cart from a web service, shows it in a RecyclerView, and hosts the
 * checkout fragments that follow. onCreate binds the views and then calls getALLProductFromCart
 * with the stored user id. The Volley response fills cartProductsModelList and then either shows
 * the empty-cart layout or attaches an AdapterCartProductList, which also receives the payment
 * button. The payment button pushes DeliveryAddressFragment over the whole content area.
 * onBackPressed walks back through the checkout fragments by their back-stack names and sets the
 * title of the screen that shows next.
 */
package com.example.rajat.villagersp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.adapters.AdapterCartProductList;
import com.example.rajat.villagersp.fragments.AddNewAddress;
import com.example.rajat.villagersp.fragments.DeliveryAddressFragment;
import com.example.rajat.villagersp.fragments.OrderSummaryFragment;
import com.example.rajat.villagersp.fragments.SelectPaymentModeFragment;
import com.example.rajat.villagersp.models.CartProductsModel;
import com.example.rajat.villagersp.models.LoggedInUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCart extends AppCompatActivity{

    /**
     * Filled only by the response handler, which adds to it item by item.
     */
    private List<CartProductsModel> cartProductsModelList;
    private RecyclerView recyclerViewForCartProducts;
    private AdapterCartProductList adapterCartProductList;
    private Button cart_paymentBtn,cart_amountBtn;
    private LinearLayout empty_cart_layout,footer_layout;

    private CartProductsModel cartProductsModel;

    /**
     * Scratch fields reused for each item while the response is parsed; after parsing they hold
     * the last item's values.
     */
    String cartId,product_id,product_size,product_discount,product_cart_quantity,product_title,selling_price;

    /**
     * Sum of each item's selling price as parsed, counted once per item whatever its cart
     * quantity; items priced "250" and "99.5" give 349.5. It starts at 0.0 and nothing shown
     * resets it, so a second load would add to the old sum.
     */
    private Double total_price=0.0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);

        // Must exist before getALLProductFromCart runs, because the response handler adds to it.
        cartProductsModelList=new ArrayList<>();
        initViews();

        //Getting the user_id
        LoggedInUser loggedInUser=new LoggedInUser(getApplicationContext());
        String user_id=loggedInUser.getUser_id();

        getALLProductFromCart(user_id);

    }

    private void initViews() {
        recyclerViewForCartProducts = (RecyclerView) findViewById(R.id.recyclerForCartProducts);
        empty_cart_layout=(LinearLayout)findViewById(R.id.empty_cart_layout);
        footer_layout=(LinearLayout)findViewById(R.id.footer_layout);
        cart_paymentBtn=(Button)findViewById(R.id.cart_paymentBtn);
        cart_paymentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment replaces the whole content view; "Choose DeliveryAddress" is the
                // name onBackPressed pops.
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content,new DeliveryAddressFragment(),"Choose DeliveryAddress")
                        .addToBackStack("Choose DeliveryAddress").commit();
                setTitle("Choose DeliveryAddress");
            }
        });
    }

    //Getting Data About The Products Which User Added In the Cart
    public void getALLProductFromCart(String user_id){
        final RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        // Uri.encode escapes the user id, so characters such as spaces or ampersands cannot break
        // the query string.
        final String URL="http://www.villagers.online/LifeStyleServices.asmx/GetAllCartItem?userId="+Uri.encode(user_id);

        final ProgressDialog progressDialog=new ProgressDialog(MyCart.this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Getting cart items");
        // Every path below dismisses this dialog: the empty branch, the filled branch, the catch
        // block and the error listener.
        progressDialog.show();

        JsonArrayRequest postRequest = new JsonArrayRequest(URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try{
                            // The response is an array of arrays; the two loops flatten every
                            // inner item into one list in server order.
                            for(int j=0;j<response.length();j++)
                            {
                                JSONArray innerJSONarray =response.getJSONArray(j);
                                for(int i=0;i<innerJSONarray.length();i++) {
                                    JSONObject item = innerJSONarray.getJSONObject(i);
                                    cartId=item.getString("CartId");
                                    product_title=item.getString("headertitle");
                                    selling_price=item.getString("sellingprice");
                                    // parseDouble throws on a non-numeric price, which jumps to
                                    // the catch block and skips the remaining items and the view
                                    // update.
                                    total_price+=Double.parseDouble(selling_price);
                                    product_id=item.getString("ProdId");
                                    product_size=item.getString("size");
                                    product_discount=item.getString("discount");
                                    product_cart_quantity=item.getString("cquantity");
                                    // org.json's getString turns a JSON null into the text "null",
                                    // so a missing cart quantity falls back to "1".
                                    if (product_cart_quantity.equals("null")){
                                        product_cart_quantity="1";
                                    }
                                    String total_quantity=item.getString("quantity");

                                    // The image address is the ImageHandler endpoint with the
                                    // product id appended as idsingle.
                                    cartProductsModel=new CartProductsModel(cartId,"http://www.villagers.online/ImageHandler.ashx?idsingle="+product_id,product_title,selling_price,product_id,product_size,product_discount,product_cart_quantity,total_quantity);
                                    cartProductsModelList.add(cartProductsModel);
                                }
                            }
                            // Checked only after all items are read; an empty outer array and an
                            // outer array of empty inner arrays both lead here.
                            if (cartProductsModelList.isEmpty()){
                                //Setting The visibility For Empty Cart Layout as Visible
                                findViewById(R.id.empty_cart_layout).setVisibility(View.VISIBLE);

                                //Now Making The Footer Layout GONE if the cart is Is Empty..
                                findViewById(R.id.footer_layout).setVisibility(View.GONE);

                                //Now Recycler View Visibility will be GONE
                                findViewById(R.id.recyclerForCartProducts).setVisibility(View.GONE);

                                progressDialog.dismiss();
                            }else{
                                progressDialog.dismiss();

                                RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
                                recyclerViewForCartProducts.setLayoutManager(layoutManager);
                                recyclerViewForCartProducts.setHasFixedSize(true);
                                recyclerViewForCartProducts.setNestedScrollingEnabled(false);
                                // The payment button is handed to the adapter together with the
                                // parsed list.
                                adapterCartProductList=new AdapterCartProductList(getApplicationContext(),cartProductsModelList,cart_paymentBtn);
                                recyclerViewForCartProducts.setAdapter(adapterCartProductList);
                                adapterCartProductList.notifyDataSetChanged();

                            }
                        }catch (Exception e){
                            Log.d("exception",e.toString());
                            Toast.makeText(getApplicationContext(),"Catch Block",Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error){
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_SHORT).show();
                    }
                });

        // Each attempt may wait up to 50000 ms. Because retry rethrows at once, a timeout or
        // failure reaches the error listener after a single attempt, whatever getCurrentRetryCount
        // reports.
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

    @Override
    public void onBackPressed() {

        // The fragment filling android.R.id.content picks the back step. Each popBackStack name
        // must equal the one its fragment was added under, and the title is reset to the screen
        // that shows next.
        Fragment currentFragment=getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (currentFragment instanceof DeliveryAddressFragment){
            getSupportFragmentManager().popBackStack("Choose DeliveryAddress",getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
            setTitle("My Cart");
        }else if (currentFragment instanceof AddNewAddress){

            // Popping "Add New Address" returns to the delivery address choice, hence that title.
            getSupportFragmentManager().popBackStack("Add New Address",getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
            setTitle("Choose DeliveryAddress");
        }else if (currentFragment instanceof SelectPaymentModeFragment){
            getSupportFragmentManager().popBackStack("Payment Mode",getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
            setTitle("Choose DeliveryAddress");
        }else if (currentFragment instanceof OrderSummaryFragment){
            // After an order summary, every back-stack entry is popped immediately, one pop per
            // counted entry. MainActivity then starts and this activity finishes, so Back does not
            // step back through checkout.
            FragmentManager fm = getSupportFragmentManager();
            int count = fm.getBackStackEntryCount();
            for(int i = 0; i < count; ++i) {
                fm.popBackStackImmediate();
            }
            //Opening MainActivity
            Intent intent=new Intent(getApplicationContext(),MainActivity.class);
            startActivity(intent);
            finish();
        }
        else {
            // Outside checkout, default handling closes the cart activity.
            super.onBackPressed();
        }
    }
}
