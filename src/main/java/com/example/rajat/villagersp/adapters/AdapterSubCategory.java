/*
 * Shows subcategory cards with a name and a Glide-loaded image, and opens a ProductListFragment
 * for the tapped subcategory. The click handler chooses the host from activity_name: "agriculture"
 * (any case) uses the Agriculture activity's frame, and every other value uses the LifeStyle
 * activity's frame. Both branches pass the subcategory id and name, the row position and an
 * activity name. They differ in category_name: the agriculture branch sends the subcategory's own
 * name, and the other branch sends the category_name given at construction.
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
import com.example.rajat.villagersp.activities.Agriculture;
import com.example.rajat.villagersp.activities.LifeStyle;
import com.example.rajat.villagersp.fragments.ProductListFragment;
import com.example.rajat.villagersp.models.BeanForSubCategory;

import java.util.List;

public class AdapterSubCategory extends RecyclerView.Adapter<AdapterSubCategory.CatagoryViewHolder> {
    /**
     * Held by reference from the caller, and it must not be null because getItemCount calls size
     * on it.
     */
    List<BeanForSubCategory> subCategoryList;
    /**
     * Must be an Agriculture activity when activity_name is "agriculture" and a LifeStyle activity
     * otherwise, since the click handler casts it accordingly.
     */
    Context mContext;
    String category_name;
    String activity_name;

    public AdapterSubCategory(Context mContext, List<BeanForSubCategory> subCategoryList, String category_name, String activity_name) {
        this.mContext = mContext;
        this.subCategoryList = subCategoryList;
        this.category_name = category_name;
        this.activity_name = activity_name;
    }

    @Override
    public CatagoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_sub_category, parent, false);
        return new CatagoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CatagoryViewHolder holder, final int position) {
        final BeanForSubCategory beanForSubCategory = subCategoryList.get(position);
        holder.sub_catagory_name.setText(beanForSubCategory.getSub_category_name());
        // Glide shows the lazyload drawable as a thumbnail while the real image loads and falls
        // back to the launcher icon if loading fails.
        Glide.with(mContext).load(beanForSubCategory.getSub_category_image()).
                thumbnail(Glide.with(mContext).load(R.drawable.lazyload)).
                error(R.mipmap.ic_launcher).into(holder.sub_catagory_image);

        holder.cardSubCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value other than "agriculture", including "grocery", takes the else branch
                // and is handled as the lifestyle screen.
                if (activity_name.equalsIgnoreCase("agriculture")) {
                    Fragment productListFragment = new ProductListFragment();
                    Bundle bundle = new Bundle();
                    // The position is the one captured when this row was bound.
                    bundle.putInt("position", position);
                    // In this branch the subcategory name doubles as the category name, so the
                    // product list receives the same value under "category_name" and "name".
                    bundle.putString("category_name", beanForSubCategory.getSub_category_name());
                    bundle.putString("sub_category_id", beanForSubCategory.getSub_category_id());
                    bundle.putString("name", beanForSubCategory.getSub_category_name());
                    bundle.putString("activity_name", "agriculture");
                    productListFragment.setArguments(bundle);
                    Agriculture mActivity = (Agriculture) mContext;
                    FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_on_agriculture_activity, productListFragment, "productListFragment");
                    fragmentTransaction.addToBackStack("productListFragment");
                    fragmentTransaction.commit();
                } else {
                    Fragment productListFragment = new ProductListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    // Here the parent category given at construction is passed on, and
                    // activity_name is forwarded unchanged.
                    bundle.putString("category_name", category_name);
                    bundle.putString("name", beanForSubCategory.getSub_category_name());
                    bundle.putString("sub_category_id", beanForSubCategory.getSub_category_id());
                    bundle.putString("activity_name", activity_name);
                    productListFragment.setArguments(bundle);
                    LifeStyle mActivity = (LifeStyle) mContext;
                    FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                    // Replacing the frame's fragment and adding the transaction to the back stack
                    // lets Back return to the subcategory grid.
                    fragmentTransaction.replace(R.id.frame_on_lifestyle_activity, productListFragment, "productListFragment");
                    fragmentTransaction.addToBackStack("productListFragment");
                    fragmentTransaction.commit();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subCategoryList.size();
    }

    /**
     * Caches the image, name and card views of one inflated row.
     */
    public class CatagoryViewHolder extends RecyclerView.ViewHolder {
        ImageView sub_catagory_image;
        TextView sub_catagory_name;
        CardView cardSubCategory;

        public CatagoryViewHolder(View itemView) {
            super(itemView);
            sub_catagory_image = (ImageView) itemView.findViewById(R.id.sub_catagory_row_image);
            sub_catagory_name = (TextView) itemView.findViewById(R.id.sub_catagory_row_name);
            cardSubCategory = (CardView) itemView.findViewById(R.id.data_row_card_for_sub_category);
        }
    }
}
