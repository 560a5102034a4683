/*
 * Shows the bread subcategories of the grocery section as tappable cards, each with a name and an
 * image. A tap opens a product list for that subcategory. RecyclerView first calls
 * onCreateViewHolder to inflate a row and cache its child views in a CatagoryViewHolder. It then
 * calls onBindViewHolder to fill the row from the bean at the given position and attach the click
 * handler. That handler builds a ProductListFragment with arguments describing the subcategory and
 * swaps it into the Grocery activity's frame.
 */
package com.example.rajat.villagersp.adapters;

import android.content.Context;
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
import com.example.rajat.villagersp.activities.Grocery;
import com.example.rajat.villagersp.fragments.ProductListFragment;
import com.example.rajat.villagersp.models.BeanForGroceryBreadCategory;

import java.util.List;

public class AdapterGroceryBreadCategory extends RecyclerView.Adapter<AdapterGroceryBreadCategory.CatagoryViewHolder> {

    /**
     * Used both as the Glide context and, on a tap, cast to Grocery. It must be that activity, or
     * the click throws ClassCastException.
     */
    Context context;
    /**
     * Kept as the same list object the caller passed in. Binding and getItemCount both read it
     * directly, so its size sets how many rows are shown.
     */
    List<BeanForGroceryBreadCategory> categoryList;

    public class CatagoryViewHolder extends RecyclerView.ViewHolder {
        ImageView catagory_bread_image;
        TextView catagory_bread_name;

        CardView cardBread;

        /**
         * Looks up the row's views once, so rebinding a recycled row needs no further findViewById
         * calls.
         */
        public CatagoryViewHolder(View view) {
            super(view);
            catagory_bread_image = (ImageView) view.findViewById(R.id.grocery_bread_catagory_row_image);
            catagory_bread_name = (TextView) view.findViewById(R.id.grocery_bread_catagory_row_name);

            cardBread = (CardView) view.findViewById(R.id.data_row_card_for_grocery_bread);

        }
    }

    public AdapterGroceryBreadCategory(Context context, List<BeanForGroceryBreadCategory> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public CatagoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_grocery_bread_catagory, parent, false);

        return new CatagoryViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(CatagoryViewHolder holder, final int position) {
        final BeanForGroceryBreadCategory beanForGroceryBreadCategory = categoryList.get(position);

        holder.catagory_bread_name.setText(beanForGroceryBreadCategory.getCatagory_bread_name());

        // The lazyload drawable shows as a thumbnail while the real image loads, and the launcher
        // icon is shown if the load fails.
        Glide.with(context).load(beanForGroceryBreadCategory.getCatagory_bread_image()).thumbnail(Glide.with(context).load(R.drawable.lazyload)).error(R.mipmap.ic_launcher).into(holder.catagory_bread_image);

        holder.cardBread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment productListFragment = new ProductListFragment();
                Bundle bundle = new Bundle();
                // The bundle gets the index this row held when it was bound. Only name and
                // sub_category_id come from the tapped bean; the other keys are fixed for this
                // adapter.
                bundle.putInt("position", position);
                bundle.putString("name", beanForGroceryBreadCategory.getCatagory_bread_name());
                bundle.putString("category_name", "bread");
                bundle.putString("sub_category_id", beanForGroceryBreadCategory.getSubcategory_id());
                bundle.putString("activity_name", "grocery");
                productListFragment.setArguments(bundle);

                Grocery mActivity = (Grocery) context;
                FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                // Replace removes whatever fragment currently sits in the grocery frame and shows
                // the product list there.
                fragmentTransaction.replace(R.id.frame_on_grocery_activity, productListFragment, "productListFragment");
                // Putting the transaction on the back stack lets the back button reverse the
                // replace and return to this category list.
                fragmentTransaction.addToBackStack("productListFragment");
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}
