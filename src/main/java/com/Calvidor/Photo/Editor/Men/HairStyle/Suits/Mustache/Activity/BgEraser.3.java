package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditTextLayout12;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.StickerTextView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import common.ui.base.BaseActivity;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Editing screen whose text bottom sheet reports the entered text back through onButtonClicked.
 */
public class BgEraser extends BaseActivity implements EditTextLayout12.BottomSheetListener{

    public RecyclerView recyclerView, font_rec, font_rec1;

    public ImageView bg_eraser, bg_Bg, bg_bgColor, bg_text, bg_sticker, bg_done;
    public RelativeLayout txtStckrRel, background2;

    public RelativeLayout backgroundRel;
    public LinearLayout txtRel;
    public LinearLayout txt_format1;
    public ProgressDialog p;
    public Dialog settingsDialog;
    public SeekBar sizeBar, sizeBar1;

    public StickerTextView[] stv;

    public static File bgf;
    public static File txtstckrf;
    public static File machostckrf;

    public static BgEraser bgEraser;

    /**
     * Set true only after an interstitial has loaded, and false when loading fails.
     */
    public static boolean isAdLoading;

    /**
     * Returns whatever is stored in bgEraser, which is null until something assigns it.
     */
    public static BgEraser getInstance() {
        return BgEraser.bgEraser;
    }

    public int increase;

    public FirebaseAnalytics mFirebaseAnalytics;
    public Bundle bundle;

    private FrameLayout adContainerView;
    private AdView adaptive_adView;

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, truncating. For example, a 1080 px container at density 2.75
        // gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        AdSize screenWidth = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        return screenWidth;
    }

    private void loadBanner() {

        adContainerView = findViewById(R.id.ad_view_container);
        adaptive_adView = new AdView(this);
        adaptive_adView.setAdUnitId(getString(R.string.admob_collasible_banner));
        // Clears the container first, so repeated calls leave only one banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adaptive_adView);
        
        // Request a collapsible banner anchored at the bottom.
        Bundle extras = new
                Bundle();
        extras.putString("collapsible", "bottom");
        AdRequest adRequest = new
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        // Update the adaptive banner to fill its parent.
        AdSize adSize = getAdSize();
        // The ad size and unit id must both be set before loadAd is called.
        adaptive_adView.setAdSize(adSize);


        adaptive_adView.loadAd(adRequest);
        // Every callback reuses the same bundle and mFirebaseAnalytics. Both must already be
        // non-null when the first ad event arrives.
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                bundle.putString("Smarty_Bgeraser", "Smarty_Bgeraser");
                mFirebaseAnalytics.logEvent("Smarty_Bgeraser_Collapsible_adclicked", bundle);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                bundle.putString("Smarty_Bgeraser", "Smarty_Bgeraser");
                mFirebaseAnalytics.logEvent("Smarty_Bgeraser_Collapsible_adimpression", bundle);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bundle.putString("Smarty_Bgeraser", "Smarty_Bgeraser");
                mFirebaseAnalytics.logEvent("Smarty_Bgeraser_Collapsible_adloaded", bundle);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    /**
     * Resets every tool icon to its plain drawable and hides all option panels before opening the
     * dialog.
     */
    public void Click(View v) {
        txtStckrRel.setVisibility(View.GONE);
        background2.setVisibility(View.VISIBLE);
        bg_eraser.setImageResource(R.drawable.eraser);
        bg_Bg.setImageResource(R.drawable.bg);
        bg_bgColor.setImageResource(R.drawable.color_1);
        bg_text.setImageResource(R.drawable.text);
        bg_sticker.setImageResource(R.drawable.stickers);
        bg_done.setImageResource(R.drawable.done);
        recyclerView.setVisibility(View.GONE);
        txt_format1.setVisibility(View.GONE);
        sizeBar1.setVisibility(View.GONE);
        sizeBar.setVisibility(View.GONE);
        font_rec.setVisibility(View.GONE);
        font_rec1.setVisibility(View.GONE);
        backgroundRel.setVisibility(View.GONE);
        txtRel.setVisibility(View.GONE);
        openDialog();
    }

    /**
     * Does nothing for a dialog that is null or not showing, so it can be called at any time.
     */
    private void dismissProgressDialog() {
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
            settingsDialog.cancel();
        }
        if(p != null && p.isShowing()){
            p.dismiss();
            p.cancel();
        }
    }

    /**
     * The view must already have a nonzero width and height, because Bitmap.createBitmap rejects
     * zero dimensions. Re-laying out the view with its own bounds keeps its current position while
     * it draws.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);   //Create a new bitmap with the same dimensions
        Canvas canvas = new Canvas(returnedBitmap);             //Create a new canvas initialized with the bitmap. Now we will be able to draw into this bitmap
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);                //Draw the view inside the canvas
        return returnedBitmap;              //Return the bitmap
    }

    /**
     * preScale(-1, 1) mirrors the image left to right. Filtering smooths the copied pixels.
     */
    private Bitmap flipImage(Bitmap bmp) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        Bitmap flipped = Bitmap.createBitmap(bmp,
                0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        return flipped;
    }

    /**
     * Requests a collection before decoding, since an ARGB_8888 bitmap takes 4 bytes per pixel: a
     * 3000x4000 photo needs about 48 MB. Returns null when the file cannot be opened or decoding
     * runs out of memory.
     */
    public Bitmap getBitmap(String filePath) {
        System.gc();
        Runtime.getRuntime().gc();
        try {
            File f = new File(filePath);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeStream(new FileInputStream(f), null, opts);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        } catch (java.lang.OutOfMemoryError out) {
            out.printStackTrace();
        }
        return null;
    }

    /**
     * Names are compared as plain strings, so "10.png" sorts before "2.png". When the folder does
     * not exist, the result is empty. Sorting is skipped for zero or one entries.
     */
    private ArrayList<String> getListMachoSticker() {
        ArrayList<String> arrayList = new ArrayList<>();
        if (machostckrf.exists()) {
            File[] listFiles = machostckrf.listFiles();
            if (listFiles != null && listFiles.length > 1) {
                Arrays.sort(listFiles, new Comparator<File>() {
                    public int compare(File file, File file2) {
                        return file.getName().compareTo(file2.getName());
                    }
                });
            }
            for (File absolutePath : listFiles) {
                arrayList.add(absolutePath.getAbsolutePath());
            }
        }
        return arrayList;
    }

    /**
     * Same listing rules as getListMachoSticker, applied to txtstckrf.
     */
    private ArrayList<String> getListTextSticker() {
        ArrayList<String> arrayList = new ArrayList<>();
        if (BgEraser.txtstckrf.exists()) {
            File[] listFiles = BgEraser.txtstckrf.listFiles();
            if (listFiles != null && listFiles.length > 1) {
                Arrays.sort(listFiles, new Comparator<File>() {
                    public int compare(File file, File file2) {
                        return file.getName().compareTo(file2.getName());
                    }
                });
            }
            for (File absolutePath : listFiles) {
                arrayList.add(absolutePath.getAbsolutePath());
            }
        }
        return arrayList;
    }

    /**
     * Same listing rules as getListMachoSticker, applied to bgf.
     */
    private ArrayList<String> getListBg() {
        ArrayList<String> arrayList = new ArrayList<>();
        if (BgEraser.bgf.exists()) {
            File[] listFiles = BgEraser.bgf.listFiles();
            if (listFiles != null && listFiles.length > 1) {
                Arrays.sort(listFiles, new Comparator<File>() {
                    public int compare(File file, File file2) {
                        return file.getName().compareTo(file2.getName());
                    }
                });
            }
            for (File absolutePath : listFiles) {
                arrayList.add(absolutePath.getAbsolutePath());
            }
        }
        return arrayList;
    }

    /**
     * Reports true as soon as any network is in the CONNECTED state. It reports false when the
     * service or its list is unavailable.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
        }
        return false;
    }

    @Override
    public void onButtonClicked(String text) {
        // increase must be a valid index into stv when the text sheet returns.
        stv[increase].setText(text);
    }

    public InterstitialAd download_interstitial;

    public void loadAd_newAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, this.getResources().getString(R.string.admob_fullscreen_main), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Kept for later display. It is set to null again when a load fails.
                        download_interstitial = interstitialAd;
                        isAdLoading = true;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isAdLoading = false;
                        download_interstitial = null;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Opens CategoriesActivity without calling super, so this activity is not finished and
        // remains on the back stack.
        Intent intent= new Intent(BgEraser.this, CategoriesActivity.class);
        startActivity(intent);
    }

}
