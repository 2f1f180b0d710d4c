package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.RateActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.main.click.UpdateSuccessListener;

/**
 * Home. Checks the store for an update on start; back asks for a rating until RateActivity or
 * FinalActivity has stored posi=50, and leaves the app after that.
 */
public class MainActivity extends Activity {
    /**
     * True while Dresses was opened from home: it shows the camera button and back returns here.
     */
    public static boolean isDressPage = false;
    public AppUpdateManager mAppUpdateManager;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mAppUpdateManager = AppUpdateManagerFactory.create(this);
        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(this));
        findViewById(R.id.mycreation).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ViewActivity.class));
            }
        });
    }

    /**
     * Splash and SplashCode stay under this screen, so leaving goes through finishAffinity.
     */
    public void onBackPressed() {
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt("posi", 0) == 50) {
            finishAffinity();
        } else {
            startActivity(new Intent(this, RateActivity.class));
        }
    }
}
