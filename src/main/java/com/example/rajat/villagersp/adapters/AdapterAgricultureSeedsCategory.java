/*
 * Binds a list of seed categories to card rows, each showing a name and an image that Glide loads.
 * onCreateViewHolder inflates the row layout and keeps references to its views in a holder.
 * onBindViewHolder sets those views from the entry at a position and adds a click handler to the
 * card. The handler opens a SubCatagoriesFragment in the Agriculture activity's frame with a
 * back-stack entry, so the context given to the constructor must be that activity.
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
import com.example.rajat.villagersp.models.BeanForAgricultureSeedsCategory;

import java.util.List;

public class AdapterAgricultureSeedsCategory extends RecyclerView.Adapter<AdapterAgricultureSeedsCategory.CatagoryViewHolder> {

    /**
     * Shared by the Glide calls and the Agriculture cast in the click handler; it must be an
     * Agriculture instance.
     */
    Context context;
    /**
     * Held by reference, so later changes to the caller's list show in the count and in later
     * binds.
     */
    List<BeanForAgricultureSeedsCategory> categoryList;
    public class CatagoryViewHolder extends RecyclerView.ViewHolder{

        ImageView catagory_image;
        TextView catagory_name;
        CardView card;
        /**
         * Looks the three views up once per row instance, so rebinding a reused row does not
         * search the tree again.
         */
        public CatagoryViewHolder(View view){
            super(view);

            catagory_image = (ImageView)view.findViewById(R.id.agriculture_seeds_catagory_row_image);
            catagory_name = (TextView)view.findViewById(R.id.agriculture_seeds_catagory_row_name);
            card = (CardView)view.findViewById(R.id.data_row_card_for_agriculture_seeds);

        }
    }

    public AdapterAgricultureSeedsCategory(Context context,List<BeanForAgricultureSeedsCategory> categoryList){

        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public AdapterAgricultureSeedsCategory.CatagoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot false lets RecyclerView attach the row while parent still supplies its
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.data_row_agriculture_seeds_category, parent, false);
        return new CatagoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterAgricultureSeedsCategory.CatagoryViewHolder holder, final int position) {

        // The listener below captures this final entry and the final position from this bind.
        final BeanForAgricultureSeedsCategory beanForCategory = categoryList.get(position);
        holder.catagory_name.setText(beanForCategory.getCategory_name());
        // The lazyload drawable fills in while the image loads; the launcher icon is shown if the
        // load fails.
        Glide.with(context).load(beanForCategory.getCategory_image())
                .thumbnail(Glide.with(context).load(R.drawable.lazyload))
                .error(R.mipmap.ic_launcher).into(holder.catagory_image);


        // Rebinding sets a new listener over the old one, so a recycled card opens the entry it
        // now shows.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment subCatagoriesFargmnet = new SubCatagoriesFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("name", beanForCategory.getCategory_name());
                // Always "agriculture" for both keys; only "position" and "name" come from the
                // row, for example position 1 for the second card.
                bundle.putString("category_name", "agriculture");
                bundle.putString("activity_name", "agriculture");
                subCatagoriesFargmnet.setArguments(bundle);

                // Fails with ClassCastException unless the context is an Agriculture activity.
                Agriculture mActivity = (Agriculture) context;
                FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                // Replaces the current fragment in the frame under the tag "subCategoryFragment";
                // the back-stack entry lets the back button restore the previous one.
                fragmentTransaction.replace(R.id.frame_on_agriculture_activity, subCatagoriesFargmnet, "subCategoryFragment");
                fragmentTransaction.addToBackStack("subCategoryFragment");
                // commit queues the change to run later on the main thread.
                fragmentTransaction.commit();


            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows; a null list throws here.
        return this.categoryList.size();
    }

}
