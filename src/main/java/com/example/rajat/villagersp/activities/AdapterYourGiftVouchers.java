/*
 * Binds a list of gift vouchers to RecyclerView rows, each showing the voucher id, amount and
 * status. The list given to the constructor is kept by reference and read on every bind and count.
 */
package com.example.rajat.villagersp.activities;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.models.BeanYourGiftVouchers;

import java.util.List;

public class AdapterYourGiftVouchers extends RecyclerView.Adapter<AdapterYourGiftVouchers.MyViewHolder> {

    private List<BeanYourGiftVouchers> myList;

    /**
     * Caches the three TextViews of one inflated row so recycled rows are filled without new
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView giftVoucherId, amountGiftVoucher, statusGiftVoucher;

        public MyViewHolder(View itemView) {
            super(itemView);
            giftVoucherId = (TextView) itemView.findViewById(R.id.giftVoucherId);
            amountGiftVoucher = (TextView) itemView.findViewById(R.id.amountGiftVoucher);
            statusGiftVoucher = (TextView) itemView.findViewById(R.id.statusGiftVoucher);
        }
    }

    /**
     * The list must be non-null, because getItemCount reads its size.
     */
    public AdapterYourGiftVouchers(List<BeanYourGiftVouchers> myList) {
        this.myList = myList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myview = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_gift_vouchers, parent, false);
        return new MyViewHolder(myview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position always comes from the RecyclerView and lies within 0 to getItemCount() - 1.
        BeanYourGiftVouchers myBean = myList.get(position);

        holder.giftVoucherId.setText(myBean.getGiftVoucherId());
        holder.amountGiftVoucher.setText(myBean.getAmountGiftVoucher());
        holder.statusGiftVoucher.setText(myBean.getStatusGiftVoucher());
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }
}
