/*
 * Shows products as cards with name, prices, discount and an image, and opens a product
 * description when a card is tapped. The adapter serves three host activities. The activity_name
 * string given to the constructor decides which activity the context is cast to, which frame the
 * description fragment goes into, and what category_name it receives. Binding formats the prices
 * and discount into display text and builds the image request from the product's Pid. Every tap
 * sends that Pid to a new ProductDescriptionFragment, which is pushed onto the host's back stack.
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

import com.bumptech.glide.Glide;
import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.activities.Agriculture;
import com.example.rajat.villagersp.activities.Grocery;
import com.example.rajat.villagersp.activities.LifeStyle;
import com.example.rajat.villagersp.fragments.ProductDescriptionFragment;
import com.example.rajat.villagersp.models.BeanForProductList;

import java.util.List;

public class AdapterProductList extends RecyclerView.Adapter<AdapterProductList.CatagoryViewHolder> {

    /**
     * Used for Glide loads and, on a tap, cast to Agriculture, Grocery or LifeStyle according to
     * activity_name. It must match that choice, or the cast throws ClassCastException.
     */
    Context context;
    /**
     * The caller's list, read directly for binding and for the row count.
     */
    List<BeanForProductList> productList;
    /**
     * Compared case-insensitively on every tap, so "Grocery" and "grocery" take the same branch. A
     * null value would throw NullPointerException at the first comparison.
     */
    String activity_name;

    public class CatagoryViewHolder extends RecyclerView.ViewHolder {
        ImageView product_image;
        TextView product_name;
        TextView product_selling_price;
        TextView product_cost_price;
        TextView product_discount;

        CardView cardProductList;

        /**
         * Caches all six row views once, so each bind only sets text, flags and images.
         */
        public CatagoryViewHolder(View view) {
            super(view);
            product_image = (ImageView) view.findViewById(R.id.product_list_row_image);
            product_name = (TextView) view.findViewById(R.id.product_list_row_name);
            product_selling_price = (TextView) view.findViewById(R.id.product_list_row_selling_price);
            product_cost_price = (TextView) view.findViewById(R.id.product_list_row_cost_price);
            product_discount = (TextView) view.findViewById(R.id.product_list_row_discount);

            cardProductList = (CardView) view.findViewById(R.id.data_row_card_for_product_list);
        }
    }

    public AdapterProductList(Context context, List<BeanForProductList> productList, String activity_name) {
        this.context = context;
        this.activity_name = activity_name;
        this.productList = productList;
    }

    @Override
    public CatagoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with parent for layout params but not attached, because RecyclerView attaches
        // the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_for_product_list, parent, false);

        return new CatagoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CatagoryViewHolder holder, int position) {
        final BeanForProductList beanForProductList = productList.get(position);

        holder.product_name.setText(beanForProductList.getProduct_name());
        // The price values are concatenated after the "Rs. " prefix as they are. For example, a
        // selling price of 120 is shown as "Rs. 120".
        holder.product_selling_price.setText("Rs. " + beanForProductList.getProduct_selling_price());
        holder.product_cost_price.setText("Rs. " + beanForProductList.getProduct_cost_price());
        // ORing in STRIKE_THRU_TEXT_FLAG keeps the view's existing paint flags and adds the
        // strike-through. Because the flag is only ever added, a recycled row keeps it, which is
        // harmless since every row gets it.
        holder.product_cost_price.setPaintFlags(holder.product_cost_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A discount of 15 is shown as "Discount 15%". The % sign is appended here, so the bean's
        // value is expected without one.
        holder.product_discount.setText("Discount " + beanForProductList.getProduct_discount() + "%");

        // The image is requested by appending the product's Pid to a fixed image-service address.
        // The lazyload thumbnail shows meanwhile, and the launcher icon replaces it on failure.
        Glide.with(context).load("http://images.shop.example/ImageHandler.ashx?idsingle=" + beanForProductList.getPid()).thumbnail(Glide.with(context).load(R.drawable.lazyload)).error(R.mipmap.ic_launcher).into(holder.product_image);

        holder.cardProductList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agriculture and grocery get their own branches. Every other value of
                // activity_name, including lifestyle, falls through to the last branch.
                if (activity_name.equalsIgnoreCase("agriculture")) {
                    Fragment productDescriptionFragment = new ProductDescriptionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Pid", beanForProductList.getPid());
                    // The agriculture and grocery branches send an empty category_name, and only
                    // the fallback branch sends a non-empty one.
                    bundle.putString("category_name", "");
                    productDescriptionFragment.setArguments(bundle);

                    Agriculture mActivity = (Agriculture) context;
                    FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_on_agriculture_activity, productDescriptionFragment, "productDescriptionFragment");
                    fragmentTransaction.addToBackStack("productDescriptionFragment");
                    fragmentTransaction.commit();
                } else if (activity_name.equalsIgnoreCase("grocery")) {
                    Fragment productDescriptionFragment = new ProductDescriptionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Pid", beanForProductList.getPid());
                    bundle.putString("category_name", "");
                    productDescriptionFragment.setArguments(bundle);

                    Grocery mActivity = (Grocery) context;
                    FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_on_grocery_activity, productDescriptionFragment, "productDescriptionFragment");
                    fragmentTransaction.addToBackStack("productDescriptionFragment");
                    fragmentTransaction.commit();
                } else {
                    Fragment productDescriptionFragment = new ProductDescriptionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Pid", beanForProductList.getPid());
                    // The fallback branch always sends "men" as category_name, whatever product
                    // was tapped.
                    bundle.putString("category_name", "men");
                    productDescriptionFragment.setArguments(bundle);

                    LifeStyle mActivity = (LifeStyle) context;
                    FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                    // Each branch uses its own host's frame id but the same tag,
                    // "productDescriptionFragment", and the same back stack name, so back returns
                    // to this product list in any host.
                    fragmentTransaction.replace(R.id.frame_on_lifestyle_activity, productDescriptionFragment, "productDescriptionFragment");
                    fragmentTransaction.addToBackStack("productDescriptionFragment");
                    fragmentTransaction.commit();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so an empty list shows no rows and never reaches
        // onBindViewHolder.
        return productList.size();
    }
}
