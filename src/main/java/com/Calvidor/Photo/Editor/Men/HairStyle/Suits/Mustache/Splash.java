/*
 * Launch screen that starts ad-consent gathering and Mobile Ads setup, fills the static house-ad
 * lists, and then either waits on first-run buttons or moves straight on to SplashCode. The
 * "isfirst" preference decides the path: on a first run the start button and the terms and privacy
 * links stay visible and notification permission is requested, and tapping start clears the flag
 * and opens SplashCode. On later runs those views are hidden and SplashCode opens at once. Mobile
 * Ads setup can be reached both from onCreate and from the consent callback, so an atomic flag
 * lets it run only once.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.erager.GoogleMobileAdsConsentManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.main.AdsInitRunnable;
import com.google.android.ump.FormError;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class Splash extends Activity {

    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Set on the first call to initializeMobileAdsSdk, which can be reached from both onCreate and
     * onConsentGathered, so MobileAds.initialize runs at most once per Splash instance.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    public static final int DEFAULT_CODE = 0;
    /**
     * The house ads that Offline_ADS_Activity shows, filled on each launch: online entries from the
     * database node "Offline_Ads", and the offline packages with their drawables, parallel lists
     * from res/values/arrays.xml.
     */
    public static List<Offline_Model> Sorted_offline_list;
    public static List<String> Sorted_offline_ads_pack;
    public static List<Integer> Sorted_offline_ads_draw;

    public SharedPreferences app_Preferences1;
    public SharedPreferences.Editor editor2;
    public boolean isFirst;
    public Button download, letsgo;
    public ImageView ad_bg_icon, close;
    public RelativeLayout offline_ad_lay;
    public List<String> permissionsNeeded;
    public TextView terms_and_conditions;
    public TextView privacy_policy;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    /**
     * Callback passed to gatherConsent. A form error is only logged and does not stop the flow,
     * because canRequestAds is still checked afterwards and may be true from consent given
     * earlier. The options menu is invalidated so that it is rebuilt when a privacy-options entry
     * is required.
     */
    public void onConsentGathered(FormError formError) {
        if (formError != null) {
            Log.w("TAG", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }
        if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
            invalidateOptionsMenu();
        }
    }

    /**
     * Shows a page inside a dialog titled nameString, with a Close button that only dismisses it.
     */
    public void alertDialog(String urlString, String nameString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(nameString);
        WebView webView = new WebView(this);
        webView.loadUrl(urlString);
        webView.setWebViewClient(new WebViewClient() {
            // Returning true after loading the URL in the same view keeps followed links inside
            // the dialog instead of handing them to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        builder.setView(webView);
        DialogInterface.OnClickListener neutralClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setNeutralButton("Close", neutralClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        new Thread(new AdsInitRunnable(this)).start();

        // Resets shared flags for a fresh launch: SplashCode shows its interstitial only while
        // isfirstadshown is false, and SplashCode.callFirstPage sets appopen_AD back to true once
        // the main screen opens.
        AppOpenManager.appopen_AD = false;
        SplashCode.isfirstadshown = false;

        this.googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this.getApplicationContext());
        googleMobileAdsConsentManager.gatherConsent(
                this,
                this::onConsentGathered);
        // Checked right away as well as in the callback, so consent carried over from an earlier
        // session starts ad setup without waiting for the form; the atomic guard absorbs the
        // second call.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }

        FirebaseApp.initializeApp(this);

        // The two lists are parallel by index: entry i of offline_ads_pack pairs with drawable i
        // of offline_ads_draw. getResourceId returns 0 for an entry that is not a resource, and
        // the TypedArray must be recycled after use.
        Sorted_offline_ads_pack = Arrays.asList(getResources().getStringArray(R.array.offline_ads_pack));
        Sorted_offline_ads_draw = new ArrayList<>();
        TypedArray offlineAdsDraw = getResources().obtainTypedArray(R.array.offline_ads_draw);
        for (int i = 0; i < offlineAdsDraw.length(); i++) {
            Sorted_offline_ads_draw.add(offlineAdsDraw.getResourceId(i, 0));
        }
        offlineAdsDraw.recycle();
        // Single read of the "Offline_Ads" node. The list is replaced only when data arrives, so
        // until then, or if the read is cancelled, Sorted_offline_list keeps its earlier value,
        // which is null on the first launch of the process.
        FirebaseDatabase.getInstance().getReference("Offline_Ads").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Sorted_offline_list = new ArrayList<>();
                for (DataSnapshot snapReference : dataSnapshot.getChildren()) {
                    Sorted_offline_list.add(snapReference.getValue(Offline_Model.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        this.ad_bg_icon = (ImageView) findViewById(R.id.ad_bg_icon);
        this.download = (Button) findViewById(R.id.ad_install_BTN);
        this.close = (ImageView) findViewById(R.id.close_ads_new);
        this.offline_ad_lay = (RelativeLayout) findViewById(R.id.offline_ad);
        this.permissionsNeeded = new ArrayList<>();

        this.app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        this.letsgo = (Button) findViewById(R.id.letsgo);
        this.terms_and_conditions = (TextView) findViewById(R.id.terms_and_conditions);
        this.privacy_policy = (TextView) findViewById(R.id.privacy);

        // Defaults to true, so a fresh install, or one with cleared data, counts as a first run.
        this.isFirst = this.app_Preferences1.getBoolean("isfirst", true);
        letsgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                letsgo.setVisibility(View.GONE);
                terms_and_conditions.setVisibility(View.GONE);
                privacy_policy.setVisibility(View.GONE);
                // commit writes synchronously, so the flag is stored before SplashCode starts and
                // the next launch takes the direct path.
                editor2 = app_Preferences1.edit();
                editor2.putBoolean("isfirst", false);
                editor2.commit();
                Splash.this.startActivity(new Intent(Splash.this, SplashCode.class));
            }
        });

        this.terms_and_conditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both links are opened only when a connection is reported; otherwise a toast is
                // shown, and any exception from building the dialog is swallowed.
                if (Utils.isConnectingToInternet(getApplicationContext())) {
                    try {
                        alertDialog("http://static.example/moreapps/company_terms-and-conditions.html", "Terms and Conditions");
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect to Internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        this.privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isConnectingToInternet(getApplicationContext())) {
                    try {
                        alertDialog("http://static.example/moreapps/company-Privacy-Policy.html", "Privacy Policy");
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect to Internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Only isFirst decides the outcome: the else branch and the inner else both hide the
        // first-run views and open SplashCode. For example, SDK 21 with isFirst false reaches the
        // outer else, and SDK 33 with isFirst false reaches the inner else, with the same result.
        if (Build.VERSION.SDK_INT >= 23 || this.isFirst) {
            if (this.isFirst) {
                // On a first run, notification permission is requested with code 1, the same value
                // as PERMISSION_REQUEST_CODE, and the screen then waits for the start button.
                if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
                }
            } else {
                letsgo.setVisibility(View.GONE);
                terms_and_conditions.setVisibility(View.GONE);
                privacy_policy.setVisibility(View.GONE);
                startActivity(new Intent(Splash.this, SplashCode.class));
            }
        } else {
            letsgo.setVisibility(View.GONE);
            terms_and_conditions.setVisibility(View.GONE);
            privacy_policy.setVisibility(View.GONE);
            startActivity(new Intent(Splash.this, SplashCode.class));
        }
        handleIntent(getIntent());
    }

    /**
     * For an ACTION_VIEW intent that carries data, takes the URI's last path segment and appends
     * it to a content URI under this package's authority and the "splashpage" path.
     */
    private void handleIntent(Intent intent) {
        String appLinkAction = intent.getAction();
        Uri appLinkData = intent.getData();
        if (Intent.ACTION_VIEW.equals(appLinkAction) && appLinkData != null) {
            String recipeId = appLinkData.getLastPathSegment();
            Uri.parse("content://com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache" + "/splashpage/").buildUpon()
                    .appendPath(recipeId)
                    .build();
        }
    }

    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Logs the description and latency reported for each mediation adapter once
                // initialization completes.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });
    }

    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to an already running instance go through the same handling as the
        // launch intent.
        handleIntent(intent);
    }
}
