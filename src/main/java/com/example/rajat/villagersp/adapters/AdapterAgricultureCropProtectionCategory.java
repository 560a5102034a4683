/*
 * Lists crop protection categories as cards that each show a name and an image loaded through
 * Glide, and opens a SubCatagoriesFragment when one is tapped. RecyclerView asks
 * onCreateViewHolder for a row, which inflates the layout and keeps its views in a holder. It then
 * asks onBindViewHolder to put the entry at a given position into that holder and wire the card's
 * click. The click replaces the fragment in the Agriculture activity's frame and records that on
 * the back stack, so the adapter must be given that activity as its context.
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
import com.example.rajat.villagersp.fragments.SubCatagoriesFragment;
import com.example.rajat.villagersp.models.BeanForAgricultureCropProtectionCategory;

import java.util.List;

public class AdapterAgricultureCropProtectionCategory extends RecyclerView.Adapter<AdapterAgricultureCropProtectionCategory.CatagoryViewHolder> {

    /**
     * Needed for Glide and, cast to Agriculture, for the fragment manager; a Context of another
     * type fails when a card is tapped.
     */
    Context context;
    /**
     * The caller's list itself is held, not a copy, so every bind and count see its current state.
     */
    List<BeanForAgricultureCropProtectionCategory> categoryList;
    public class CatagoryViewHolder extends RecyclerView.ViewHolder{

        ImageView catagory_image;
        TextView catagory_name;
        CardView card;
        /**
         * Resolves the row's views one time so binding a reused row does not look them up again.
         */
        public CatagoryViewHolder(View view){
            super(view);

            catagory_image = (ImageView)view.findViewById(R.id.agriculture_crop_protection_catagory_row_image);
            catagory_name = (TextView)view.findViewById(R.id.agriculture_crop_protection_row_name);
            card = (CardView)view.findViewById(R.id.data_row_card_for_agriculture_crop_protection);

        }
    }

    public AdapterAgricultureCropProtectionCategory(Context context,List<BeanForAgricultureCropProtectionCategory> categoryList){

        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public AdapterAgricultureCropProtectionCategory.CatagoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against parent for layout params but not attached, since
        // RecyclerView attaches it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.data_row_agriculture_crop_protection_category, parent, false);
        return new CatagoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterAgricultureCropProtectionCategory.CatagoryViewHolder holder, final int position) {

        // Declared final so the click listener can read this entry and position once this method
        // has returned.
        final BeanForAgricultureCropProtectionCategory beanForCategory = categoryList.get(position);
        holder.catagory_name.setText(beanForCategory.getCategory_name());
        // Shows the lazyload drawable as a placeholder thumbnail during loading and the launcher
        // icon if the image cannot be loaded.
        Glide.with(context).load(beanForCategory.getCategory_image())
                .thumbnail(Glide.with(context).load(R.drawable.lazyload))
                .error(R.mipmap.ic_launcher).into(holder.catagory_image);


        // A recycled row gets a fresh listener on each bind, replacing the old one, so a tap
        // refers to the entry now shown.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment subCatagoriesFargmnet = new SubCatagoriesFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("name", beanForCategory.getCategory_name());
                // These two keys carry "agriculture" for every card; "position" and "name" are the
                // only per-row values, for example position 4 for the fifth card.
                bundle.putString("category_name", "agriculture");
                bundle.putString("activity_name", "agriculture");
                subCatagoriesFargmnet.setArguments(bundle);

                // ClassCastException is thrown here if the adapter's context is not an
                // Agriculture.
                Agriculture mActivity = (Agriculture) context;
                FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                // Swaps out the fragment currently in the frame under the tag
                // "subCategoryFragment"; adding to the back stack lets the back button restore the
                // one that was there.
                fragmentTransaction.replace(R.id.frame_on_agriculture_activity, subCatagoriesFargmnet, "subCategoryFragment");
                fragmentTransaction.addToBackStack("subCategoryFragment");
                // The transaction is scheduled to run on the main thread rather than executed
                // immediately.
                fragmentTransaction.commit();


            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero entries mean zero rows; a null list throws here.
        return this.categoryList.size();
    }

}
