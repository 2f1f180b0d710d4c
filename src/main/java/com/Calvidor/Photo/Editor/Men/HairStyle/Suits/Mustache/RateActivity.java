/*
 * Asks the user for a star rating on a full-screen page that the back button cannot close. A
 * 5-star rating stores 50 under "posi" in the default shared preferences, opens MainActivity and
 * then the app's Play Store page. A rating above 0 and up to 4.5 stores the same value, opens
 * MainActivity and shows a thanks toast, while 0 only asks for a rating. The close button opens
 * MainActivity without writing the preference.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MainActivity;

public class RateActivity extends Activity {

    public RatingBar ratingBar;
    public ImageView rate_button,close_rate;
    public SharedPreferences app_Preferences1;
    public int posi;
    public SharedPreferences.Editor editor;

    public boolean val = false;

    /**
     * super is not called, so back does nothing and the user leaves only through the close or rate
     * buttons.
     */
    public void onBackPressed() {
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_rate);

        // Portrait is locked only below Android O (API 26).
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Read from the "key" extra, defaulting to false when absent.
        this.val = getIntent().getBooleanExtra("key", false);

        ratingBar = findViewById(R.id.ratingBar);
        rate_button = findViewById(R.id.rate_button);

        close_rate = findViewById(R.id.close_rate);

        close_rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This activity is not finished, so it stays in the back stack beneath
                // MainActivity.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });


        rate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the full 5 stars takes this branch and leads to the store page.
                if (ratingBar.getRating() >= 5) {
                    Uri uri;
                    try {
                        app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(RateActivity.this);
                        posi = app_Preferences1.getInt("posi", 0);
                        editor = app_Preferences1.edit();
                        // The earlier value is read into posi first, then overwritten with 50;
                        // commit writes synchronously, so the value is stored before MainActivity
                        // starts.
                        editor.putInt("posi", 50);
                        editor.commit();

                        // MainActivity is started before the store intent, so the store page is
                        // launched on top of it.
                        startActivity(new Intent(
                                RateActivity.this, MainActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The package name fills %1$s, so the link points at this app's own
                        // listing; if no app can open it, the catch shows the error toast while
                        // MainActivity has already been started.
                        uri = Uri.parse(String.format("https://play.google.com/store/apps/details?id=%1$s", getPackageName()));
                        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(likeIng);
                        Toast.makeText(RateActivity.this, "Please give rating on PlayStore", Toast.LENGTH_SHORT).show();
                    } catch (Exception e1) {
                        Toast.makeText(RateActivity.this, "Exception occured", Toast.LENGTH_SHORT).show();
                    }
                } else if (ratingBar.getRating() > 0 && ratingBar.getRating() <= 4.5) {

                    // Same preference write and navigation as the 5-star branch, but any exception
                    // is swallowed and the thanks toast below still shows.
                    try {
                        app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(RateActivity.this);
                        posi = app_Preferences1.getInt("posi", 0);
                        editor = app_Preferences1.edit();
                        editor.putInt("posi", 50);
                        editor.commit();

                        startActivity(new Intent(
                                RateActivity.this, MainActivity.class));
                    } catch (Exception e) {
                    }

                    Toast.makeText(RateActivity.this, "Thanks for the feedback.We will look into this", Toast.LENGTH_SHORT).show();
                } else {
                    // Reached with a rating of 0, or with one above 4.5 but below 5.
                    Toast.makeText(RateActivity.this, "Please select the rating", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
