/*
 * Lists the biscuit subcategories in the grocery screen as image cards loaded with Glide. Tapping
 * a card replaces the content of the grocery activity's frame with ProductListFragment. It passes
 * the row position, the subcategory name and id, the fixed category "biscuits" and the activity
 * "grocery" in a Bundle. The transaction is added to the back stack so Back returns to these
 * cards. The click handler casts context to Grocery, so the adapter must be created with that
 * activity.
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
import com.example.rajat.villagersp.models.BeanForGroceryBiscuitsCategory;

import java.util.List;

public class AdapterGroceryBiscuitsCategory extends RecyclerView.Adapter<AdapterGroceryBiscuitsCategory.CatagoryViewHolder> {

    Context context;

    /**
     * The list is shown in its own order, and its size is the item count.
     */
    List<BeanForGroceryBiscuitsCategory> categoryList;

    public AdapterGroceryBiscuitsCategory(Context context, List<BeanForGroceryBiscuitsCategory> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public CatagoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching, because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.data_row_grocery_biscuits_catagory, parent, false);
        return new CatagoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CatagoryViewHolder holder, final int position) {
        final BeanForGroceryBiscuitsCategory beanForGroceryBiscuitsCategory = categoryList.get(position);

        holder.catagory_biscuits_name.setText(beanForGroceryBiscuitsCategory.getCatagory_biscuits_name());


        // A lazyload thumbnail shows during loading. ic_launcher is used if the image URL fails to
        // load.
        Glide.with(context)
                .load(beanForGroceryBiscuitsCategory.getCatagory_biscuits_image())
                .thumbnail(Glide.with(context).load(R.drawable.lazyload))
                .error(R.mipmap.ic_launcher)
                .into(holder.catagory_biscuits_image);

        holder.cardBiscuits.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every tap builds a fresh fragment, with arguments taken only from this row's
                // bean.
                Fragment productListFragment = new ProductListFragment();

                Bundle bundle = new Bundle();
                // This is the position captured at bind time, not looked up again when the card is
                // tapped.
                bundle.putInt("position", position);
                bundle.putString("name", beanForGroceryBiscuitsCategory.getCatagory_biscuits_name());
                // The category key is fixed to "biscuits" for every row. Only the name and
                // sub_category_id vary.
                bundle.putString("category_name", "biscuits");
                bundle.putString("sub_category_id",beanForGroceryBiscuitsCategory.getSubcategory_id());
                bundle.putString("activity_name","grocery");
                productListFragment.setArguments(bundle);

                // The cast requires the Grocery activity. Any other context throws
                // ClassCastException here.
                Grocery mActivity = (Grocery) context;
                FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                // The product list replaces the cards in frame_on_grocery_activity. addToBackStack
                // lets Back bring the cards back.
                fragmentTransaction.replace(R.id.frame_on_grocery_activity, productListFragment, "productListFragment");
                fragmentTransaction.addToBackStack("productListFragment");
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Caches the three views of a row, and the card is the view that reacts to taps.
     */
    public class CatagoryViewHolder extends RecyclerView.ViewHolder {

        ImageView catagory_biscuits_image;
        TextView catagory_biscuits_name;
        CardView cardBiscuits;


        public CatagoryViewHolder(View view) {
            super(view);
            catagory_biscuits_image = (ImageView) view.findViewById(R.id.grocery_biscuits_catagory_row_image);
            catagory_biscuits_name = (TextView) view.findViewById(R.id.grocery_biscuits_catagory_row_name);
            cardBiscuits = (CardView) view.findViewById(R.id.data_row_card_for_grocery_biscuits);


        }
    }
}
