package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.ManStyle;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.ColorAdapter1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Sticker editor for ManStyle's picks (hair, mustache, beard, eyebrows, eyeballs): lays
 * ManStyle.bmapMu as a movable sticker over the working photo, with opacity, colour tint
 * (ColorAdapter1 mode 1) and flip, and saves the flattened result as .TempS/TempS_101.png for
 * ManStyle. The static field holds the most recently created instance until it is destroyed.
 */
public class MustacheActivity extends Activity {
    public static MustacheActivity mustacheActivity;

    /**
     * Palette passed to ColorAdapter1 with mode 1.
     */
    public Integer[] imagesColors = {R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11, R.drawable.c12, R.drawable.c13, R.drawable.c14, R.drawable.c15, R.drawable.c16, R.drawable.c17, R.drawable.c18, R.drawable.c19, R.drawable.c20, R.drawable.c21, R.drawable.c22, R.drawable.c23, R.drawable.c24, R.drawable.c25, R.drawable.c26, R.drawable.c27, R.drawable.c28, R.drawable.c29, R.drawable.c30};
    /**
     * flag is true while the colour list is visible and starts false. flagf starts true and tracks
     * which flip icon is shown.
     */
    public boolean flag, flagf = true;
    public ImageView stickerImgMu, color, flip;
    public SeekBar opacity;
    public RecyclerView recColor;
    public LinearLayout save, cancle;
    /**
     * Static, so it outlives this activity. It becomes 1 after a save, and ManStyle and later
     * instances then load TempS_101 instead of TempS_100. ManStyle sets it back to 0.
     */
    public static int flag1 = 0;
    public FrameLayout framemu;
    public ImageView imgEd;
    private boolean savedOk;

    /**
     * Returns null until onCreate has run at least once, and again once that instance is destroyed.
     */
    public static MustacheActivity getInstance() {

        return mustacheActivity;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mustache);
        mustacheActivity = MustacheActivity.this;
        imgEd = (ImageView) findViewById(R.id.muImg);
        this.stickerImgMu = (ImageView) findViewById(R.id.muStickerImg);
        this.save = (LinearLayout) findViewById(R.id.musave);
        this.framemu = (FrameLayout) findViewById(R.id.muframeLay);
        this.opacity = (SeekBar) findViewById(R.id.muOpacity);
        this.color = (ImageView) findViewById(R.id.mu_color);
        this.flip = (ImageView) findViewById(R.id.muFlip);
        this.cancle = (LinearLayout) findViewById(R.id.mucancle);
        this.recColor = (RecyclerView) findViewById(R.id.muRecColor);

        Bitmap bitMap = null;
        if (ManStyle.bmapMu != null) {
            stickerImgMu.setImageBitmap(ManStyle.bmapMu);
        }

        // After a save, reload the saved composite so edits build on each other, not on the
        // starting image.
        if (MustacheActivity.flag1 == 1) {
            // These paths must match the folder createImageFromBitmap1 writes. From Q on the base
            // is getExternalFilesDir, before Q it is the external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                bitMap = getBitmap1(getExternalFilesDir(null) + "/" + "Android/data/" + getApplicationContext().getPackageName() + "/" + ".TempS/TempS_101.png");
            } else {
                bitMap = getBitmap1(Environment.getExternalStorageDirectory() + "/" + "Android/data/" + getApplicationContext().getPackageName() + "/" + ".TempS/TempS_101.png");
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                bitMap = getBitmap1(getExternalFilesDir(null) + "/" + "Android/data/" + getApplicationContext().getPackageName() + "/" + ".TempS/TempS_100.png");
            } else {
                bitMap = getBitmap1(Environment.getExternalStorageDirectory() + "/" + "Android/data/" + getApplicationContext().getPackageName() + "/" + ".TempS/TempS_100.png");
            }
        }
        if (bitMap != null) {
            imgEd.setImageBitmap(bitMap);
        }

        this.stickerImgMu.setOnTouchListener(new Touch());
        this.save.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (MustacheActivity.this.framemu != null) {
                    // Draws framemu as it is now, so the sticker's position, alpha, tint and flip
                    // are baked into the saved image.
                    Bitmap bitmap = getBitmapFromView(framemu);

                    if (bitmap != null) {
                        MustacheActivity.this.createImageFromBitmap1(bitmap);
                        if (MustacheActivity.this.savedOk) {
                            // Set after the write so ManStyle and the next instance reload this save.
                            MustacheActivity.flag1 = 1;
                            Intent intent = new Intent(MustacheActivity.this, ManStyle.class);
                            MustacheActivity.this.startActivity(intent);
                        } else {
                            Toast.makeText(MustacheActivity.this.getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
                        }
                    }
                    System.gc();
                }
            }
        });
        this.cancle.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent in = new Intent(MustacheActivity.this, ManStyle.class);
                MustacheActivity.this.startActivity(in);
            }
        });
        this.opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @SuppressLint({"Range"})
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Alpha is progress / 255; low values are clamped so the sticker never becomes
                // fully invisible.
                if (fromUser) {
                    if (progress >= 0 && progress <= 30) {
                        MustacheActivity.this.stickerImgMu.setAlpha(100.0f / 255.0f);
                    } else {
                        MustacheActivity.this.stickerImgMu.setAlpha(((float) progress) / 255.0f);
                    }
                }
            }
        });

        this.color.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Each click toggles the list of c1-c30 swatches. A tap on a swatch tints
                // stickerImgMu through ColorAdapter1 mode 1.
                if (MustacheActivity.this.flag) {
                    MustacheActivity.this.recColor.setVisibility(View.GONE);
                    MustacheActivity.this.flag = false;
                } else {
                    MustacheActivity.this.recColor.setVisibility(View.VISIBLE);
                    MustacheActivity.this.flag = true;
                }
                MustacheActivity.this.color.setImageResource(R.drawable.color_1);
                MustacheActivity.this.flip.setImageResource(R.drawable.flip);
                // Orientation 0 is LinearLayoutManager.HORIZONTAL.
                LinearLayoutManager hr = new LinearLayoutManager(getApplicationContext(), 0, false);
                MustacheActivity.this.recColor.setLayoutManager(hr);
                RecyclerView.Adapter adapter = new ColorAdapter1(MustacheActivity.this.getApplicationContext(), MustacheActivity.this.imagesColors, 1);
                MustacheActivity.this.recColor.setAdapter(adapter);
            }
        });
        this.flip.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // There is nothing to flip until a sticker drawable is set.
                if (MustacheActivity.this.stickerImgMu.getDrawable() == null) {
                    Toast.makeText(MustacheActivity.this.getApplicationContext(), "Please select image", Toast.LENGTH_SHORT).show();
                    return;
                }
                MustacheActivity.this.color.setImageResource(R.drawable.color);
                if (MustacheActivity.this.flagf) {
                    MustacheActivity.this.flip.setImageResource(R.drawable.flip_1);
                    MustacheActivity.this.flagf = false;
                } else {
                    MustacheActivity.this.flip.setImageResource(R.drawable.flip);
                    MustacheActivity.this.flagf = true;
                }
                // setImageBitmap, the only way this class fills the view, gives a BitmapDrawable.
                Bitmap bmPic = ((BitmapDrawable) MustacheActivity.this.stickerImgMu.getDrawable()).getBitmap();
                if (bmPic != null) {
                    // A scale of -1 on x mirrors the sticker; applying it twice restores it.
                    Matrix matrix = new Matrix();
                    matrix.preScale(-1, 1);
                    Bitmap dst = Bitmap.createBitmap(bmPic, 0, 0, bmPic.getWidth(), bmPic.getHeight(), matrix, true);
                    if (dst != null) {
                        MustacheActivity.this.stickerImgMu.setImageBitmap(dst);
                    }
                }
            }
        });

    }

    /**
     * Writes the bitmap to .TempS/TempS_101.png, replacing any earlier file.
     */
    public void createImageFromBitmap1(Bitmap bitmap) {
        savedOk = false;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 40, bytes);
            String fo = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                fo = getExternalFilesDir(null) + "/" + "Android/data/" + getApplicationContext().getPackageName() + "/" + ".TempS/";
            } else {
                fo = Environment.getExternalStorageDirectory() + "/" + "Android/data/" + getApplicationContext().getPackageName() + "/" + ".TempS/";
            }
            File f = new File(fo);
            if (!f.exists())
                f.mkdirs();
            // This name must match the one onCreate and ManStyle read when flag1 is 1.
            File fnomedia = new File(fo + "TempS_101.png");
            try {
                if (fnomedia.exists()) {
                    fnomedia.delete();
                }
                fnomedia.createNewFile();
                FileOutputStream fo1 = new FileOutputStream(fnomedia);
                try {
                    fo1.write(bytes.toByteArray());
                } finally {
                    fo1.close();
                }
                savedOk = true;
                System.gc();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the file at half size on each side. Returns null for a null path, a missing file or
     * data that cannot be decoded.
     */
    public Bitmap getBitmap1(String path) {
        Bitmap cameraBitmap = null;
        if (path != null) {
            try {
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                bmOptions.inSampleSize = 2;
                cameraBitmap = Utils.decodeFile(new File(path), bmOptions);
            } catch (OutOfMemoryError | FileNotFoundException oe) {
                oe.printStackTrace();
            }
        }
        return cameraBitmap;
    }

    /**
     * The bitmap takes the view's current size, so the view must already be laid out.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Back returns to ManStyle without saving, as cancel does.
     */
    public void onBackPressed() {
        startActivity(new Intent(MustacheActivity.this, ManStyle.class));
        System.gc();
    }

    public void onDestroy() {
        super.onDestroy();
        System.gc();
        if (mustacheActivity == this) {
            mustacheActivity = null;
        }
    }
}
