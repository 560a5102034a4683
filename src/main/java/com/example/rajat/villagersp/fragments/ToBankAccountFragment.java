/*
 * Inflates a static layout and holds no state or behaviour.
 */
package com.example.rajat.villagersp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.rajat.villagersp.R;

/**
 * Transfer to a bank account is not built; the tab only says so.
 */
public class ToBankAccountFragment extends Fragment {

    public ToBankAccountFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_to_bank_account, container, false);
    }
}
