/*
 * Shows basic nutrition category entries as cards, each with a name and a Glide-loaded image, and
 * opens a SubCatagoriesFragment when a card is tapped. RecyclerView calls onCreateViewHolder to
 * inflate a row and find its three views once. It then calls onBindViewHolder to fill those views
 * from the list entry at a position and attach the tap handler. The handler swaps the fragment
 * shown in the Agriculture activity's frame and adds that change to the back stack, so the
 * constructor's context must be that activity.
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
import com.example.rajat.villagersp.models.BeanForAgricultureBasicNutritionCategory;

import java.util.List;

public class AdapterAgricultureBasicNutritionCategory extends RecyclerView.Adapter<AdapterAgricultureBasicNutritionCategory.CatagoryViewHolder> {

    /**
     * Used for Glide requests and, after a cast to Agriculture, for the fragment manager, so it
     * must be an Agriculture instance.
     */
    Context context;
    /**
     * Kept by reference, not copied, so getItemCount and each bind read whatever the list holds at
     * that moment.
     */
    List<BeanForAgricultureBasicNutritionCategory> categoryList;
    public class CatagoryViewHolder extends RecyclerView.ViewHolder{

        ImageView catagory_image;
        TextView catagory_name;
        CardView card;
        /**
         * Looks the views up once per inflated row, so rebinding a reused row does not search the
         * view tree again.
         */
        public CatagoryViewHolder(View view){
            super(view);

            catagory_image = (ImageView)view.findViewById(R.id.agriculture_basic_nutrition_catagory_row_image);
            catagory_name = (TextView)view.findViewById(R.id.agriculture_basic_nutrition_catagory_row_name);
            card = (CardView)view.findViewById(R.id.data_row_card_for_agriculture_basic_nutrition);

        }
    }

    public AdapterAgricultureBasicNutritionCategory(Context context,List<BeanForAgricultureBasicNutritionCategory> categoryList){

        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public AdapterAgricultureBasicNutritionCategory.CatagoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving the attaching to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.data_row_agriculture_basic_nutrition_category, parent, false);
        return new CatagoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterAgricultureBasicNutritionCategory.CatagoryViewHolder holder, final int position) {

        // position is final so the click listener below can capture it; a tap sends the position
        // this row was last bound at.
        final BeanForAgricultureBasicNutritionCategory beanForCategory = categoryList.get(position);
        holder.catagory_name.setText(beanForCategory.getCategory_name());
        // The lazyload drawable shows as a thumbnail while the image loads, and the launcher icon
        // replaces it if the load fails.
        Glide.with(context).load(beanForCategory.getCategory_image())
                .thumbnail(Glide.with(context).load(R.drawable.lazyload))
                .error(R.mipmap.ic_launcher).into(holder.catagory_image);


        // Each rebind of a recycled row replaces the previous listener, so a tap always uses the
        // entry bound last.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment subCatagoriesFargmnet = new SubCatagoriesFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("name", beanForCategory.getCategory_name());
                // Both keys always get the fixed value "agriculture"; only "position" and "name"
                // change per row, so tapping the third card sends position 2 and that entry's
                // name.
                bundle.putString("category_name", "agriculture");
                bundle.putString("activity_name", "agriculture");
                subCatagoriesFargmnet.setArguments(bundle);

                // Throws ClassCastException if the adapter was built with any other kind of
                // Context.
                Agriculture mActivity = (Agriculture) context;
                FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                // replace removes the fragment currently in the frame and adds this one under the
                // tag "subCategoryFragment"; addToBackStack lets the back button undo this and
                // bring the previous fragment back.
                fragmentTransaction.replace(R.id.frame_on_agriculture_activity, subCatagoriesFargmnet, "subCategoryFragment");
                fragmentTransaction.addToBackStack("subCategoryFragment");
                // commit schedules the transaction to run later on the main thread instead of
                // running it immediately.
                fragmentTransaction.commit();


            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; a null list throws here.
        return this.categoryList.size();
    }

}
