/*
 * A static screen: onCreate sets its layout and title, and it has no other behaviour.
 */
package com.example.rajat.villagersp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.rajat.villagersp.R;

/**
 * Opened when there is no active network; it only says so.
 */
public class NoConncetion extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_conncetion);
        setTitle("No Connection");
    }
}
