/*
 * Binds a list of referral entries to RecyclerView rows, each row showing a user id and that
 * user's type. The RecyclerView calls onCreateViewHolder to inflate a row layout and
 * onBindViewHolder to fill it for a position. The list given to the constructor is kept by
 * reference, so the row count and contents always come from that same list.
 */
package com.example.rajat.villagersp.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.models.BeanReferAndEarn;

import java.util.ArrayList;
import java.util.List;

public class AdapterReferAndEarn extends RecyclerView.Adapter<AdapterReferAndEarn.MyViewHolder> {
    private Context context;
    List<BeanReferAndEarn> myList = new ArrayList<>();
    static int i = 0;
    String referralCode = "U34321001";

     /**
      * Looks up the two TextViews once per inflated row, so rebinding a recycled row does not
      * repeat findViewById.
      */
     public class MyViewHolder extends RecyclerView.ViewHolder{
         TextView userId_ReferAndEarn;
         TextView freeOrPremium;

        public MyViewHolder(View itemView) {
            super(itemView);

            userId_ReferAndEarn = (TextView) itemView.findViewById(R.id.userId_For_ReferAndEarn);
            freeOrPremium = (TextView) itemView.findViewById(R.id.freeOrPremium);

        }
    }

    /**
     * Replaces the default empty list with the caller's list; a null list would make getItemCount
     * throw.
     */
    public AdapterReferAndEarn(List<BeanReferAndEarn> myList) {

        this.myList = myList;

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myview = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_refer_and_earn, parent, false);
        return new MyViewHolder(myview);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BeanReferAndEarn myBean = myList.get(position);

        // Logs each bound row's user type, which is the same value shown in freeOrPremium.
        Log.d("userType---", myBean.getUserType());
        holder.userId_ReferAndEarn.setText(myBean.getUserId());
        holder.freeOrPremium.setText(myBean.getUserType());
    }


    @Override
    public int getItemCount() {
        return myList.size();
    }
}
