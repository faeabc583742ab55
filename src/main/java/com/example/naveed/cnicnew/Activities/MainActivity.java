/*
 * Reads the number extra from the starting intent and puts it into the number view; a missing
 * extra gives null, which the TextView shows as empty.
 */
package com.example.naveed.cnicnew.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.naveed.cnicnew.R;

/**
 * Result screen: shows the number that the search screen hands on.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TextView number = findViewById(R.id.number);
        number.setText(getIntent().getStringExtra("number"));
    }
}
