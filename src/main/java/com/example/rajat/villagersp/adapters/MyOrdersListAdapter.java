/*
 * Lists the user's past orders with the product name, the order date after the prefix "Ordered on
 * " and a Glide-loaded product image. Tapping either the card or the image opens a
 * MyOrdersDetailsFragment that carries the whole order model. It is placed in the MyAccount
 * activity's root content container, and the activity title becomes "Order Details". The context
 * must be the MyAccount activity, because both click handlers cast it.
 */
package com.example.rajat.villagersp.adapters;

import android.content.Context;
import android.os.Bundle;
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
import com.example.rajat.villagersp.activities.MyAccount;
import com.example.rajat.villagersp.fragments.MyOrdersDetailsFragment;
import com.example.rajat.villagersp.models.MyOrdersModel;

import java.util.List;

public class MyOrdersListAdapter extends RecyclerView.Adapter<MyOrdersListAdapter.MyViewHolder> {
    /**
     * Used both for Glide loads and as the MyAccount activity that hosts the details fragment.
     */
    private Context context;
    private List<MyOrdersModel> myList;

    public MyOrdersListAdapter(Context context, List<MyOrdersModel> myList) {
        this.myList = myList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int myOViewType ) {
        View myview=LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_my_orders, parent,false);
        return new MyViewHolder(myview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MyOrdersModel myOdersModel = myList.get(position);

        holder.product_name_textView.setText(myOdersModel.getProduct_name());
        // The date string from the model is shown after the fixed prefix, so the row text is
        // "Ordered on " plus that string.
        holder.product_ordered_date.setText("Ordered on "+myOdersModel.getProduct_ordered_date());

        // Shows the lazyload drawable while the image loads and the launcher icon if the load
        // fails.
        Glide.with(context).load(myOdersModel.getProduct_image_url()).
                thumbnail(Glide.with(context).load(R.drawable.lazyload)).error(R.mipmap.ic_launcher).into(holder.product_image_view);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyOrdersDetailsFragment myOrdersDetailsFragment = new MyOrdersDetailsFragment();
                Bundle bundle = new Bundle();
                // The order is passed whole under "MyOrder" through putSerializable, so
                // MyOrdersModel has to stay Serializable for this call to compile.
                bundle.putSerializable("MyOrder",myOdersModel);
                myOrdersDetailsFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = ((MyAccount) context).getSupportFragmentManager().beginTransaction();
                // Replaces fragments in the activity's root content container rather than in a
                // frame of its own layout. Adding the transaction to the back stack lets Back
                // return to the order list.
                fragmentTransaction.replace(android.R.id.content, myOrdersDetailsFragment, "Order Details");
                fragmentTransaction.addToBackStack("Order Details");
                fragmentTransaction.commit();
                ((MyAccount) context).setTitle("Order Details");

            }
        });

        // Repeats the card's steps so that a tap on the image opens the same details; a change to
        // one listener has to be made in the other as well.
        holder.product_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyOrdersDetailsFragment myOrdersDetailsFragment = new MyOrdersDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("MyOrder",myOdersModel);
                myOrdersDetailsFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = ((MyAccount) context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(android.R.id.content, myOrdersDetailsFragment, "Order Details");
                fragmentTransaction.addToBackStack("Order Details");
                fragmentTransaction.commit();
                ((MyAccount) context).setTitle("Order Details");
            }
        });
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    /**
     * Caches the name, date, image and card views of one inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView product_name_textView;
        TextView product_ordered_date;
        ImageView product_image_view;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            product_name_textView = (TextView) itemView.findViewById(R.id.product_name_textView);
            product_ordered_date = (TextView) itemView.findViewById(R.id.product_ordered_date);
            product_image_view = (ImageView) itemView.findViewById(R.id.imageView);
            cardView = (CardView) itemView.findViewById(R.id.myOrderCardView);

        }
    }
}
