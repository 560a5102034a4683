/*
 * Shows the logged-in user's saved address in a card, with a list of further addresses, and moves
 * on either to payment or to adding an address. onCreateView builds the address list, creates the
 * adapter over it, looks up the views, wires the clicks, then fills the text views from
 * LoggedInUser. onClick reads those text views back, so the deliver-here path forwards exactly the
 * name, address and landmark shown on screen. Two static fields are shared by every instance of
 * the fragment.
 */
package com.example.rajat.villagersp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.adapters.NewAddressAdapter;
import com.example.rajat.villagersp.models.LoggedInUser;
import com.example.rajat.villagersp.models.NewAddressModel;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressFragment extends Fragment implements View.OnClickListener {
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public DeliveryAddressFragment(){

    }
    FragmentTransaction fragmentTransaction;
    TextView name_text_view, default_address_text_view, landmark_text_view, mobile_text_view;
    CardView add_new_address_card,deliver_here_card, default_address_cardView;
    RecyclerView newAddressRecyclerView;
    Button add_new_address_btn, deliver_here_btn;
    NewAddressModel newAddressModel;
    NewAddressAdapter newAddressAdapter;
    List<NewAddressModel> newAddressModelList;
    /**
     * Static, so one value is shared by all instances and outlives any single view of this
     * fragment.
     */
    public static String delivery_address = "";
    LoggedInUser loggedInUser;

    /**
     * Static bundle handed unchanged to AddNewAddress as its arguments; it holds whatever was last
     * stored here, and is null until something assigns it.
     */
    public static Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_delivery_address,container,false);
        loggedInUser = new LoggedInUser(getContext());
        newAddressModelList=new ArrayList<>();
        // The list is filled before the adapter is constructed, so the adapter sees all three
        // entries from the start.
        getAllAddress();
        newAddressAdapter=new NewAddressAdapter(getContext() ,newAddressModelList);
        // initViews must run before initListeners and the setText calls below, because both use
        // the view fields it assigns.
        initViews(view);
        initListeners();

        name_text_view.setText(loggedInUser.getUser_name().toUpperCase());
        // Joins three LoggedInUser fields with a comma and a space; address "12 Main Rd", city
        // "Nashik" and state "MH" give "12 Main Rd, Nashik, MH".
        default_address_text_view.setText(loggedInUser.getUser_address()+", "+loggedInUser.getUser_city()+", "+loggedInUser.getUser_state());
        landmark_text_view.setText(loggedInUser.getUser_landmark());
        RecyclerView.LayoutManager mLayoutManager =new LinearLayoutManager(getContext());
        newAddressRecyclerView.setLayoutManager(mLayoutManager);
        newAddressRecyclerView.setItemAnimator(new DefaultItemAnimator());
        newAddressAdapter.notifyDataSetChanged();


        return view;
    }

    /**
     * Clears first, so repeated calls leave exactly three entries instead of piling them up. Each
     * entry is a fresh NewAddressModel, so reassigning the newAddressModel field does not change
     * entries already added.
     */
    private void getAllAddress(){
        newAddressModelList.clear();
        newAddressModel = new NewAddressModel("abc", "xyz", "123456", "user1@mail.example", "abc","city","state", "pincode", "landmark");
        newAddressModelList.add(newAddressModel);
        newAddressModel=new NewAddressModel("abc2", "xyz2", "123456", "user2@mail.example", "abc","city","state", "pincode", "landmark");
        newAddressModelList.add(newAddressModel);
        newAddressModel=new NewAddressModel("abc3", "xyz3", "123456", "user3@mail.example", "abc","city","state", "pincode", "landmark");
        newAddressModelList.add(newAddressModel);

    }

    private void initViews(View view){
        name_text_view = (TextView)view.findViewById(R.id.name_text_view);
        default_address_text_view = (TextView)view.findViewById(R.id.default_address_text_view);
        landmark_text_view=(TextView)view.findViewById(R.id.landmark_text_view);
        add_new_address_card = (CardView)view.findViewById(R.id.add_new_address_card);
        deliver_here_card = (CardView)view.findViewById(R.id.deliver_here_card);
        newAddressRecyclerView = (RecyclerView)view.findViewById(R.id.newAddressRecyclerView);
        add_new_address_btn = (Button)view.findViewById(R.id.add_new_address_btn);
        deliver_here_btn = (Button)view.findViewById(R.id.deliver_here_btn);
        default_address_cardView = (CardView)view.findViewById(R.id.default_address_cardView);
    }

    /**
     * Four views route into onClick, but only the two buttons have matching cases, so clicks on
     * the card or on the address text fall through the switch with no effect.
     */
    private void initListeners(){
        add_new_address_card.setOnClickListener(this);
        default_address_text_view.setOnClickListener(this);
        add_new_address_btn.setOnClickListener(this);
        deliver_here_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.deliver_here_btn:
                SelectPaymentModeFragment selectPaymentModeFragment = new SelectPaymentModeFragment();
                // This local bundle shadows the static field of the same name; the static one is
                // left as it is.
                Bundle bundle = new Bundle();
                bundle.putString("Name",name_text_view.getText().toString());
                bundle.putString("Address",default_address_text_view.getText().toString());
                bundle.putString("Landmark",landmark_text_view.getText().toString());
                selectPaymentModeFragment.setArguments(bundle);
                // Replaces whatever occupies the activity's root content view and records the step
                // on the back stack, so the back button returns to this address screen.
                fragmentTransaction=getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(android.R.id.content,selectPaymentModeFragment,"Payment Mode");
                fragmentTransaction.addToBackStack("Payment Mode");
                fragmentTransaction.commit();
                getActivity().setTitle("Payment Mode");
                break;

            case R.id.add_new_address_btn:
                AddNewAddress addNewAddressFragment = new AddNewAddress();
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // The arguments come from the static bundle, not from this screen's text views.
                addNewAddressFragment.setArguments(DeliveryAddressFragment.bundle);
                fragmentTransaction.replace(android.R.id.content, addNewAddressFragment, "Add New Address");
                fragmentTransaction.addToBackStack("Add New Address");
                fragmentTransaction.commit();
                getActivity().setTitle("Add Address");
                break;
        }
    }
}
