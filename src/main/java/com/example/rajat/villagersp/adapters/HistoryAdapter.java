/*
 * Lists wallet transactions, one row each, showing the transaction id, amount, credit or debit
 * label and date. Each value is put into its text view exactly as the model returns it, with no
 * formatting. Rows are display only and have no click handling.
 */
package com.example.rajat.villagersp.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.models.BeanHistory;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {
    /**
     * Held by reference from the caller, so the caller must notify the adapter after changing the
     * list.
     */
    private List<BeanHistory> myList;

    public HistoryAdapter(List<BeanHistory> myList) {
        this.myList = myList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int myViewType) {
        View myview = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_wallet_history, parent, false);
        return new MyViewHolder(myview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BeanHistory myBean = myList.get(position);
        holder.transactionId.setText(myBean.getTransactionId());
        holder.amount.setText(myBean.getAmount());
        holder.creditOrDebit.setText(myBean.getCreditOrDebit());
        holder.dateHistory.setText(myBean.getTransactionDate());
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    /**
     * Looks up the four text views of one inflated row once, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView transactionId;
        TextView amount;
        TextView creditOrDebit;
        TextView dateHistory;

        public MyViewHolder(View itemView) {
            super(itemView);

            transactionId = (TextView) itemView.findViewById(R.id.transactionId);
            amount = (TextView) itemView.findViewById(R.id.amountHistory);
            creditOrDebit = (TextView) itemView.findViewById(R.id.creditOrDebit);
            dateHistory = (TextView) itemView.findViewById(R.id.dateHistory);

        }
    }
}
