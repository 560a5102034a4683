/*
 * Shows each cart entry as a row with its name, price, discount, image and a quantity counter, and
 * keeps the server cart in step with what the user does on that row. Tapping plus or minus works
 * out the new quantity and line amount, sends them through updateCartQuantity, then shows the new
 * count. Tapping remove calls removeItemFromCart, deletes the entry from the shared list and
 * redraws every row. Both server calls are plain GET requests on one Volley queue that is created
 * lazily and kept in a field.
 */
package com.example.rajat.villagersp.adapters;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.models.CartProductsModel;

import java.util.List;

public class AdapterCartProductList extends RecyclerView.Adapter<AdapterCartProductList.CatagoryViewHolder> {

    Context context;

    /**
     * This is the caller's own list and is not a copy, so removing a row here also shrinks the
     * list the caller holds.
     */
    List<CartProductsModel> cartProductsModelList;
    Double amount;
    Button cart_amountBtn, cart_paymentBtn;
    /**
     * Null until the first server call. From then on one queue, built from context, carries the
     * requests of every row.
     */
    RequestQueue queue;

    public AdapterCartProductList(Context context, List<CartProductsModel> cartProductsModelList, Button cart_paymentBtn) {
        this.context = context;
        this.cartProductsModelList = cartProductsModelList;
        this.cart_amountBtn = cart_amountBtn;
    }

    @Override
    public CatagoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Attaching it here as
        // well would add the view twice.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.data_row_cart_product, parent, false);
        return new CatagoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CatagoryViewHolder holder, final int position) {
        final CartProductsModel cartProductsModel = cartProductsModelList.get(position);

        holder.cart_product_name.setText(cartProductsModel.getProduct_title());
        // The price string from the server is shown exactly as received. It is also parsed as a
        // double below and in both click handlers, so it must be numeric.
        holder.cart_product_price.setText(cartProductsModel.getSelling_price());
        holder.cart_product_discount.setText("Discount - Rs. " + cartProductsModel.getProduct_discount());
        Glide.with(context)
                .load(cartProductsModel.getProduct_image_url())
                .thumbnail(Glide.with(context).load(R.drawable.lazyload))
                .error(R.mipmap.ic_launcher)
                .into(holder.cart_product_image);

        int product_quantity;
        // A cart quantity that arrives as the literal text "null" is shown as 1. Any other value
        // must parse as an int.
        if(cartProductsModel.getProduct_cart_quantity().equals("null")){
            product_quantity=1;
        }
        else{
            product_quantity=Integer.parseInt(cartProductsModel.getProduct_cart_quantity());
        }
        holder.item_count.setText(String.valueOf(product_quantity));
        Double selling_price = Double.parseDouble(cartProductsModel.getSelling_price());
        // Example: quantity "3" at selling price "40" gives 3 × 40.0 = 120.0.
        Double total_price = product_quantity * selling_price;

        holder.increase_item.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Vibrator vb = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vb.vibrate(100);
                // The next quantity is read back from the on-screen counter, not from the model.
                // The text in item_count is therefore the running quantity for this row.
                int quantity = Integer.parseInt(holder.item_count.getText().toString()) + 1;

                // The upper bound is the product's total_quantity. Example: with a stock of 3, a
                // count of 2 goes to 3, and the next tap gives 4, which only shows the toast.
                if (quantity <= Integer.parseInt(cartProductsModel.getTotal_quantity())) {
                    // The amount sent is the whole line total, not a step. Example: 3 × 40.0 gives
                    // "120.0", which is passed through String.valueOf(Double).
                    Double amount = quantity * Double.parseDouble(cartProductsModel.getSelling_price());
                    updateCartQuantity(cartProductsModel.getCartId(), String.valueOf(quantity), String.valueOf(amount));
                    // The counter changes as soon as the request is queued. It does not wait for
                    // the server's reply.
                    holder.item_count.setText(String.valueOf(quantity));

                }
                else {
                    Toast.makeText(context, "Quantity not available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.decrease_item.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Vibrator vb = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vb.vibrate(100);
                int quantity = Integer.parseInt(holder.item_count.getText().toString()) - 1;

                // The lowest quantity is 1. A tap at 1 gives 0, which only shows the toast and
                // sends nothing.
                if (quantity < 1) {
                    Toast.makeText(context, "Quantity can't be less than 1", Toast.LENGTH_SHORT).show();
                } else {
                    Double amount = quantity * Double.parseDouble(cartProductsModel.getSelling_price());
                    updateCartQuantity(cartProductsModel.getCartId(), String.valueOf(quantity), String.valueOf(amount));
                    holder.item_count.setText(String.valueOf(quantity));
                }
            }
        });
        holder.cart_product_remove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // position is the value captured when the row was bound. The server removal is
                // queued first, and then the local entry at that index is dropped.
                removeItemFromCart(cartProductsModelList.get(position).getCartId());
                cartProductsModelList.remove(position);
                // The whole list is redrawn, so every remaining row is bound again and gets fresh
                // listeners with new positions.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return cartProductsModelList.size();
    }

    private void removeItemFromCart(String cartId) {
        if (queue == null) queue = Volley.newRequestQueue(context);
        // The cart id goes straight into the query string of a GET request, with no encoding.
        String URL = "http://www.shop-service.example/LifeStyleServices.asmx/RemoveProduct?cartId=" + cartId;

        StringRequest postRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A toast appears only when the body equals "success", ignoring case. Any
                        // other body is ignored without notice.
                        if (response.equalsIgnoreCase("success")) {
                            Toast.makeText(context, " Item removed from cart ", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // Each attempt may take up to 50000 ms. Volley calls retry after a failure, and because
        // retry rethrows the error, the request ends at once and the error goes to the error
        // listener.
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

    private void updateCartQuantity(String cartid, String quantity, String amount) {
        if (queue == null) queue = Volley.newRequestQueue(context);
        // The id, the new quantity and the line amount all go as query parameters. The amount
        // keeps Java's double format, for example "120.0".
        String URL = "http://www.shop-service.example/LifeStyleServices.asmx/UpdateCartQuantity?cartid=" + cartid + "&qty=" + quantity + "&amount=" + amount;

        StringRequest postRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A successful update shows nothing to the user. Only a failure surfaces,
                        // through the "Server Problem" toast.
                        if (response.equalsIgnoreCase("success")) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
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
     * Holds the row views looked up once per inflated row. cart_product_remove is bound to the
     * view whose id is removeItemTextView.
     */
    public class CatagoryViewHolder extends RecyclerView.ViewHolder {

        ImageView cart_product_image;
        TextView cart_product_name, cart_product_price, cart_product_discount,
                cart_product_size, cart_product_quantity, cart_product_remove,
                increase_item, decrease_item, item_count, incree_size, decree_size;
        CardView cardProductList;

        public CatagoryViewHolder(View view) {
            super(view);
            cart_product_image = (ImageView) view.findViewById(R.id.cart_product_image);
            cart_product_name = (TextView) view.findViewById(R.id.cart_product_name);
            cart_product_price = (TextView) view.findViewById(R.id.cart_product_price);
            cart_product_discount = (TextView) view.findViewById(R.id.cart_product_discount);
            cart_product_remove = (TextView) view.findViewById(R.id.removeItemTextView);
            increase_item = (TextView) view.findViewById(R.id.increase_item);
            decrease_item = (TextView) view.findViewById(R.id.decrease_item);
            item_count = (TextView) view.findViewById(R.id.item_count);
        }
    }
}
