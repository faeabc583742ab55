/*
 * Shows a launch screen for 1.5 seconds with both text views set in the Arabic font from assets.
 * It then opens SearchActivity and finishes itself, so Back does not return here.
 */
package com.example.naveed.cnicnew.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.naveed.cnicnew.R;

public class SplashScreen extends AppCompatActivity {
    private Typeface trackerTypeface;
    private Typeface persontextTypeface;
    TextView persontext,tracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        persontext=findViewById(R.id.persontext);
        tracker=findViewById(R.id.tracker);
        trackerTypeface=Typeface.createFromAsset(getAssets(),"adobe-arabic-regular-1.ttf");
        persontextTypeface=Typeface.createFromAsset(getAssets(),"adobe-arabic-regular-1.ttf");


        tracker.setTypeface(trackerTypeface);
        persontext.setTypeface(persontextTypeface);
        getSupportActionBar().hide();

        // Created on the main thread in onCreate, so the delayed start runs on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, SearchActivity.class));
                finish();
            }
        },1500);
    }
}
