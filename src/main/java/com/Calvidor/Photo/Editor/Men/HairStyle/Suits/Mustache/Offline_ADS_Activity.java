/*
 * A full-screen promotion that shows one app from lists built in Splash and sends the user to its
 * store page on tap. At creation it records whether the device is online. Online, it loads the
 * entry's image from Sorted_offline_list with Picasso and logs analytics events. Offline, it uses
 * bundled drawables from Sorted_offline_ads_draw with package names from Sorted_offline_ads_pack.
 * The shared Utils.counter_installs picks the entry and advances by one on each opening, so
 * successive openings rotate through the list.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.skydoves.androidribbon.ShimmerRibbonView;
import com.wang.avi.AVLoadingIndicatorView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class Offline_ADS_Activity extends Activity {
    public FirebaseAnalytics mFirebaseAnalytics;
    public ShimmerRibbonView shimmer_loading,shimmer;
    public AVLoadingIndicatorView progress;
    public ImageView Ad_Image1,ad_install_BTN,cancel;
    /**
     * Connectivity at creation. The tap handlers use it to pick the same list the image came from,
     * even if the connection changes while the screen is open.
     */
    private boolean shown_online;
    @Override
    public void onBackPressed() {
        // Close events are logged only when the device is online at the moment of closing.
        if (Utils.isConnectingToInternet(Offline_ADS_Activity.this))
        {
            Bundle bundle = new Bundle();
            bundle.putString("Offline_ADS_Activity", "Offline_ADS_Activity");
            mFirebaseAnalytics.logEvent("Offline_Ad_closed_MPS", bundle);
        }
        finish();

    }
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or the window throws once content has
        // been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_offline_ads);

        cancel = findViewById(R.id.close_ads_new);
        progress = (AVLoadingIndicatorView) findViewById(R.id.avi);
        progress.show();
        shimmer_loading=findViewById(R.id.shimmer_loading);
        shimmer=findViewById(R.id.shimmer);
        Ad_Image1=findViewById(R.id.ad_bg_icon);
        ad_install_BTN=findViewById(R.id.ad_install_BTN);
        // Advanced before the range check below, so the entry index moves on each time this screen
        // opens.
        Utils.counter_installs++;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(Offline_ADS_Activity.this);

        shown_online = Utils.isConnectingToInternet(Offline_ADS_Activity.this);
        if (shown_online)
        {
            // finish() here only schedules the close; the rest of onCreate, including the listener
            // setup, still runs.
            if (Splash.Sorted_offline_list == null || Splash.Sorted_offline_list.isEmpty()) {finish();} else
            {
                // Wraps to the start: with 3 entries, a counter that reaches 3 resets to 0 and the
                // first entry is shown.
                if (Utils.counter_installs >= Splash.Sorted_offline_list.size())
                {
                    Utils.counter_installs = 0;
                }
                Picasso.with(this).
                        load(Splash.Sorted_offline_list.get(Utils.counter_installs).getApp_image()).
                        into(Ad_Image1, new Callback() {
                            @Override
                            public void onSuccess() {
                                progress.hide();
                                shimmer_loading.setVisibility(View.GONE);
                                shimmer.setVisibility(View.VISIBLE);
                                ad_install_BTN.setImageResource(R.drawable.installnow);
                            }

                            @Override
                            public void onError() {

                            }
                        });


                Bundle bundle = new Bundle();
                bundle.putString("Offline_ADS_Activity", "Offline_ADS_Activity");
                mFirebaseAnalytics.logEvent("Offline_Ad_Loaded_MPS", bundle);
            }


        }else
        {
                    progress.hide();
                    shimmer_loading.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    // The size comes from the package list but the image comes from the drawable
                    // list at the same index, so both lists must share order and length.
                    if (Splash.Sorted_offline_ads_pack == null || Splash.Sorted_offline_ads_pack.isEmpty()) {finish();} else
                    {
                        if (Utils.counter_installs >= Splash.Sorted_offline_ads_pack.size())
                        {
                            Utils.counter_installs = 0;
                        }
                        Ad_Image1.setImageResource(Splash.Sorted_offline_ads_draw.get(Utils.counter_installs));
                        ad_install_BTN.setImageResource(R.drawable.installnow);
                    }

        }
        // The screen closes first, then opens the Play Store page for the current counter entry.
        // The connectivity state recorded when the screen opened decides which list supplies
        // the package. Any exception, such as no app to handle the link, is swallowed.
        Ad_Image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    finish();
                    Intent intent = null;
                    if (shown_online)
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("Offline_ADS_Activity", "Offline_ADS_Activity");
                        mFirebaseAnalytics.logEvent("Offline_Ad_Installed_MPS", bundle);
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=" + Splash.Sorted_offline_list.get(Utils.counter_installs).getApp_package())));

                    } else
                    {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=" + Splash.Sorted_offline_ads_pack.get(Utils.counter_installs))));
                    }
                    startActivity(intent);
                } catch (Exception referrer)
                {
                }
            }
        });
        // Behaves the same as tapping the image.
        ad_install_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    finish();
                    Intent intent = null;
                    if (shown_online)
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("Offline_ADS_Activity", "Offline_ADS_Activity");
                        mFirebaseAnalytics.logEvent("Offline_Ad_Installed_MPS", bundle);

                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=" +Splash.Sorted_offline_list.get(Utils.counter_installs).getApp_package())));

                    } else {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=" + Splash.Sorted_offline_ads_pack.get(Utils.counter_installs))));
                    }
                    startActivity(intent);
                } catch (Exception referrer)
                {
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the install taps, this checks connectivity at tap time rather than using
                // shown_online.
                if (Utils.isConnectingToInternet(Offline_ADS_Activity.this))
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("Offline_ADS_Activity", "Offline_ADS_Activity");
                    mFirebaseAnalytics.logEvent("Offline_Ad_closed_MPS", bundle);
                }

                finish();
            }
        });



    }
}
