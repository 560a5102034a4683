/*
 * Shows the men's categories of the lifestyle section as cards with a name and an image, and opens
 * a subcategory screen when one is tapped. onCreateViewHolder inflates the men's row layout and
 * stores its views in the holder. onBindViewHolder reads the bean at the position through
 * getC_name and getC_image, fills the row, and sets a click handler. The handler hands a bundle to
 * a new SubCatagoriesFragment and places it in the LifeStyle activity's frame, which requires the
 * context to be that activity.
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
import com.example.rajat.villagersp.models.BeanForMenCatagoryInLifestyle;

import java.util.List;

public class AdapterMenLifestyleCatagory extends RecyclerView.Adapter<AdapterMenLifestyleCatagory.CatagoryViewHolder> {

    /**
     * Used for Glide and cast to LifeStyle when a card is clicked. A different context type fails
     * there with ClassCastException.
     */
    Context context;
    /**
     * Held as passed in. Rows are bound from it by position, and its size is reported as the item
     * count.
     */
    List<BeanForMenCatagoryInLifestyle> categoryList;

    public class CatagoryViewHolder extends RecyclerView.ViewHolder {
        ImageView catagory_image;
        TextView catagory_name;

        CardView cardMen;

        /**
         * Finds the row's image, name and card once per inflated row, for reuse on every later
         * bind.
         */
        public CatagoryViewHolder(View view) {
            super(view);
            catagory_image = (ImageView) view.findViewById(R.id.lifestyle_men_catagory_row_image);
            catagory_name = (TextView) view.findViewById(R.id.lifestyle_men_catagory_row_name);

            cardMen = (CardView) view.findViewById(R.id.data_row_card_for_lifestyle_men);

        }
    }

    public AdapterMenLifestyleCatagory(Context context, List<BeanForMenCatagoryInLifestyle> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public CatagoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // false for attachToRoot leaves attaching the row to RecyclerView, while parent still
        // determines its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_lifestyle_men_catagory, parent, false);

        return new CatagoryViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(CatagoryViewHolder holder, final int position) {
        final BeanForMenCatagoryInLifestyle beanForCatagoryInLifestyle = categoryList.get(position);

        holder.catagory_name.setText(beanForCatagoryInLifestyle.getC_name());

        // A lazyload thumbnail shows until the image loads, and the launcher icon is used if
        // loading fails.
        Glide.with(context).load(beanForCatagoryInLifestyle.getC_image()).thumbnail(Glide.with(context).load(R.drawable.lazyload)).error(R.mipmap.ic_launcher).into(holder.catagory_image);

        holder.cardMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment subCatagoriesFargmnet = new SubCatagoriesFragment();
                Bundle bundle = new Bundle();
                // Sends the position from bind time, the bean's name, and the fixed values "men"
                // and "lifestyle". No subcategory id is included.
                bundle.putInt("position", position);
                bundle.putString("name", beanForCatagoryInLifestyle.getC_name());
                bundle.putString("category_name", "men");
                bundle.putString("activity_name", "lifestyle");
                subCatagoriesFargmnet.setArguments(bundle);

                LifeStyle mActivity = (LifeStyle) context;
                FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                // The subcategory screen replaces whatever the lifestyle frame holds, under the
                // tag "subCategoryFragment".
                fragmentTransaction.replace(R.id.frame_on_lifestyle_activity, subCatagoriesFargmnet, "subCategoryFragment");
                // Being on the back stack, the replace can be undone with back, returning to this
                // list.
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
