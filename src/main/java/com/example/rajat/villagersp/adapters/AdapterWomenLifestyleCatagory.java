/*
 * Shows the women's categories of the lifestyle section as cards with a name and a Glide-loaded
 * image. Tapping a card opens a SubCatagoriesFragment in the LifeStyle activity's frame. The
 * fragment receives the tapped row's position and name, along with the fixed values "women" for
 * category_name and "lifestyle" for activity_name. The host context must therefore always be the
 * LifeStyle activity.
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
import com.example.rajat.villagersp.activities.LifeStyle;
import com.example.rajat.villagersp.fragments.SubCatagoriesFragment;
import com.example.rajat.villagersp.models.BeanForWomenCatagoryInLifestyle;

import java.util.List;

public class AdapterWomenLifestyleCatagory extends RecyclerView.Adapter<AdapterWomenLifestyleCatagory.CatagoryViewHolder>{
    /**
     * Held by reference from the caller; getItemCount and binding read it directly.
     */
    List<BeanForWomenCatagoryInLifestyle> categoryList;
    /**
     * Cast to LifeStyle on every tap, so passing any other context makes a tap throw
     * ClassCastException.
     */
    Context mContext;

    public AdapterWomenLifestyleCatagory(Context mContext, List<BeanForWomenCatagoryInLifestyle> categoryList) {
        this.mContext = mContext;
        this.categoryList = categoryList;
    }

    @Override
    public CatagoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_lifestyle_women_catagory, parent, false);
        return new CatagoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CatagoryViewHolder holder, final int position) {
        final BeanForWomenCatagoryInLifestyle beanForWomenCatagoryInLifestyle = categoryList.get(position);
        holder.catagory_women_name.setText(beanForWomenCatagoryInLifestyle.getCatagory_women_name());
        // Shows the lazyload drawable while the image loads and the launcher icon if the load
        // fails.
        Glide.with(mContext).load(beanForWomenCatagoryInLifestyle.getCatagory_women_image()).
                thumbnail(Glide.with(mContext).load(R.drawable.lazyload)).
                error(R.mipmap.ic_launcher).into(holder.catagory_women_image);

        holder.cardWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment subCatagoriesFargmnet = new SubCatagoriesFragment();
                Bundle bundle = new Bundle();
                // Captured at bind time and passed as "position" next to the category name.
                bundle.putInt("position", position);
                bundle.putString("name", beanForWomenCatagoryInLifestyle.getCatagory_women_name());
                bundle.putString("category_name","women");
                bundle.putString("activity_name", "lifestyle");
                subCatagoriesFargmnet.setArguments(bundle);

                LifeStyle mActivity = (LifeStyle) mContext;
                FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                // The tag and back stack name are both "subCategoryFragment", so Back returns to
                // this category grid.
                fragmentTransaction.replace(R.id.frame_on_lifestyle_activity, subCatagoriesFargmnet, "subCategoryFragment");
                fragmentTransaction.addToBackStack("subCategoryFragment");
                fragmentTransaction.commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Caches the image, name and card views of one inflated row.
     */
    public class CatagoryViewHolder extends RecyclerView.ViewHolder {
        ImageView catagory_women_image;
        TextView catagory_women_name;
        CardView cardWomen;

        public CatagoryViewHolder(View itemView) {
            super(itemView);
            catagory_women_image = (ImageView) itemView.findViewById(R.id.lifestyle_women_catagory_row_image);
            catagory_women_name = (TextView) itemView.findViewById(R.id.lifestyle_women_catagory_row_name);
            cardWomen = (CardView) itemView.findViewById(R.id.data_row_card_for_lifestyle_women);
        }
    }
}
