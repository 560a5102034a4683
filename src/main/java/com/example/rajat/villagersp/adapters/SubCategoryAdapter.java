/*
 * Shows sub-categories as RecyclerView rows, each with an image and a name. Rows are read position
 * by position from the list passed to the constructor. The adapter keeps that same list object, so
 * its size sets the row count.
 */
package com.example.rajat.villagersp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.models.SubCategory;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ProductsViewHolder> {


    Context context;
    List<SubCategory> subCategoryList;


    public SubCategoryAdapter(Context context,List<SubCategory> subCategoryList ){

        this.context=context;
        this.subCategoryList=subCategoryList;
    }




    @Override
    public ProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_sub_category,parent,false);

        return new ProductsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductsViewHolder holder,int position) {

        SubCategory subCategory=subCategoryList.get(position);

        // getP_image() is passed to setImageResource, so it must hold a drawable resource id
        // inside the app, not a link or a file path.
        holder.product_image.setImageResource(subCategory.getP_image());
        holder.product_name.setText(subCategory.getP_name());


    }

    @Override
    public int getItemCount() {
        return subCategoryList.size();
    }

    public class ProductsViewHolder extends RecyclerView.ViewHolder{

        ImageView product_image;
        TextView product_name;



        public ProductsViewHolder(View itemView) {
            super(itemView);

            // The holder finds both child views once, when the row is inflated, and binding only
            // replaces their image and text as rows are recycled.
            product_image=(ImageView)itemView.findViewById(R.id.sub_catagory_row_image);
            product_name=(TextView) itemView.findViewById(R.id.sub_catagory_row_name);
        }
    }
}
