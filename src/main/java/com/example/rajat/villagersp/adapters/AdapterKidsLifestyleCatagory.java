/*
 * Presents the kids categories of the lifestyle section as cards showing a name and an image.
 * Tapping a card opens a subcategory screen. RecyclerView inflates rows through
 * onCreateViewHolder, where the holder caches the child views. It fills each row through
 * onBindViewHolder, which also attaches a click handler. The handler puts the category's details
 * in a bundle for a new SubCatagoriesFragment and shows it in the LifeStyle activity's frame, so
 * the adapter only works when its context is that activity.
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
import com.example.rajat.villagersp.models.BeanForKidsCatagoryInLifestyle;

import java.util.List;

public class AdapterKidsLifestyleCatagory extends RecyclerView.Adapter<AdapterKidsLifestyleCatagory.CatagoryViewHolder> {

    /**
     * Needed by Glide and cast to LifeStyle on a tap. A context of any other type throws
     * ClassCastException when a card is clicked.
     */
    Context context;
    /**
     * The caller's list, used as is. Its size is the row count and its elements feed each bind.
     */
    List<BeanForKidsCatagoryInLifestyle> categoryList;

    public class CatagoryViewHolder extends RecyclerView.ViewHolder {
        ImageView catagory_kids_image;
        TextView catagory_kids_name;

        CardView cardKids;

        /**
         * Caches the three row views so binding does not search the view tree again.
         */
        public CatagoryViewHolder(View view) {
            super(view);
            catagory_kids_image = (ImageView) view.findViewById(R.id.lifestyle_kids_catagory_row_image);
            catagory_kids_name = (TextView) view.findViewById(R.id.lifestyle_kids_catagory_row_name);

            cardKids = (CardView) view.findViewById(R.id.data_row_card_for_lifestyle_kids);

        }
    }

    public AdapterKidsLifestyleCatagory(Context context, List<BeanForKidsCatagoryInLifestyle> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public CatagoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against parent for its layout params but not attached, because
        // RecyclerView attaches it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_lifestyle_kids_catagory, parent, false);

        return new CatagoryViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(CatagoryViewHolder holder, final int position) {
        final BeanForKidsCatagoryInLifestyle beanForKidsCatagoryInLifestyle = categoryList.get(position);

        holder.catagory_kids_name.setText(beanForKidsCatagoryInLifestyle.getCatagory_kids_name());

        // The lazyload drawable stands in as a thumbnail during loading, and the launcher icon
        // appears if the image cannot be loaded.
        Glide.with(context).load(beanForKidsCatagoryInLifestyle.getCatagory_kids_image()).thumbnail(Glide.with(context).load(R.drawable.lazyload)).error(R.mipmap.ic_launcher).into(holder.catagory_kids_image);

        holder.cardKids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment subCatagoriesFargmnet = new SubCatagoriesFragment();
                Bundle bundle = new Bundle();
                // Unlike the grocery adapters, this bundle has no sub_category_id. It carries the
                // bind-time position, the bean's name and the fixed strings "kids" and
                // "lifestyle".
                bundle.putInt("position", position);
                bundle.putString("name", beanForKidsCatagoryInLifestyle.getCatagory_kids_name());
                bundle.putString("category_name", "kids");
                bundle.putString("activity_name", "lifestyle");
                subCatagoriesFargmnet.setArguments(bundle);

                LifeStyle mActivity = (LifeStyle) context;
                FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                // Replaces the current content of the lifestyle frame with the subcategory screen,
                // tagged "subCategoryFragment".
                fragmentTransaction.replace(R.id.frame_on_lifestyle_activity, subCatagoriesFargmnet, "subCategoryFragment");
                // The back stack entry lets back return to this kids category list.
                fragmentTransaction.addToBackStack("subCategoryFragment");
                fragmentTransaction.commit();

            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}
