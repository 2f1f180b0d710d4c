package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.AppOpenManager;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.RateActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.main.click.UpdateSuccessListener;

/**
 * Home. Checks the store for an update on start; the editor and the face editor take a photo from
 * the gallery or the camera into CropActivity; suits opens DressesFirstPage; back asks for a rating
 * until RateActivity or FinalActivity has stored posi=50, and leaves the app after that.
 */
public class MainActivity extends Activity {
    /**
     * True while Dresses was opened from home: it shows the camera button and back returns here.
     */
    public static boolean isDressPage = false;
    public AppUpdateManager mAppUpdateManager;
    public Dialog dialog1;
    /**
     * The camera writes its photo here, as DressesFirstPage does.
     */
    public Uri uri;
    /**
     * CropActivity's "requestCode": 0 camera and 2 gallery for the editor, 1 and 3 for the face.
     */
    public int pickCode;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mAppUpdateManager = AppUpdateManagerFactory.create(this);
        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(this));
        dialog1 = new Dialog(this);
        findViewById(R.id.mycreation).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ViewActivity.class));
            }
        });
        findViewById(R.id.editor).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showPicker(0);
            }
        });
        findViewById(R.id.face).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showPicker(1);
            }
        });
        findViewById(R.id.suits).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDressPage = true;
                startActivity(new Intent(MainActivity.this, DressesFirstPage.class));
            }
        });
    }

    /**
     * The gallery-or-camera dialog of DressesFirstPage; camera is the given code, gallery that
     * code plus 2.
     */
    public void showPicker(final int cameraCode) {
        // The editor and the face leave the suits flow: Dresses then hides its camera and goes back
        // to the categories.
        isDressPage = false;
        dialog1.setContentView(R.layout.gallery_dialog);
        dialog1.findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog1.dismiss();
                AppOpenManager.appopen_AD = false;
                pickCode = cameraCode + 2;
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), pickCode);
            }
        });
        dialog1.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog1.dismiss();
                AppOpenManager.appopen_AD = false;
                pickCode = cameraCode;
                if (ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    pickCamera();
                } else {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.CAMERA"}, 200);
                }
            }
        });
        dialog1.findViewById(R.id.close1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickCamera();
        }
    }

    public void pickCamera() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", "New Picture");
        contentValues.put("description", "From Camera");
        uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", uri), pickCode);
    }

    /**
     * Writes the picked photo to .TempS/TempS_100.png, the picture every editor works on, and
     * opens CropActivity on it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode > 3 || (requestCode >= 2 && data == null)) {
            return;
        }
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(requestCode >= 2 ? data.getData() : uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            File folder = new File((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getExternalFilesDir(null) : Environment.getExternalStorageDirectory())
                    + "/Android/data/" + getPackageName() + "/.TempS/");
            folder.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(folder, "TempS_100.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            startActivity(new Intent(this, CropActivity.class).putExtra("requestCode", requestCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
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
