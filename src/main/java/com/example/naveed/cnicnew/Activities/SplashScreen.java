package com.example.naveed.cnicnew.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.naveed.cnicnew.R;

/**
 * Shows the title text in the bundled Arabic font, then opens the search screen.
 */
public class SplashScreen extends AppCompatActivity {
    private Typeface loginbtn_tf;
    private Typeface loginbtn_tf2;
    TextView persontext,tracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        persontext=findViewById(R.id.persontext);
        tracker=findViewById(R.id.tracker);
        loginbtn_tf=Typeface.createFromAsset(getAssets(),"adobe-arabic-regular-1.ttf");
        loginbtn_tf2=Typeface.createFromAsset(getAssets(),"adobe-arabic-regular-1.ttf");


        tracker.setTypeface(loginbtn_tf);
        persontext.setTypeface(loginbtn_tf2);
        getSupportActionBar().hide();

        Handler handler = new Handler();
        // Opens the search screen after 1.5 s; finish removes the splash so Back does not return
        // to it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, SearchActivity.class));
                finish();
            }
        },1500);
    }
}
