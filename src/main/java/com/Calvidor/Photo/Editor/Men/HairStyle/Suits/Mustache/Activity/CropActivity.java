/*
 * Shows a crop screen for one fixed temporary PNG in the app's external storage, lets the user
 * pick a free or square frame and rotate, then writes the cropped result back over that same file.
 * onCreate builds the file path, turns it into a FileProvider Uri and loads it into the
 * CropImageView. Tapping Done hands the cropped bitmap to SaveTask, which saves it off the main
 * thread and then opens the next screen chosen by the isDress extra and the request code. A banner
 * ad loads only if remote config allows it.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Launching intents must carry extras with an int "requestCode" and may carry a boolean "isDress";
 * the request code picks both the extra copy SaveTask writes and the activity it opens afterwards.
 */
public class CropActivity extends Activity {
    public InterstitialAd interstitial,interstitial_mid;
    public Bundle bundle;
    private String pathImg;
    /**
     * Path of the image that is both loaded for cropping and overwritten by SaveTask, so the next
     * screen reads the cropped version at the same place.
     */
    public String path,path_file;
    public FrameLayout load_FB_AdMob_ad;
    /**
     * Stays null unless requestCode1 is 0 to 3, and while null neither loading nor cropAsync
     * happens.
     */
    public Uri mSourceUri = null;
    public int requestCode1;
    /**
     * Set either straight from the view on Done or later by mCropCallback, so it can still hold a
     * bitmap from an earlier crop.
     */
    public Bitmap afterCrop;
    private CropImageView mCropView;
    private ProgressDialog progressDialog;
    /**
     * Static, so the latest frame mode survives this instance: true for free cropping, false after
     * the square button.
     */
    public static boolean freecrop;

    /**
     * Reassigned by every SaveTask run: first to the directory, then to the full file path inside
     * it.
     */
    public String filepath;
    public FirebaseAnalytics mFirebaseAnalytics;
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    public boolean isDress1;

    public Button buttonRotateRight;




    private AdView adaptive_adView;

    private FrameLayout adContainerView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop);

        // One Bundle is shared by all banner analytics events, and each event puts the same key
        // and value into it again.
        this.bundle = new Bundle();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The banner is added only after a successful fetch, and only when "Smarty_Banner_Ads"
        // equals "Yes" ignoring case; a failed fetch or any other value leaves the container
        // empty.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    String isBannerAd = mFirebaseRemoteConfig.getString("Smarty_Banner_Ads");
                    if (isBannerAd.equalsIgnoreCase("Yes")) {
                        loadAdaptiveBanner();
                    }
                }
            }
        });

        // Both branches end in ".TempS/TempS_100.png" under "Android/data/<package>"; from Android
        // Q onward that folder is nested inside the app-specific external directory instead of the
        // shared storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path_file = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/" + "TempS_" + 100 + ".png";

        }else{
            path_file = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/" + "TempS_" + 100 + ".png";
        }

        final Intent intent = getIntent();
        // getExtras() is used without a null check, so the intent must always carry extras.
        requestCode1 = (intent.getExtras().getInt("requestCode"));
        isDress1 = intent.getExtras().getBoolean("isDress", false);
        // Request codes 0 to 3 all produce the same Uri for path_file; they differ only in what
        // SaveTask does afterwards.
        if (requestCode1 == 0) {

            if (path_file != null) {
                File file = new File(path_file);
                // The authority string must match a provider declared in the manifest, otherwise
                // getUriForFile throws IllegalArgumentException.
                mSourceUri = FileProvider.getUriForFile(this, "com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.provider", file);
            }

        } else if (requestCode1 == 1) {
            if (path_file != null) {
                File file = new File(path_file);
                mSourceUri = FileProvider.getUriForFile(this, "com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.provider", file);
            }
        } else if (requestCode1 == 2) {
            if (path_file != null) {
                File file = new File(path_file);
                mSourceUri = FileProvider.getUriForFile(this, "com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.provider", file);
            }
        } else if (requestCode1 == 3) {
            if (path_file != null) {
                File file = new File(path_file);
                mSourceUri = FileProvider.getUriForFile(this, "com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.provider", file);
            }
        }
        mCropView = findViewById(R.id.cropImageView);
        findViewById(R.id.buttonDone).setOnClickListener(btnListener);
        findViewById(R.id.button1_1).setOnClickListener(btnListener);
        findViewById(R.id.buttonFree).setOnClickListener(btnListener);



        buttonRotateRight = (Button)findViewById(R.id.buttonRotateRight);

        if (mSourceUri != null) {
            // A frame scale of 0 starts the crop frame at zero size on the loaded image.
            mCropView.setInitialFrameScale(0.0F);
            mCropView.loadAsync(mSourceUri, true, null, mLoadCallback);
        }
        // Set after loadAsync starts, so the view opens in free mode, matching freecrop = true
        // below.
        mCropView.setCropMode(CropImageView.CropMode.FREE);
        buttonRotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap oldBitmap = mCropView.getImageBitmap();
                if(oldBitmap != null){
                    // The angle is the view's own rotation plus 90; with an unrotated view that is
                    // 90 degrees, so each tap turns the current bitmap a further quarter turn
                    // clockwise.
                    Bitmap rotatedBitmap = RotateBitmap(oldBitmap, mCropView.getRotation() + 90);
                    mCropView.setImageBitmap(rotatedBitmap);
                }
            }
        });
        freecrop = true;
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth() returns 0 until layout has happened, which the check below handles.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: a 1080 px wide container at density 3.0 gives 360 dp for the
        // adaptive banner.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAdaptiveBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adaptive_adView = new AdView(this);
        adaptive_adView.setAdUnitId(getString(R.string.adaptive_banner));
        // Clears the container first so a repeated remote-config callback does not stack a second
        // AdView in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adaptive_adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest);

        // Clicks, impressions and loads each log a separately named event; load failures are not
        // logged.
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                bundle.putString("Smarty_Crop_Activity", "Smarty_Crop_Activity");
                mFirebaseAnalytics.logEvent("Smarty_CropAct_banner_adclicked",bundle);

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                bundle.putString("Smarty_Crop_Activity", "Smarty_Crop_Activity");
                mFirebaseAnalytics.logEvent("Smarty_CropAct_banner_adimpression",bundle);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bundle.putString("Smarty_Crop_Activity", "Smarty_Crop_Activity");
                mFirebaseAnalytics.logEvent("Smarty_CropAct_banner_adloaded",bundle);

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

            }
        });

    }

    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    /**
     * Rotates about the origin and lets createBitmap size the new bitmap to the rotated bounds, so
     * a 400x300 bitmap turned 90 degrees becomes 300x400; filtering is on for smoother edges.
     */
    public Bitmap RotateBitmap(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }

    /**
     * Handles the three buttons registered in onCreate; rotation has its own listener.
     */
    private final View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.buttonDone:
                    // cropAsync reports through mCropCallback later, not before the following
                    // lines run.
                    if (mSourceUri != null) {
                        mCropView.setOutputMaxSize(0, 0);
                        mCropView.cropAsync(mSourceUri, mCropCallback);
                    }

                    // Reads the crop synchronously so afterCrop already holds a bitmap when
                    // SaveTask is created in this same tap.
                    if(mCropView.getCroppedBitmap()!=null){

                        afterCrop = mCropView.getCroppedBitmap();


                    }


                    // With no bitmap from either source, Done does nothing visible.
                    if(afterCrop!=null) {
                        SaveTask saveTask = new SaveTask(CropActivity.this, afterCrop, requestCode1);
                        saveTask.execute();
                    }


                    break;

                case R.id.button1_1:
                    mCropView.setCropMode(CropImageView.CropMode.SQUARE);
                    freecrop = false;
                    break;

                // Only buttonFree reaches this branch, since it is the only other id given this
                // listener.
                default:
                    mCropView.setCropMode(CropImageView.CropMode.FREE);
                    freecrop = true;
                    break;
            }
        }
    };

    /**
     * Stores the asynchronous crop in afterCrop; errors leave the previous value untouched.
     */
    private final CropCallback mCropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
            afterCrop = cropped;
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    public Bitmap getBitmap(String path) {
        final Runtime runtime = Runtime.getRuntime();
        runtime.gc();
        runtime.gc();
        try {
            File f = new File(path);
            Bitmap b = null;
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream fis = new FileInputStream(f);
            try {
                b = BitmapFactory.decodeStream(fis, null, op);
            } finally {
                fis.close();
            }

            return b;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cancelling a dialog that is still showing keeps it from staying attached to the destroyed
     * activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public String getPath1(final Context context, final Uri uri) {

        if (null != uri) {
            String filePath;

            Cursor cursor = null;
            try {

                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = context.getContentResolver().query(uri, proj, null, null, null);
                if (null == cursor)
                    return pathImg;
                int column_index = cursor.getColumnIndex(proj[0]);
                cursor.moveToFirst();
                pathImg = cursor.getString(column_index);
                filePath = pathImg;
                return filePath;
            }catch(CursorIndexOutOfBoundsException e){
                e.printStackTrace();
                return pathImg;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Inner class so it can reach filepath, progressDialog, isDress1 and the activity's storage
     * methods; it returns null on success or a message to show on failure.
     */
    public class SaveTask extends AsyncTask<String, Integer, String> {

        /**
         * Set only in onPreExecute; onPostExecute does nothing unless it is true and clears it
         * when done.
         */
        public boolean isVis = false;
        public Bitmap bmp;
        public Context mContext;
        public int requestCode;

        public SaveTask(Context context, Bitmap bmp, int reqCode) {
            mContext = context;
            this.bmp = bmp;
            this.requestCode = reqCode;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The dialog is kept in the activity field so onPostExecute and onDestroy can dismiss
            // or cancel it.
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("Image Processing");
            progressDialog.setTitle("Please Wait");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            isVis = true;
        }


        @Override
        public String doInBackground(String... arg0) {

            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality value 40; the encoded
                // bytes are reused for every file written below.
                bmp.compress(Bitmap.CompressFormat.PNG, 40, bytes);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    filepath = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";
                }else{
                    filepath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";
                }

                File dir = new File(filepath);
                // mkdirs failure is not checked here; if the folder is missing, createNewFile
                // below throws and the task returns the error message.
                if (!dir.exists()) {
                    try {
                        dir.mkdirs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Same file as path_file in onCreate, so the source image is replaced by its
                // cropped version.
                filepath = filepath + "TempS_" + 100 + ".png";

                File fileForShot = new File(filepath);
                try {


                    // Deleting first means an earlier, larger image never leaves trailing bytes in
                    // the new file.
                    if (fileForShot.exists()) {
                        fileForShot.delete();
                    }

                    fileForShot.createNewFile();
                    FileOutputStream fos = new FileOutputStream(fileForShot);
                    try {
                        fos.write(bytes.toByteArray());
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "Image could not be saved";
                }

                // For request codes 1 and 3 the same bytes also go to ".TempFace/faceedit_0.png",
                // using the same Q-or-older storage root as the first file.
                if (requestCode == 1 || requestCode == 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String filepath2 = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempFace/";

                        File dir2 = new File(filepath2);
                        if (!dir2.exists()) {
                            try {
                                dir2.mkdirs();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        String path0 = filepath2 + "faceedit_0" + ".png";
                        File fileForShot1 = new File(path0);

                        try {
                            if (fileForShot1.exists()) {
                                fileForShot1.delete();
                            }
                            fileForShot1.createNewFile();

                            FileOutputStream fos = new FileOutputStream(fileForShot1);

                            try {
                                fos.write(bytes.toByteArray());
                            } finally {
                                fos.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "Image could not be saved";
                        }
                    }
                    else{
                        String filepath2 = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempFace/";

                        File dir2 = new File(filepath2);
                        if (!dir2.exists()) {
                            try {
                                dir2.mkdirs();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        String path0 = filepath2 + "faceedit_0" + ".png";
                        File fileForShot1 = new File(path0);

                        try {
                            if (fileForShot1.exists()) {
                                fileForShot1.delete();
                            }
                            fileForShot1.createNewFile();

                            FileOutputStream fos = new FileOutputStream(fileForShot1);

                            try {
                                fos.write(bytes.toByteArray());
                            } finally {
                                fos.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "Image could not be saved";
                        }
                    }

                }
            } catch (Exception e) {
            }

            // Null tells onPostExecute that every write succeeded and it should move to the next
            // screen.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before the result is checked, so it closes on success and on
            // failure alike.
            if (isVis) {
                if (progressDialog != null)
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                // On failure the message is shown as a toast and the user stays here to try again.
                if (result != null) {
                    Toast.makeText(CropActivity.this, result, Toast.LENGTH_SHORT).show();
                    isVis = false;
                    return;
                }

                // isDress1 takes priority; otherwise request codes 1 and 3 go to FaceActivity and
                // all other codes to CategoriesActivity.
                Intent trans = null;
                if (isDress1) {
                    trans = new Intent(CropActivity.this, DressesFirstPage.class);
                } else {
                    if (requestCode != 1 && requestCode != 3) {
                        trans = new Intent(CropActivity.this, CategoriesActivity.class);
                    } else {
                        trans = new Intent(CropActivity.this, FaceActivity.class);
                    }

                }

                // This activity is not finished, so Back from the next screen returns to the crop
                // view.
                startActivity(trans);
                System.gc();
                isVis = false;
            }

        }
    }
}
