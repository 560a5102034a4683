/*
 * Binds a list of searched products into card rows and opens a product's description when its card
 * is tapped. onBindViewHolder fills each row's text and loads the product image with Picasso. Its
 * click listener builds a ProductDescriptionFragment and places it in the frame of whichever host
 * activity activityName names. filter swaps in a fresh copy of a given list and redraws every row,
 * so getItemCount and binding read the new contents from then on.
 */
package com.example.rajat.villagersp.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.activities.Agriculture;
import com.example.rajat.villagersp.activities.Grocery;
import com.example.rajat.villagersp.activities.LifeStyle;
import com.example.rajat.villagersp.fragments.ProductDescriptionFragment;
import com.example.rajat.villagersp.models.BeanForSearchedProductList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterSearchedProductList extends RecyclerView.Adapter<AdapterSearchedProductList.CatagoryViewHolder> {
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list by
     * reference, so until filter runs, changes the caller makes to that list show here once the
     * adapter is notified.
     */
    List<BeanForSearchedProductList> productList = new ArrayList<>();
    /**
     * Must be the activity instance that activityName names, because the click handler casts it to
     * that activity class and a mismatch throws ClassCastException on tap.
     */
    Context mContext;
    /**
     * Matched case-insensitively against "lifestyle", "grocery" and "agriculture". Any other value
     * makes card taps do nothing, and null throws when a card is tapped.
     */
    String activityName;

    public AdapterSearchedProductList(Context mContext, List<BeanForSearchedProductList> productList,
                                      String activityName) {
        this.mContext = mContext;
        this.productList = productList;
        this.activityName = activityName;
    }

    @Override
    public CatagoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_for_product, parent, false);
        return new CatagoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CatagoryViewHolder holder, final int position) {
        final BeanForSearchedProductList beanForSearchedProductList = productList.get(position);
        holder.product_name.setText(beanForSearchedProductList.getProduct_name());
        holder.product_selling_price.setText(beanForSearchedProductList.getProduct_selling_price());
        holder.product_cost_price.setText(beanForSearchedProductList.getProduct_cost_price());
        holder.product_discount.setText(beanForSearchedProductList.getProduct_discount());
        // ORs the strike-through flag into the view's existing paint flags so its other flags are
        // kept; repeating this on a recycled row leaves the flags unchanged.
        holder.product_cost_price.setPaintFlags(holder.product_cost_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The image is requested by product id and resized to 1500 by 1500 pixels before it is
        // placed in the row's image view.
        Picasso.with(mContext).load("http://www.shop.example/ImageHandler.ashx?idsingle=" + beanForSearchedProductList.getProduct_id()).resize(1500, 1500).into(holder.product_image);

        // A new listener replaces the old one on every bind, so a recycled card always opens the
        // product most recently bound into it.
        holder.cardProductList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment productDescriptionFragment = new ProductDescriptionFragment();
                Bundle productDescriptionBundle = new Bundle();
                // The description fragment reads the product id under the key "Pid" and gets an
                // empty category name from this screen.
                productDescriptionBundle.putString("Pid", beanForSearchedProductList.getProduct_id());
                productDescriptionBundle.putString("category_name", "");
                productDescriptionFragment.setArguments(productDescriptionBundle);

                // The three branches differ only in the activity cast and the container id. Each
                // replaces the container's fragment and adds the transaction to the back stack, so
                // Back returns to the search results.
                if (activityName.equalsIgnoreCase("lifestyle")) {
                    LifeStyle lifeStyle = (LifeStyle) mContext;
                    FragmentTransaction fragmentTransaction = lifeStyle.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_on_lifestyle_activity, productDescriptionFragment, "productDescriptionFragment");
                    fragmentTransaction.addToBackStack("productDescriptionFragment");
                    fragmentTransaction.commit();
                } else if (activityName.equalsIgnoreCase("grocery")) {
                    Grocery grocery = (Grocery) mContext;
                    FragmentTransaction fragmentTransaction = grocery.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_on_grocery_activity, productDescriptionFragment, "productDescriptionFragment");
                    fragmentTransaction.addToBackStack("productDescriptionFragment");
                    fragmentTransaction.commit();
                } else if (activityName.equalsIgnoreCase("agriculture")) {
                    Agriculture agriculture = (Agriculture) mContext;
                    FragmentTransaction fragmentTransaction = agriculture.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_on_agriculture_activity, productDescriptionFragment, "productDescriptionFragment");
                    fragmentTransaction.addToBackStack("productDescriptionFragment");
                    fragmentTransaction.commit();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Copies filteredList into a new list, so later edits to the caller's list do not reach the
     * adapter, then rebinds every row. For example, if 10 items are filtered down to 3,
     * getItemCount returns 3 afterwards.
     */
    public void filter(ArrayList<BeanForSearchedProductList> filteredList) {
        productList = new ArrayList<>();
        productList.addAll(filteredList);
        notifyDataSetChanged();
    }

    /**
     * Looks up the six row views once per inflated row so that binding does not repeat
     * findViewById.
     */
    public class CatagoryViewHolder extends RecyclerView.ViewHolder {
        ImageView product_image;
        TextView product_name;
        TextView product_selling_price;
        TextView product_cost_price;
        TextView product_discount;
        CardView cardProductList;

        public CatagoryViewHolder(View itemView) {
            super(itemView);
            product_image = (ImageView) itemView.findViewById(R.id.product_list_row_image);
            product_name = (TextView) itemView.findViewById(R.id.product_list_row_name);
            product_selling_price = (TextView) itemView.findViewById(R.id.product_list_row_selling_price);
            product_cost_price = (TextView) itemView.findViewById(R.id.product_list_row_cost_price);
            product_discount = (TextView) itemView.findViewById(R.id.product_list_row_discount);
            cardProductList = (CardView) itemView.findViewById(R.id.data_row_card_for_product_list);
        }
    }
}
