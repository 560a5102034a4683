/*
 * Presents yield categories as card rows with a name and a Glide-loaded image, and taps open a
 * SubCatagoriesFragment. RecyclerView calls onCreateViewHolder to inflate a row and keep its
 * views, then calls onBindViewHolder to fill them from the list entry at a position and set the
 * card's click handler. The handler replaces the fragment in the Agriculture activity's frame and
 * pushes that change onto the back stack. Because it casts the context, the adapter must be built
 * with that activity.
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
import com.example.rajat.villagersp.models.BeanForAgricultureYieldCategory;

import java.util.List;

public class AdapterAgricultureYieldCategory extends RecyclerView.Adapter<AdapterAgricultureYieldCategory.CatagoryViewHolder> {

    /**
     * Used for Glide and, cast to Agriculture, for fragment transactions; any other Context type
     * breaks the tap.
     */
    Context context;
    /**
     * The list is held, not copied, so the row count and binds read its live contents.
     */
    List<BeanForAgricultureYieldCategory> categoryList;
    public class CatagoryViewHolder extends RecyclerView.ViewHolder{

        ImageView catagory_image;
        TextView catagory_name;
        CardView card;
        /**
         * Keeps the row's views after one lookup, so binding a recycled row only updates their
         * contents.
         */
        public CatagoryViewHolder(View view){
            super(view);

            catagory_image = (ImageView)view.findViewById(R.id.agriculture_yield_catagory_row_image);
            catagory_name = (TextView)view.findViewById(R.id.agriculture_yield_catagory_row_name);
            card = (CardView)view.findViewById(R.id.data_row_card_for_agriculture_yield);

        }
    }

    public AdapterAgricultureYieldCategory(Context context,List<BeanForAgricultureYieldCategory> categoryList){

        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public AdapterAgricultureYieldCategory.CatagoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // parent supplies the row's layout params; attachToRoot is false because RecyclerView
        // attaches the row.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.data_row_agriculture_yield_category, parent, false);
        return new CatagoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterAgricultureYieldCategory.CatagoryViewHolder holder, final int position) {

        // Final so the click listener can still use this entry and position after binding ends.
        final BeanForAgricultureYieldCategory beanForCategory = categoryList.get(position);
        holder.catagory_name.setText(beanForCategory.getCategory_name());
        // The lazyload drawable appears while the image loads, and the launcher icon appears if
        // loading fails.
        Glide.with(context).load(beanForCategory.getCategory_image())
                .thumbnail(Glide.with(context).load(R.drawable.lazyload))
                .error(R.mipmap.ic_launcher).into(holder.catagory_image);


        // Each bind replaces the listener from the row's earlier use, so taps follow the current
        // entry.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment subCatagoriesFargmnet = new SubCatagoriesFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("name", beanForCategory.getCategory_name());
                // Both keys are always "agriculture"; only "position" and "name" vary by row, for
                // example position 3 for the fourth card.
                bundle.putString("category_name", "agriculture");
                bundle.putString("activity_name", "agriculture");
                subCatagoriesFargmnet.setArguments(bundle);

                // Throws ClassCastException if the context is not an Agriculture.
                Agriculture mActivity = (Agriculture) context;
                FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                // Tagged "subCategoryFragment" and replaces the frame's current fragment; the
                // back-stack entry lets the back button bring the previous one back.
                fragmentTransaction.replace(R.id.frame_on_agriculture_activity, subCatagoriesFargmnet, "subCategoryFragment");
                fragmentTransaction.addToBackStack("subCategoryFragment");
                // Schedules the transaction for the main thread instead of applying it
                // immediately.
                fragmentTransaction.commit();


            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list throws here.
        return this.categoryList.size();
    }

}
