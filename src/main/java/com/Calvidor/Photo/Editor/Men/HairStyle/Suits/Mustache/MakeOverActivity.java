/*
 * Builds an edited image: a sticker bitmap taken from Accessories.bmap or MakeOver.bmap, chosen by
 * the "acc" extra, is shown over a base image read from a PNG in the .TempS folder, and the user
 * can fade, mirror and recolor the sticker. Saving renders the whole frame layout into one bitmap
 * and writes it as TempS_101.png. It then sets the static flag1, so later instances read that file
 * instead of TempS_100.png, and returns to the screen named by "acc". createImageFromBitmap1
 * reports success only through savedOk, which the save handler reads right after the call. Reads
 * and writes build the folder path the same way: from the app's external files dir on Android Q
 * and later, and from the storage root before that.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.Accessories;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.ColorAdapter1;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Editor screen that lays a sticker over a base image and saves the flattened result as a temp PNG
 * for Accessories or MakeOver. The static field holds the most recently created instance until it is destroyed.
 */
public class MakeOverActivity extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy only when it still points at the instance being
     * destroyed, so destroying an older instance does not clear a newer one.
     */
    public static MakeOverActivity makeOverActivity;

    /**
     * Passed to ColorAdapter1 with mode 2 when pos is 1; skinColors below is passed with mode 3
     * when pos is 2.
     */
    public Integer[] imagesColors = {R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11, R.drawable.c12, R.drawable.c13, R.drawable.c14, R.drawable.c15, R.drawable.c16, R.drawable.c17, R.drawable.c18, R.drawable.c19, R.drawable.c20, R.drawable.c21, R.drawable.c22, R.drawable.c23, R.drawable.c24, R.drawable.c25, R.drawable.c26, R.drawable.c27, R.drawable.c28, R.drawable.c29, R.drawable.c30};
    public Integer[] skinColors = {R.drawable.cs1, R.drawable.cs2, R.drawable.cs3, R.drawable.cs4, R.drawable.cs5, R.drawable.cs6, R.drawable.cs7, R.drawable.cs8, R.drawable.cs9, R.drawable.cs10, R.drawable.cs11, R.drawable.cs12, R.drawable.cs13, R.drawable.cs14, R.drawable.cs15, R.drawable.cs16};
    /**
     * Only flagf gets the initializer, so flag starts false and the first tap on the color button
     * shows the list. flagf tracks which flip icon is showing, not the sticker's real orientation.
     */
    public boolean flag, flagf = true;
    public ImageView backGround, stickerImgMu, color, flip;
    public ProgressDialog dialog;
    public InterstitialAd interstitial;
    public SeekBar opacity;
    public RelativeLayout moRec2;
    public RecyclerView recColor;
    public LinearLayout save, cancle;
    /**
     * pos comes from the "acc" extra and pos1 from the "isTatto" extra; both default to 0 when the
     * extra is absent.
     */
    public int pos, pos1;
    public Dialog settingsDialog;
    /**
     * Static, so it outlives any single instance for the life of the process; this class only ever
     * sets it to 1, at a successful save.
     */
    public static int flag1 = 0;
    public FrameLayout framemu, load_FB_AdMob_ad;
    public ImageView imgEd;
    public InterstitialAd interstitial_mid;
    /**
     * Cleared at the start of each createImageFromBitmap1 call and set only after the file has
     * been written and closed.
     */
    private boolean savedOk;

    /**
     * preScale(-1, 1) negates x, so createBitmap returns a left-right mirror of the full source at
     * the same size, with filtering on.
     */
    private Bitmap flipImage(Bitmap src) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Returns null until onCreate has run at least once, and again once that instance is destroyed.
     */
    public static MakeOverActivity getInstance() {

        return makeOverActivity;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_over2);
        makeOverActivity = MakeOverActivity.this;
        this.dialog = new ProgressDialog(MakeOverActivity.this);
        imgEd = (ImageView) findViewById(R.id.moImg);
        this.stickerImgMu = (ImageView) findViewById(R.id.moStickerImg);
        this.save = (LinearLayout) findViewById(R.id.mosave);
        this.framemu = (FrameLayout) findViewById(R.id.moframeLay);
        this.opacity = (SeekBar) findViewById(R.id.moOpacity);
        this.color = (ImageView) findViewById(R.id.mo_color_seek_bar);
        this.flip = (ImageView) findViewById(R.id.moFlip1);
        this.cancle = (LinearLayout) findViewById(R.id.mocancle);
        this.moRec2 = (RelativeLayout) findViewById(R.id.moRec2);
        this.recColor = (RecyclerView) findViewById(R.id.moRecColor);


        // Only pos 1 (Accessories) and pos 2 (MakeOver) load images. Any other value leaves both
        // image views as the layout defines them.
        Intent intent = getIntent();
        // With the default 0, no image is loaded here, and the save, cancel, back and color-list
        // actions below all do nothing because each is gated on pos 1 or 2.
        pos = intent.getIntExtra("acc", 0);
        pos1 = intent.getIntExtra("isTatto", 0);
        Bitmap bitMap = null;
        if (pos == 1 || pos == 2) {
            if (pos == 1 && Accessories.bmap != null) {
                stickerImgMu.setImageBitmap(Accessories.bmap);
            }
            if (pos == 2 && MakeOver.bmap != null) {
                stickerImgMu.setImageBitmap(MakeOver.bmap);
            }

            // After a save in any earlier instance, the base image is that saved composite
            // (TempS_101) rather than TempS_100, so edits stack on each other. A file that fails
            // to decode returns null and leaves the layout's image in place.
            if (MakeOverActivity.flag1 == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    bitMap = getBitmap1(getExternalFilesDir(null) + "/" + "Android/data/" + getApplicationContext().getPackageName() + "/" + ".TempS/TempS_101.png");
                    if (bitMap != null) {
                        imgEd.setImageBitmap(bitMap);
                    }
                } else {
                    bitMap = getBitmap1(Environment.getExternalStorageDirectory() + "/" + "Android/data/" + getApplicationContext().getPackageName() + "/" + ".TempS/TempS_101.png");
                    if (bitMap != null) {
                        imgEd.setImageBitmap(bitMap);
                    }
                }
            } else {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    bitMap = getBitmap1(getExternalFilesDir(null) + "/" + "Android/data/" + getApplicationContext().getPackageName() + "/" + ".TempS/TempS_100.png");
                    if (bitMap != null) {
                        imgEd.setImageBitmap(bitMap);
                    }
                } else {
                    bitMap = getBitmap1(Environment.getExternalStorageDirectory() + "/" + "Android/data/" + getApplicationContext().getPackageName() + "/" + ".TempS/TempS_100.png");
                    if (bitMap != null) {
                        imgEd.setImageBitmap(bitMap);
                    }
                }

            }

        }

        // Values other than 3 or 4 leave the color button as the layout sets it.
        if (pos1 == 3) {
            this.color.setVisibility(View.VISIBLE);
        } else if (pos1 == 4) {
            this.color.setVisibility(View.GONE);
        }

        this.stickerImgMu.setOnTouchListener(new Touch());
        this.save.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                if (MakeOverActivity.this.framemu != null) {
                    if (pos == 1 || pos == 2) {
                        View rl = framemu;
                        // Captures the base image and the sticker together, at the sticker's
                        // current position and alpha, at the frame's current pixel size.
                        Bitmap bitmap = getBitmapFromView(rl);

                        if (bitmap != null) {

                            // The method returns nothing, so the outcome is read from savedOk on
                            // the next line.
                            MakeOverActivity.this.createImageFromBitmap1(bitmap);
                            if (MakeOverActivity.this.savedOk) {
                                // Set after the write so the next instance reloads this save.
                                MakeOverActivity.flag1 = 1;
                                // Both pos values reach here, so the ternary picks Accessories for
                                // 1 and MakeOver for 2; this activity is not finished.
                                Intent intent = new Intent(MakeOverActivity.this, pos == 1 ? Accessories.class : MakeOver.class);
                                MakeOverActivity.this.startActivity(intent);
                            } else {
                                Toast.makeText(MakeOverActivity.this.getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    System.gc();

                }
            }
        });
        this.cancle.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                if (MakeOverActivity.this.pos == 1 || MakeOverActivity.this.pos == 2) {
                    // Leaves flag1 and the temp file untouched, so the next instance loads
                    // whichever base image flag1 already points at.
                    Intent in = new Intent(MakeOverActivity.this, MakeOverActivity.this.pos == 1 ? Accessories.class : MakeOver.class);
                    MakeOverActivity.this.startActivity(in);
                }

            }
        });
        this.opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            public void onStartTrackingTouch(SeekBar seekBar) {
            }


            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @SuppressLint({"Range"})
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user change alpha; progress set from code is ignored.
                if (fromUser) {
                    // Low values are clamped so the sticker never becomes fully invisible
                    if (progress >= 0 && progress <= 30) {
                        // For example, progress 20 gives 100/255, about 0.39 alpha, while progress
                        // 200 takes the else branch and gives 200/255, about 0.78.
                        MakeOverActivity.this.stickerImgMu.setAlpha(100.0f / 255.0f);
                    } else {
                        MakeOverActivity.this.stickerImgMu.setAlpha(((float) progress) / 255.0f);
                    }
                }

            }
        });


        this.color.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                // Toggles the color list's visibility on each tap, using flag as the record of the
                // current state.
                if (MakeOverActivity.this.flag) {
                    MakeOverActivity.this.recColor.setVisibility(View.GONE);
                    MakeOverActivity.this.flag = false;
                } else {
                    MakeOverActivity.this.recColor.setVisibility(View.VISIBLE);
                    MakeOverActivity.this.flag = true;
                }
                // Resets both button icons, undoing the highlighted flip icon a flip tap may have
                // set.
                MakeOverActivity.this.color.setImageResource(R.drawable.color_1);
                MakeOverActivity.this.flip.setImageResource(R.drawable.flip);
                // The layout manager and adapter are rebuilt on every tap, even a tap that hides
                // the list; orientation 0 is LinearLayoutManager.HORIZONTAL. For any pos other
                // than 1 or 2 the list keeps whatever adapter it had.
                if (MakeOverActivity.this.pos == 1) {
                    LinearLayoutManager hr = new LinearLayoutManager(getApplicationContext(), 0, false);
                    MakeOverActivity.this.recColor.setLayoutManager(hr);
                    RecyclerView.Adapter adapter = new ColorAdapter1(MakeOverActivity.this.getApplicationContext(), MakeOverActivity.this.imagesColors, 2);
                    MakeOverActivity.this.recColor.setAdapter(adapter);
                } else if (MakeOverActivity.this.pos == 2) {
                    LinearLayoutManager hr2 = new LinearLayoutManager(getApplicationContext(), 0, false);
                    MakeOverActivity.this.recColor.setLayoutManager(hr2);
                    RecyclerView.Adapter adapter2 = new ColorAdapter1(MakeOverActivity.this.getApplicationContext(), MakeOverActivity.this.skinColors, 3);
                    MakeOverActivity.this.recColor.setAdapter(adapter2);
                }

            }
        });
        this.flip.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                // Checked before the cast below, which would fail on a null drawable.
                if (MakeOverActivity.this.stickerImgMu.getDrawable() == null) {
                    Toast.makeText(MakeOverActivity.this.getApplicationContext(), "Please select image", Toast.LENGTH_SHORT).show();
                    return;
                }
                MakeOverActivity.this.color.setImageResource(R.drawable.color);
                if (MakeOverActivity.this.flagf) {
                    MakeOverActivity.this.flip.setImageResource(R.drawable.flip_1);
                    MakeOverActivity.this.flagf = false;
                } else {
                    MakeOverActivity.this.flip.setImageResource(R.drawable.flip);
                    MakeOverActivity.this.flagf = true;
                }
                // setImageBitmap, used in onCreate and on the next lines, leaves a BitmapDrawable,
                // which is what the cast expects. Each tap replaces the sticker with a mirrored
                // copy, so two taps restore the original orientation.
                if (((BitmapDrawable) MakeOverActivity.this.stickerImgMu.getDrawable()).getBitmap() != null) {
                    Bitmap bmPic = ((BitmapDrawable) MakeOverActivity.this.stickerImgMu.getDrawable()).getBitmap();
                    if (bmPic != null) {
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1, 1);
                        Bitmap dst = Bitmap.createBitmap(bmPic, 0, 0, bmPic.getWidth(), bmPic.getHeight(), matrix, true);
                        if (dst != null) {
                            MakeOverActivity.this.stickerImgMu.setImageBitmap(dst);

                        }
                    }
                }
            }
        });

    }


    /**
     * The whole bitmap is compressed in memory before any file is touched, so a failure while
     * compressing leaves the previous TempS_101.png intact. For PNG, Android ignores the quality
     * argument of 40.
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
            try {
                // The result of mkdirs is not checked; if the folder still does not exist,
                // createNewFile below throws and savedOk stays false.
                if (!f.exists())
                    f.mkdirs();
            } catch (Exception e) {

                e.printStackTrace();
            }
            String nomedia = fo + "TempS_101.png";
            File fnomedia = new File(nomedia);
            try {
                // Any earlier save is removed first, so the file always holds only the latest
                // composite.
                if (fnomedia.exists()) {
                    fnomedia.delete();
                }
                fnomedia.createNewFile();
                FileOutputStream fo1 = new FileOutputStream(fnomedia);
                try {
                    fo1.write(bytes.toByteArray());
                } finally {
                    // The stream is closed even when write throws; that exception then reaches the
                    // catch below and skips setting savedOk.
                    fo1.close();
                }
                savedOk = true;
                System.gc();
                System.gc();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes at half width and half height (inSampleSize 2), so a 2000x1500 file comes back as
     * 1000x750, a quarter of the pixels. On OutOfMemoryError or FileNotFoundException it retries
     * once with the same options and returns null if that also fails. A null path returns null
     * without any attempt.
     */
    public Bitmap getBitmap1(String path) {
        Bitmap cameraBitmap = null;
        if (path != null) {
            try {
                File file = new File(path);
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                bmOptions.inSampleSize = 2;
                cameraBitmap = Utils.decodeFile(file, bmOptions);

            } catch (OutOfMemoryError | FileNotFoundException oe) {
                try {
                    File file2 = new File(path);
                    BitmapFactory.Options bmOptions2 = new BitmapFactory.Options();
                    bmOptions2.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bmOptions2.inSampleSize = 2;
                    cameraBitmap = Utils.decodeFile(file2, bmOptions2);
                } catch (OutOfMemoryError | FileNotFoundException oe1) {
                    oe.printStackTrace();
                }
            }
        }
        return cameraBitmap;
    }


    public Bitmap getBitmapFromView(View view) {
        // The view must already be laid out with a nonzero size, because Bitmap.createBitmap
        // rejects a width or height of 0.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // Lays the view out again at its current bounds before drawing, so the canvas gets the
        // view and its children where they sit on screen.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * super is not called, so back never finishes this activity. It only opens Accessories when
     * pos is 1, or MakeOver when pos is 2.
     */
    public void onBackPressed() {

        if (pos == 1 || pos == 2) {
            startActivity(new Intent(MakeOverActivity.this, pos == 1 ? Accessories.class : MakeOver.class));
            System.gc();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        System.gc();
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // closed here.
        if (this.settingsDialog != null && this.settingsDialog.isShowing()) {
            this.settingsDialog.dismiss();
            this.settingsDialog.cancel();
        }
        // Dropping the sticker view reference lets the destroyed view tree be collected even while
        // the static instance field or other holders still reach this object.
        this.stickerImgMu = null;
        if (makeOverActivity == this) {
            makeOverActivity = null;
        }
    }
}
