/*
 * Shows a confirmation of a placed order built from values in the fragment arguments: order id,
 * product title, total amount and quantity. onCreateView reads the bundle first, then binds the
 * views, then copies each string into its TextView. The views must be bound before the setText
 * calls.
 */
package com.example.rajat.villagersp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.rajat.villagersp.R;

public class OrderSummaryFragment extends Fragment {
    private TextView orderIdNo_textView,item_name_textView,no_of_quantity_textView,net_amount_paid_textView;
    String item_name,item_price,amount_To_Be_Paid,price;
    String transaction_id=null;
    /**
     * The default "0" is replaced by whatever the bundle holds under "Quantity", including null
     * when the key is absent, which setText shows as empty text.
     */
    String quantity="0";
    private Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_summary, container, false);
        bundle = this.getArguments();
        item_name = bundle.getString("product_title");
        item_price = bundle.getString("SP");
        // The key contains a space and must match the sender's key exactly, "Total Amount".
        amount_To_Be_Paid = bundle.getString("Total Amount");
        transaction_id = bundle.getString("OrderId");
        quantity = bundle.getString("Quantity");
        initViews(view);
        initListeners();
        orderIdNo_textView.setText(transaction_id);
        item_name_textView.setText(item_name);
        net_amount_paid_textView.setText(amount_To_Be_Paid);
        no_of_quantity_textView.setText(quantity);
        return view;
    }
    private void initViews(View view) {
        orderIdNo_textView = (TextView) view.findViewById(R.id.orderIdNo_textView);
        item_name_textView = (TextView) view.findViewById(R.id.item_name_textView);
        no_of_quantity_textView = (TextView) view.findViewById(R.id.no_of_quantity_textView);
        net_amount_paid_textView = (TextView) view.findViewById(R.id.net_amount_paid_textView);
    }

    private void initListeners() {

    }
}
