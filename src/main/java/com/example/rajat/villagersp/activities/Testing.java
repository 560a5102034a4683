/*
 * Shows a screen with one button; each tap puts a new ProductDescriptionFragment into the
 * test_frame container and sets the activity title to "Description".
 */
package com.example.rajat.villagersp.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.fragments.ProductDescriptionFragment;

public class Testing extends AppCompatActivity {

    Button check_frame_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);

        check_frame_btn=  (Button) findViewById(R.id.check_frame_btn);
        check_frame_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductDescriptionFragment fragment=new ProductDescriptionFragment();
                FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
                // replace removes whatever fragment is in test_frame and adds the new one under
                // the tag "Description"; addToBackStack lets Back undo it, and each tap pushes
                // another entry.
                ft.replace(R.id.test_frame,fragment,"Description");
                ft.addToBackStack("Description");
                ft.commit();
                setTitle("Description");
            }
        });
    }
}
