/*
 * Lists the "grocery in" subcategories of the grocery section as cards with a name and an image,
 * and opens a product list when a card is tapped. onCreateViewHolder inflates a row layout and
 * keeps its views in the holder. onBindViewHolder copies the bean at a position into those views
 * and installs a click handler. The handler passes the subcategory's details to a new
 * ProductListFragment and shows it inside the Grocery activity. The context given to the
 * constructor must therefore be a Grocery instance.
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
import com.example.rajat.villagersp.models.BeanForGroceryGroceryInCategory;

import java.util.List;

public class AdapterGroceryGroceryInCategory extends RecyclerView.Adapter<AdapterGroceryGroceryInCategory.CatagoryViewHolder> {

    /**
     * Serves as the Glide context for image loads and is cast to Grocery in the click handler. Any
     * other context makes a tap fail with ClassCastException.
     */
    Context context;
    /**
     * Stored as the caller's own list. getItemCount returns its size, and onBindViewHolder indexes
     * into it with the position RecyclerView supplies.
     */
    List<BeanForGroceryGroceryInCategory> categoryList;

    public class CatagoryViewHolder extends RecyclerView.ViewHolder {
        ImageView catagory_groceryin_image;
        TextView catagory_groceryin_name;

        CardView cardGroceryIn;

        /**
         * Resolves the image, name and card views once per inflated row, so later binds only set
         * data.
         */
        public CatagoryViewHolder(View view) {
            super(view);
            catagory_groceryin_image = (ImageView) view.findViewById(R.id.grocery_groceryin_catagory_row_image);
            catagory_groceryin_name = (TextView) view.findViewById(R.id.grocery_groceryin_catagory_row_name);

            cardGroceryIn = (CardView) view.findViewById(R.id.data_row_card_for_grocery_groceryin);

        }
    }

    public AdapterGroceryGroceryInCategory(Context context, List<BeanForGroceryGroceryInCategory> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public CatagoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to its parent itself. The parent
        // is still given so the row's layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_grocery_groceryin_catagory, parent, false);

        return new CatagoryViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(CatagoryViewHolder holder, final int position) {
        final BeanForGroceryGroceryInCategory beanForGroceryGroceryInCategory = categoryList.get(position);

        holder.catagory_groceryin_name.setText(beanForGroceryGroceryInCategory.getCatagory_groceryin_name());

        // Shows the lazyload drawable as a thumbnail while the bean's image loads, and falls back
        // to the launcher icon on failure.
        Glide.with(context).load(beanForGroceryGroceryInCategory.getCatagory_groceryin_image()).thumbnail(Glide.with(context).load(R.drawable.lazyload)).error(R.mipmap.ic_launcher).into(holder.catagory_groceryin_image);

        holder.cardGroceryIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment productListFragment = new ProductListFragment();
                Bundle bundle = new Bundle();
                // The position recorded here is the one the row had when this bind ran. Of the
                // values put in the bundle, only name and sub_category_id change per row.
                bundle.putInt("position", position);
                bundle.putString("name", beanForGroceryGroceryInCategory.getCatagory_groceryin_name());
                // The fixed value "groceryin" marks which grocery list the request came from. The
                // bread adapter sends "bread" under the same key.
                bundle.putString("category_name", "groceryin");
                bundle.putString("sub_category_id", beanForGroceryGroceryInCategory.getSubcategory_id());
                bundle.putString("activity_name", "grocery");
                productListFragment.setArguments(bundle);

                Grocery mActivity = (Grocery) context;
                FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                // The product list takes over the grocery frame under the tag
                // "productListFragment".
                fragmentTransaction.replace(R.id.frame_on_grocery_activity, productListFragment, "productListFragment");
                // Recording the transaction means pressing back restores this category list
                // instead of leaving the activity.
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
