/*
 * Lists saved delivery addresses, each row with its own RadioGroup, and lets exactly one row be
 * selected across the list. Binding fills the row's name, a joined address line and the landmark,
 * then sets the row's checked state from checkedPosition. Choosing a row records its position and
 * writes its name, address and landmark into DeliveryAddressFragment's static delivery_address and
 * bundle. Those static fields are shared with that fragment.
 */
package com.example.rajat.villagersp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.fragments.DeliveryAddressFragment;
import com.example.rajat.villagersp.models.NewAddressModel;

import java.util.List;

public class NewAddressAdapter extends RecyclerView.Adapter<NewAddressAdapter.NewAddressViewHolder> {
    Context mContext;
    /**
     * Held by reference from the caller; getItemCount and binding read it directly.
     */
    List<NewAddressModel> newAddressModelList;
    /**
     * This holds the position of the row checked most recently. Each row has its own RadioGroup, so
     * the groups alone cannot keep a single choice across rows, and rows are recycled, so each row
     * takes its checked state from this position as it is bound.
     */
    private int checkedPosition = -1;

    public NewAddressAdapter(Context mContext, List<NewAddressModel> newAddressModelList) {
        this.mContext = mContext;
        this.newAddressModelList = newAddressModelList;
    }

    @Override
    public NewAddressAdapter.NewAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_new_address, parent, false);
        return new NewAddressAdapter.NewAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NewAddressAdapter.NewAddressViewHolder holder, int position) {
        final NewAddressModel newAddressModel = newAddressModelList.get(position);
        holder.name.setText(newAddressModel.getName());
        // Joins three fields with ", ", so the parts A, B and C are shown as "A, B, C". The same
        // joined text is what a selection stores.
        holder.address.setText(newAddressModel.getuAddress()+", "+newAddressModel.getCity()+", "+newAddressModel.getState());
        holder.landmark_text_view.setText(newAddressModel.getLandamrk());

        // The old listener is removed before the state is set in code. Otherwise check or
        // clearCheck on a recycled row would fire it, overwriting checkedPosition and the shared
        // bundle and triggering another full rebind.
        holder.radio_group.setOnCheckedChangeListener(null);
        if (position == checkedPosition) {
            // Selects the group's first child by its id.
            holder.radio_group.check(holder.radio_group.getChildAt(0).getId());
        } else {
            holder.radio_group.clearCheck();
        }
        holder.radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Reads the holder's current adapter position rather than the bound one, which can
                // be out of date once the holder has been reused or the list has shifted.
                checkedPosition = holder.getAdapterPosition();
                // The saved values are read back from the row's text views, so the address stored
                // is the joined "address, city, state" line.
                DeliveryAddressFragment.delivery_address = holder.address.getText().toString();
                // This is a static bundle shared with DeliveryAddressFragment. It is changed in
                // place, and each new selection overwrites the three keys.
                Bundle bundle = DeliveryAddressFragment.bundle;
                bundle.putString("Name", holder.name.getText().toString());
                bundle.putString("Address", holder.address.getText().toString());
                bundle.putString("Landmark", holder.landmark_text_view.getText().toString());
                // Rebinds every row after each selection, which unchecks the previous row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return newAddressModelList.size();
    }

    /**
     * Looks up the row's name, address, landmark, card and radio group views once per inflated
     * row.
     */
    public class NewAddressViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;
        TextView mobile;
        RadioButton radio_btn;
        TextView landmark_text_view;
        CardView new_address_cardView;
        RadioGroup radio_group;

        public NewAddressViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.name_text_view);
            address = (TextView) itemView.findViewById(R.id.new_address_text_view);
            landmark_text_view = (TextView) itemView.findViewById(R.id.landmark_text_view);
            new_address_cardView = (CardView) itemView.findViewById(R.id.new_address_cardView);
            radio_group = (RadioGroup) itemView.findViewById(R.id.radio_group);
        }
    }
}
