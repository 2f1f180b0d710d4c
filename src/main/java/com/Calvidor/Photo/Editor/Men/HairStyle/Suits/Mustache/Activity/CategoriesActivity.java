/*
 * Shows a previously saved crop image, opens one of four editor screens, and saves the image as a
 * PNG before moving on to FinalActivity. onCreate decodes the temp file into Editing_Bitmap, which
 * the save button, the permission callback and SaveTask all read. SaveTask writes the file on a
 * background thread and stores its path in the shared static Utils.filepath. callActivity later
 * reads that path, so it must be set before FinalActivity is opened. Depending on a remote config
 * flag, an interstitial ad may be shown first, with one delayed retry if none is loaded yet.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.AdUntil;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.SplashCode;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CategoriesActivity extends Activity implements View.OnClickListener {
    /**
     * Matched in onRequestPermissionsResult so that only the storage request resumes a save.
     */
    public static final int STORAGE_REQUEST_CODE = 444;

    public LinearLayout back,done;
    /**
     * Stays null if the temp file is missing or cannot be decoded, and every save path checks for
     * null before starting SaveTask.
     */
    public Bitmap Editing_Bitmap = null;

    public ImageView afterCrop, manStyle, accessories, dresses, bgErase;
    public ProgressDialog p1, p2, p3, p4, p5, p6, p7, p8, dialog;
    public String[] storagePermission;
    /**
     * The dialog for the running SaveTask is kept on the activity rather than the task, so
     * onDestroy can also dismiss it.
     */
    private ProgressDialog progressDialog;
    public Dialog settingsDialog, settingsDialog1;
    public FirebaseAnalytics mFirebaseAnalytics;
    public Bundle bundle;
    public AdUntil adUntil;
    public boolean isVis = false;
    private int activity_num;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    @SuppressLint("WrongThread")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        adUntil = new AdUntil(CategoriesActivity.this);

        storagePermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        bundle = new Bundle();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        dialog = new ProgressDialog(CategoriesActivity.this);

        afterCrop = findViewById(R.id.afterCrop);
        manStyle = findViewById(R.id.manStyle);
        accessories = findViewById(R.id.accessories);
        dresses = findViewById(R.id.dresses);
        bgErase = findViewById(R.id.bgEraser);
        done = findViewById(R.id.catSave);

        back = findViewById(R.id.catBack);

        manStyle.setOnClickListener(this);
        accessories.setOnClickListener(this);
        dresses.setOnClickListener(this);
        bgErase.setOnClickListener(this);

        // From API 29 the path starts from the app-specific external files directory, and below
        // that from the shared storage root. Both add the same .TempS/TempS_100.png tail, so the
        // image appears only if a file exists at exactly that path.
        if (Build.VERSION.SDK_INT >= 29) {
            Editing_Bitmap = getBitmap(getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
        } else {
            Editing_Bitmap = getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");

        }


        // When decoding fails, the layout's own image is left in place.
        if (Editing_Bitmap != null) {
            afterCrop.setImageBitmap(Editing_Bitmap);
        }

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("CatActivity", "CatActivity");
                mFirebaseAnalytics.logEvent("Cat_Save_Btn", bundle);

                // On API 29+ the target folder is app-specific, so no permission is asked for.
                // Below that, the save waits for WRITE_EXTERNAL_STORAGE, and a refused request
                // ends without saving.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (Editing_Bitmap != null) {
                        new SaveTask(CategoriesActivity.this, Editing_Bitmap).execute();
                    }
                } else if (!checkStoragePermission1()) {
                    requestStoragePermission();
                } else if (Editing_Bitmap != null) {
                    new SaveTask(CategoriesActivity.this, Editing_Bitmap).execute();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MainActivity without finishing this activity.
                Intent i = new Intent(CategoriesActivity.this, MainActivity.class);
                startActivity(i);
                System.gc();
            }
        });

    }



    @Override
    public void onBackPressed() {
        Intent i = new Intent(CategoriesActivity.this, MainActivity.class);
        startActivity(i);
        System.gc();
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;

        switch (view.getId()) {

            case R.id.manStyle:
                Bundle bundle = new Bundle();
                bundle.putString("CatActivity", "CatActivity");
                mFirebaseAnalytics.logEvent("Cat_ManStyle_Btn", bundle);

                final Handler handler = new Handler();
                intent = new Intent(this, ManStyle.class);
                break;

            case R.id.accessories:
                bundle = new Bundle();
                bundle.putString("CatActivity", "CatActivity");
                mFirebaseAnalytics.logEvent("Cat_Accessories_Btn", bundle);

                intent = new Intent(this, Accessories.class);
                break;



            case R.id.dresses:
                bundle = new Bundle();
                bundle.putString("CatActivity", "CatActivity");
                mFirebaseAnalytics.logEvent("Cat_Dresses_Btn", bundle);

                intent = new Intent(getApplicationContext(), Dresses.class);
                break;

            case R.id.bgEraser:
                bundle = new Bundle();
                bundle.putString("CatActivity", "CatActivity");
                mFirebaseAnalytics.logEvent("Cat_BG_Eraser_Btn", bundle);

                intent = new Intent(this, BgEraser.class);
                break;

            default:
                return;
        }
        startActivity(intent);
    }



    /**
     * Writes bmp as a timestamped PNG, then, if the write succeeded, moves to FinalActivity, either
     * directly or through an interstitial ad.
     */
    public class SaveTask extends AsyncTask<String, Integer, String> {
        public Bitmap bmp;
        public Context mContext;
        /**
         * This is separate from the activity's isVis field. It records whether this task showed
         * its dialog in onPreExecute.
         */
        public boolean isVis = false;

        public SaveTask(Context ctx, Bitmap bitmap) {
            mContext = ctx;
            bmp = bitmap;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Writing the activity field lets both onPostExecute and onDestroy reach the same
            // dialog.
            progressDialog = new ProgressDialog(CategoriesActivity.this);
            progressDialog.setMessage("Image Processing");
            progressDialog.setTitle("Please Wait");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            isVis = true;
        }



        @Override
        public String doInBackground(String... strings) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                Bitmap icon = bmp;
                // PNG is lossless, so the whole image is encoded in memory at full quality before
                // any file is touched.
                icon.compress(Bitmap.CompressFormat.PNG, 40 /*ignored for PNG*/, bytes);
                if (Build.VERSION.SDK_INT >= 29) {
                    // Utils.filepath first holds only the folder. It is then extended into the
                    // full file path that callActivity passes on.
                    Utils.filepath = getExternalFilesDir(null) + "/Men Photo Suit/";

                } else {
                    Utils.filepath = Environment.getExternalStorageDirectory() + "/Men Photo Suit/";

                }

                File file = new File(Utils.filepath);
                try {
                    // A failed mkdirs is not checked here. It shows up later when createNewFile or
                    // the stream throws, and the task then returns null.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The file name is the current time in milliseconds, e.g. folder ".../Men Photo
                // Suit/" plus 123456 gives ".../Men Photo Suit/123456.png". A file already at that
                // name is deleted before writing.
                Utils.filepath = Utils.filepath + System.currentTimeMillis() + ".png";
                file = new File(Utils.filepath);
                if (file.exists()) {

                    file.delete();
                }

                file.createNewFile();
                try (FileOutputStream fo = new FileOutputStream(file)) {
                    fo.write(bytes.toByteArray());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Null is the failure signal that onPostExecute checks. Utils.filepath may already
                // hold the new path even though the write failed.
                return null;
            }
            return Utils.filepath;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            try {

                // The dialog is dismissed only if this task showed it and the activity is not
                // finishing. Any exception from dismissing is swallowed, and the finally block
                // always clears the field.
                if (isVis && !CategoriesActivity.this.isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        isVis = false;
                    }
                }
            } catch (Exception e) {
            } finally {
                progressDialog = null;
            }

            // On failure the user sees a toast and stays on this screen, with no ad and no
            // navigation.
            if (s == null) {
                Toast.makeText(CategoriesActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }

            // If the remote config value "SmartySaveAdRequire" equals "yes", ignoring case,
            // AdUntil.activity_num is set to 5 before the ad is shown. If the value differs or the
            // config object is null, FinalActivity opens directly.
            if (SplashCode.firebaseRemoteConfig != null) {
                if (SplashCode.firebaseRemoteConfig.getString("SmartySaveAdRequire").equalsIgnoreCase("yes")) {
                    AdUntil.activity_num = 5;
                    callenew_ad();
                } else {
                    callActivity();
                }
            } else {
                callActivity();
            }
            System.gc();
            System.gc();
        }
    }


    /**
     * Passes the saved path to FinalActivity under the extra "ss". The path is read from the
     * static Utils.filepath, not from the task's result.
     */
    private void callActivity() {
        Intent ll = new Intent(CategoriesActivity.this, FinalActivity.class);
        ll.putExtra("ss", Utils.filepath);
        CategoriesActivity.this.startActivity(ll);
    }


    /**
     * Shows interstitial if it is loaded, otherwise interstitial_mid. If neither is ready, it
     * starts a load, shows a non-cancelable "Loading..." dialog and checks again after 5800 ms. If
     * there is still no ad, it falls back to callActivity. After an ad is shown, this method does
     * not itself open FinalActivity.
     */
    public void callenew_ad() {
        if (AdUntil.interstitial != null) {
            AdUntil.interstitial.show(CategoriesActivity.this);

        } else if (AdUntil.interstitial_mid != null) {
            AdUntil.interstitial_mid.show(CategoriesActivity.this);

        } else {
            adUntil.loadAd_newAd();
            dialog.setMessage("Loading...");
            dialog.show();
            dialog.setCancelable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed runnable can run after the activity has been destroyed.
                    // Returning here stops it from touching the dialog or showing an ad on a dead
                    // window.
                    if (isDestroyed()) {
                        return;
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    if (AdUntil.interstitial != null) {
                        AdUntil.interstitial.show(CategoriesActivity.this);

                    } else if (AdUntil.interstitial_mid != null) {
                        AdUntil.interstitial_mid.show(CategoriesActivity.this);

                    } else {
                        callActivity();
                    }
                }
            }, 5800);
        }

    }

    /**
     * Used only on the pre-29 save path, where writing to the shared folder needs this permission.
     */
    public boolean checkStoragePermission1() {
        boolean result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return result;
    }

    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, storagePermission, STORAGE_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == STORAGE_REQUEST_CODE) {
            // An empty results array, as happens when the request is interrupted, counts as
            // refused. Only index 0 is checked because only one permission is requested.
            boolean writeAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (writeAccepted) {
                if (Editing_Bitmap != null) {
                    new SaveTask(this, Editing_Bitmap).execute();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        System.gc();
        // Dismisses a save dialog that is still showing, so its window is not left on a destroyed
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        dismissProgressDialog();
        super.onDestroy();
    }

    private void dismissProgressDialog() {
        if (p1 != null && p1.isShowing()) {
            p1.dismiss();
            p1.cancel();
        }
        if (p2 != null && p2.isShowing()) {
            p2.dismiss();
            p2.cancel();
        }
        if (p3 != null && p3.isShowing()) {
            p3.dismiss();
            p3.cancel();
        }
        if (p4 != null && p4.isShowing()) {
            p4.dismiss();
            p4.cancel();
        }

    }
    /**
     * Decodes the file at str as ARGB_8888 and closes the stream on the way out. It returns null
     * on any exception, including a missing file, and on OutOfMemoryError, so callers must check
     * for null.
     */
    public Bitmap getBitmap(String str) {
        // Requests garbage collection twice before decoding a possibly large full-size image.
        Runtime.getRuntime().gc();
        Runtime.getRuntime().gc();
        Bitmap bitmap;
        try {
            File file = new File(str);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (FileInputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

}
