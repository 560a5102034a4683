/*
 * Fills a RecyclerView with the main agriculture categories, one card per entry showing its name
 * and an image fetched with Glide. onCreateViewHolder inflates a row and caches its image, text
 * and card views in a holder. onBindViewHolder copies the entry at a position into those views and
 * sets a click handler on the card. A tap builds a SubCatagoriesFragment with arguments and puts
 * it into the Agriculture activity's frame through a back-stacked transaction, so the context
 * passed in must be that activity.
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
import com.example.rajat.villagersp.models.BeanForCategoriesInAgriculture;

import java.util.List;

public class AdapterAgricultureCategory extends RecyclerView.Adapter<AdapterAgricultureCategory.CatagoryViewHolder>{

    /**
     * Serves both Glide and the cast to Agriculture in the click handler; any other Context type
     * makes a tap fail.
     */
    Context context;
    /**
     * Stored as the caller's own list, not a copy, so the row count and bound data follow its
     * current contents.
     */
    List<BeanForCategoriesInAgriculture> categoryList;
    public class CatagoryViewHolder extends RecyclerView.ViewHolder{

        ImageView catagory_agriculture_image;
        TextView catagory_agriculture_name;
        CardView cardAgriculture;

        /**
         * Finds the three views once when the row is created, so later binds of the reused row
         * only set their values.
         */
        public CatagoryViewHolder(View view){
            super(view);

            catagory_agriculture_image = (ImageView)view.findViewById(R.id.agriculture_main_catagory_row_image);
            catagory_agriculture_name = (TextView)view.findViewById(R.id.agriculture_main_catagory_row_name);
            cardAgriculture = (CardView)view.findViewById(R.id.data_row_card_for_agriculture_main);

        }
    }

    public AdapterAgricultureCategory(Context context,List<BeanForCategoriesInAgriculture> categoryList){

        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public CatagoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row gets the right layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.data_row_agriculture_category, parent, false);
        return new CatagoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CatagoryViewHolder holder, final int position) {

        // final lets the anonymous listener below use this entry and the bound position after this
        // method returns.
        final BeanForCategoriesInAgriculture beanForCategoriesInAgriculture = categoryList.get(position);
        holder.catagory_agriculture_name.setText(beanForCategoriesInAgriculture.getCatagory_agriculture_name());
        // While the image loads, the lazyload drawable is shown as a thumbnail; if loading fails,
        // the launcher icon is shown instead.
        Glide.with(context).load(beanForCategoriesInAgriculture.getCatagory_agriculture_image())
                .thumbnail(Glide.with(context).load(R.drawable.lazyload))
                .error(R.mipmap.ic_launcher).into(holder.catagory_agriculture_image);


        // Setting the listener on every bind overwrites the one left from the row's previous use,
        // so the tap matches the current entry.
        holder.cardAgriculture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment subCatagoriesFargmnet = new SubCatagoriesFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("name", beanForCategoriesInAgriculture.getCatagory_agriculture_name());
                // "category_name" and "activity_name" are the constant "agriculture" for every
                // row; only "position" and "name" differ, for example position 0 for the first
                // card.
                bundle.putString("category_name", "agriculture");
                bundle.putString("activity_name", "agriculture");
                subCatagoriesFargmnet.setArguments(bundle);

                // The cast throws ClassCastException unless the constructor was given an
                // Agriculture activity.
                Agriculture mActivity = (Agriculture) context;
                FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                // The new fragment replaces whatever the frame holds and is tagged
                // "subCategoryFragment"; the back-stack entry lets the back button return to the
                // previous fragment.
                fragmentTransaction.replace(R.id.frame_on_agriculture_activity, subCatagoriesFargmnet, "subCategoryFragment");
                fragmentTransaction.addToBackStack("subCategoryFragment");
                // commit queues the transaction for the main thread rather than applying it at
                // once.
                fragmentTransaction.commit();


            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list, so nothing is shown; a null list throws here.
        return this.categoryList.size();
    }


}
