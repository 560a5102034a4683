/*
 * Binds a list of product specifications into RecyclerView rows, one title and one value per row.
 * The adapter keeps the same list object the caller passed in, and reads it on every count and
 * bind. So if the caller edits that list, the rows change only after the caller notifies the
 * adapter.
 */
package com.example.rajat.villagersp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.models.ProductSpecificationModel;

import java.util.List;

public class ProductSpecificationAdapter extends RecyclerView.Adapter<ProductSpecificationAdapter.ProductsSpecificationViewHolder> {

    Context context;
    /**
     * Row count and row contents both come from this list, with adapter position i showing element
     * i.
     */
    List<ProductSpecificationModel> productSpecificationModelList;

    public ProductSpecificationAdapter(Context context,List<ProductSpecificationModel> productSpecificationModelList){

        this.context=context;
        this.productSpecificationModelList=productSpecificationModelList;
    }


    @Override
    public ProductsSpecificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_product_specification,parent,false);

        return new ProductsSpecificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductsSpecificationViewHolder holder, int position) {

        ProductSpecificationModel productSpecificationModel=productSpecificationModelList.get(position);

        // The separator is added here rather than stored in the model, so a title "Weight" is
        // shown as "Weight : " beside its value.
        holder.specification_title_textView.setText(productSpecificationModel.getProductTitle()+" : ");
        holder.specification_value_textView.setText(productSpecificationModel.getProductValue());
    }

    @Override
    public int getItemCount() {

        return productSpecificationModelList.size();
    }

    public class ProductsSpecificationViewHolder extends RecyclerView.ViewHolder{

        TextView specification_title_textView;
        TextView specification_value_textView;



        public ProductsSpecificationViewHolder(View itemView) {
            super(itemView);

            // Both text views are looked up once per holder, so binding a recycled row only
            // replaces their text.
            specification_title_textView=(TextView)itemView.findViewById(R.id.specification_title_textView);
            specification_value_textView=(TextView)itemView.findViewById(R.id.specification_value_textView);

        }
    }
}
