/*
 * Shows one order's details from a MyOrdersModel passed in the fragment arguments under the key
 * "MyOrder". onCreateView inflates the layout, binds every view through initViews and reads the
 * serialized model. It then loads the product image with Glide and fills in the name, price,
 * quantity and a computed net amount. Only those views receive text here; the order id, delivery
 * charge and shipping views are bound but keep whatever the layout gives them.
 */
package com.example.rajat.villagersp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.models.MyOrdersModel;

public class MyOrdersDetailsFragment extends Fragment {
    private MyOrdersModel myOrdersModel;
    private ImageView product_image;
    private TextView order_id_text_view,product_name,selling_price_text_view,no_of_quantity,delivery_charges,net_amount_payable;
    private TextView shipping_name_textView,address_textView,landmark_text_view;
    public MyOrdersDetailsFragment() {
        // Required empty public constructor
    }
    private Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_orders_details, container, false);
        bundle = this.getArguments();
        // Views are bound before the model is read so that every setText below has its target.
        initViews(view);
        if (bundle != null) {
            myOrdersModel = (MyOrdersModel) bundle.getSerializable("MyOrder");
        }
        // The lazyload drawable shows as a thumbnail while the URL loads, and the launcher icon
        // replaces it if loading fails.
        Glide.with(getContext())
                .load(myOrdersModel.getProduct_image_url())
                .thumbnail(Glide.with(getContext()).load(R.drawable.lazyload))
                .error(R.mipmap.ic_launcher)
                .into(product_image);
        product_name.setText(myOrdersModel.getProduct_name());
        selling_price_text_view.setText("Rs. "+myOrdersModel.getProduct_selling_price());
        // The quantity is a String, so setText shows it as text rather than treating it as a
        // resource id.
        no_of_quantity.setText(myOrdersModel.getProduct_quantity());
        // Price and quantity arrive as strings and are parsed as doubles; a price of "250" with
        // quantity "2" gives 500.0, shown as "Rs. 500.0". A non-numeric string makes parseDouble
        // throw NumberFormatException.
        Double total_amount =Double.parseDouble(myOrdersModel.getProduct_selling_price())*
                               Double.parseDouble(myOrdersModel.getProduct_quantity());
        net_amount_payable.setText("Rs. "+total_amount);
        return view;
    }

    private void initViews(View view) {
        product_image = (ImageView) view.findViewById(R.id.product_image);
        order_id_text_view = (TextView) view.findViewById(R.id.order_id_text_view);
        product_name = (TextView) view.findViewById(R.id.product_name);
        selling_price_text_view = (TextView) view.findViewById(R.id.selling_price_text_view);
        no_of_quantity = (TextView) view.findViewById(R.id.no_of_quantity);
        delivery_charges = (TextView) view.findViewById(R.id.delivery_charges);
        net_amount_payable = (TextView) view.findViewById(R.id.net_amount_payable);
        shipping_name_textView = (TextView) view.findViewById(R.id.shipping_name_textView);
        address_textView = (TextView) view.findViewById(R.id.address_textView);
        landmark_text_view = (TextView) view.findViewById(R.id.landmark_text_view);
        product_image = (ImageView)view.findViewById(R.id.product_image);
    }
}
