package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.BackgroundAdapter;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.AutoResizeEditeText;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.DownloadProgressBar;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditTextLayout12;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.StickerImageView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.StickerTextView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Touch;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.erager.EraserActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import e.c.c.t.a;
import e.c.c.t.b_2;
import e.c.c.t.d_2;
import e.c.c.t.g_2;
import e.c.c.t.n;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Editing screen for the cut-out image. It offers the eraser, backgrounds, text and image
 * stickers, flip, opacity and saving. Each tool click switches which bottom panel is visible.
 */
public class BgEraser extends FragmentActivity implements EditTextLayout12.BottomSheetListener {

    /**
     * Refers to the most recently created instance and is replaced on every onCreate.
     */
    public static BgEraser bgEraser;
    public static File bgf;
    public static int currentColor;
    /**
     * Counts image stickers added in any instance. It is static, so it survives across instances
     * in the process.
     */
    public static int inc;
    public static File machostckrf;
    public static String path_bg;
    public static String path_machostckr;
    public static String path_txtstckr;
    public static File txtstckrf;
    public static int count = 0;
    public AutoResizeEditeText av_main;
    public Button b1;
    public Button b2;
    public RelativeLayout background1;
    public RelativeLayout background2;
    public RelativeLayout backgroundRel;
    public ImageView bg_Bg;
    public LinearLayout bg_back;
    public ImageView bg_bgColor;
    public ImageView bg_done;
    public ImageView bg_eraser;
    public LinearLayout bg_flip;
    public FrameLayout bg_frame0;
    public FrameLayout bg_frame011;
    public FrameLayout bg_frame1;
    public FrameLayout bg_frame11;
    public ImageView bg_image2;
    public ImageView bg_imge1;
    public ImageView bg_sticker;
    public ImageView bg_text;
    public Bitmap bmap_ers;
    public Bitmap bmpBgEraser;
    public ImageView bold;
    public Bundle bundle;
    public ImageView centerFormat;
    public ProgressDialog dialog;
    public EditTextLayout12 edTextView;
    public boolean flag1;
    public boolean flag2;
    public ImageView flipbgImg;
    public RecyclerView font_rec;
    public RecyclerView font_rec1;
    public ImageView img1;
    public ImageView img11;
    public ImageView img2;
    public ImageView img21;
    public ImageView img3;
    public ImageView img31;
    public ImageView img4;
    public ImageView img41;
    public ImageView imgBgR1;
    public ImageView imgBgR2;
    public ImageView imgBgR3;
    public ImageView imgStic;
    public Boolean isInternetPresent;
    public BorderView iv_border2;
    public ImageView iv_cancle2;
    public ImageView iv_delete2;
    public ImageView iv_rotate2;
    public ImageView iv_zoom2;
    public ImageView leftFormat;
    public LinearLayout lin2;
    public LinearLayout lin21;
    public ArrayList<String> listBackg;
    private ArrayList<String> listSticker;
    //Firebase analytics
    public FirebaseAnalytics mFirebaseAnalytics;
    public d_2 mRefBackg;
    private d_2 mRefMachoStckr;
    private d_2 mReftextStckr;
    public Matrix matrix;
    public PointF midPoint;
    public FrameLayout myFrame1;
    public SeekBar opacity;
    public RelativeLayout pbarLayBg;
    public RelativeLayout pbarLaySticker;
    public DownloadProgressBar prbarBg1;
    public DownloadProgressBar prbarSticker1;
    public RecyclerView recBg;
    public RecyclerView recl1;
    public RecyclerView recl2;
    public RecyclerView recyclerView;
    public ImageView rightFormat;
    public Matrix savedMatrix;
    public StickerImageView siv;
    public SeekBar sizeBar;
    public SeekBar sizeBar1;
    public PointF startPoint;
    /**
     * Twenty text-sticker slots. bg_text clicks fill them in order and never past index 19.
     */
    public StickerTextView[] stv;
    public StickerTextView text1, text2, text3, text4, text5, text6, text7, text8, text9, text10,
            text11, text12, text13, text14, text15, text16, text17, text18, text19, text20;
    public List<StickerTextView> tv_sticker;
    public LinearLayout txtRel;
    public RelativeLayout txtStckrRel;
    public FrameLayout txtSticFrame;
    public ImageView txt_color;
    public ImageView txt_font;
    public ImageView txt_format;
    public LinearLayout txt_format1;
    public ImageView txt_shadow;
    public ImageView txt_size;
    public ImageView underline;
    /**
     * Index of the slot in stv used for the next text sticker.
     */
    public int increase;
    public boolean listenerNotClicked;
    private boolean flag4;
    public List<StickerImageView> stickerImageViews;
    public Bitmap bmapSticker;
    public View.OnClickListener btnClickListener1, btnClickListener2, btnClickListener3, btnClickListener4,
            btnClickListener5, btnClickListener6, btnClickListener7, btnClickListener8,
            btnClickListener9, btnClickListener10, btnClickListener11, btnClickListener12,
            btnClickListener13, btnClickListener14, btnClickListener15, btnClickListener16;
    public View.OnClickListener mclick1;


    @Override
    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor", "ResourceType"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_eraser);
        bgEraser = this;

        // A single bundle, reused for every analytics event sent from this screen.
        bundle = new Bundle();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        dialog = new ProgressDialog(this);

        sizeBar = findViewById(R.id.sizeBar);
        sizeBar1 = findViewById(R.id.sizeBar1);
        bg_eraser = findViewById(R.id.bg_eraser);
        opacity = findViewById(R.id.seekbarbg);

        bg_Bg = findViewById(R.id.bg_bg);
        bg_bgColor = findViewById(R.id.bg_bgColor);
        bg_text = findViewById(R.id.bg_text);
        bg_sticker = findViewById(R.id.bg_sticker);
        bg_done = findViewById(R.id.bg_done);
        bg_flip = findViewById(R.id.flipbg);
        bg_back = findViewById(R.id.bg_back);

        bg_imge1 = findViewById(R.id.bg_Img1);
        bg_image2 = findViewById(R.id.bg_Img2);
        bg_frame0 = findViewById(R.id.bg_frame0);
        bg_frame1 = findViewById(R.id.bg_frame1);
        txtRel = findViewById(R.id.rel_txt);

        txt_color = findViewById(R.id.color_txt);
        txt_format = findViewById(R.id.format_txt);
        txt_font = findViewById(R.id.font_txt);
        txt_size = findViewById(R.id.size_txt);
        txt_shadow = findViewById(R.id.shadow_txt);
        rightFormat = findViewById(R.id.rightFormat);
        leftFormat = findViewById(R.id.leftFormat);
        centerFormat = findViewById(R.id.centerFormat);
        flipbgImg = findViewById(R.id.flipbgImg);
        bold = findViewById(R.id.bold);
        underline = findViewById(R.id.underline);

        font_rec = findViewById(R.id.font_rec);
        font_rec1 = findViewById(R.id.font_rec1);
        txt_format1 = findViewById(R.id.txt_format1);
        imgStic = findViewById(R.id.imgSticFrame);
        txtSticFrame = findViewById(R.id.txtSticFrame);
        background1 = findViewById(R.id.background1);
        background2 = findViewById(R.id.background2);
        myFrame1 = findViewById(R.id.myFrame1);
        bg_frame11 = findViewById(R.id.bg_frame11);
        pbarLayBg = findViewById(R.id.pbarLayBg);
        prbarBg1 = findViewById(R.id.prbarBg1);
        txtStckrRel = findViewById(R.id.txtStckrRel);
        backgroundRel = findViewById(R.id.backgroundRel);

        if (bmapSticker != null) {
            imgStic.setImageBitmap(bmapSticker);
        }

        // Drawing caches are turned on early so that later snapshots of these frames can use them.
        imgStic.buildDrawingCache();
        bg_frame1.setDrawingCacheEnabled(true);
        bg_frame11.setDrawingCacheEnabled(true);
        bg_frame0.setDrawingCacheEnabled(true);

        tv_sticker = new ArrayList<>();
        av_main = new AutoResizeEditeText(getApplicationContext());
        currentColor = ContextCompat.getColor(this, R.color.colorAccent);
        edTextView = new EditTextLayout12();
        iv_border2 = new BorderView(getApplicationContext());
        iv_cancle2 = new ImageView(getApplicationContext());
        iv_rotate2 = new ImageView(getApplicationContext());
        iv_zoom2 = new ImageView(getApplicationContext());
        iv_delete2 = new ImageView(getApplicationContext());

        iv_cancle2.setImageResource(R.drawable.textcancel);
        iv_rotate2.setImageResource(R.drawable.textexpand);
        iv_zoom2.setImageResource(R.drawable.textexpand);
        iv_delete2.setImageResource(R.drawable.textdelete);

        // Despite the names, recyclerView is the R.id.recBg view, while recBg is bound to
        // R.id.recyBg further down. The click handlers only hide recyclerView and fill recBg.
        recyclerView = findViewById(R.id.recBg);
        pbarLaySticker = findViewById(R.id.pbarLaySticker);
        prbarSticker1 = findViewById(R.id.prbarSticker1);

        // Captured once at creation. The click handlers check connectivity again through Utils on
        // each click.
        isInternetPresent = isConnectingToInternet();
        b1 = findViewById(R.id.txt_stckr);
        b2 = findViewById(R.id.macho_stckr);

        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);

        img11 = findViewById(R.id.img11);
        img21 = findViewById(R.id.img21);
        img31 = findViewById(R.id.img31);
        img41 = findViewById(R.id.img41);

        lin21 = findViewById(R.id.lin21);
        lin2 = findViewById(R.id.lin2);
        recl1 = findViewById(R.id.recl1);
        recl2 = findViewById(R.id.recl2);
        listSticker = new ArrayList<>();
        //database references for the stickers
        g_2 database = g_2.a();

        mReftextStckr = database.b("Stickers").b("TextSticker");
        mRefMachoStckr = database.b("Stickers").b("MachoSticker");


        // From Android Q on, the base is the app's external files directory. Before Q it is the
        // shared external storage root. With package com.x the result ends in
        // "/Android/data/com.x/.Text Sticker", under whichever base applies. The leading dot hides
        // these folders in usual file listings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path_txtstckr = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.Text Sticker";
            path_machostckr = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.Macho Sticker";
            path_bg = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.Background";
        } else {
            path_txtstckr = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.Text Sticker";
            path_machostckr = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.Macho Sticker";
            path_bg = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.Background";
        }

        // The path comes from string concatenation and is never null here, so the File is always
        // created.
        if (path_txtstckr != null) {
            txtstckrf = new File(path_txtstckr);
        }
        if (path_machostckr != null) {
            machostckrf = new File(path_machostckr);
        }

        //backgrounds
        imgBgR1 = findViewById(R.id.imgBgR1);
        bg_frame011 = findViewById(R.id.bg_frame01);
        imgBgR2 = findViewById(R.id.imgBgR2);
        imgBgR3 = findViewById(R.id.imgBgR3);
        // This is the grid that holds background thumbnails; it is a different view from
        // recyclerView above.
        recBg = (RecyclerView) findViewById(R.id.recyBg);

        if (path_bg != null) {
            bgf = new File(path_bg);
        }

        listBackg = new ArrayList<>();
        mRefBackg = g_2.a().b("Background");

        //Sticker text
        stv = new StickerTextView[20];

        stv[0] = text1;
        stv[1] = text2;
        stv[2] = text3;
        stv[3] = text4;
        stv[4] = text5;

        stv[5] = text6;
        stv[6] = text7;
        stv[7] = text8;
        stv[8] = text9;
        stv[9] = text10;

        stv[10] = text11;
        stv[11] = text12;
        stv[12] = text13;
        stv[13] = text14;
        stv[14] = text15;

        stv[15] = text16;
        stv[16] = text17;
        stv[17] = text18;
        stv[18] = text19;
        stv[19] = text20;

        // These views get the listener object that mclick1 refers to right now. Assigning mclick1
        // later does not reach views registered here.
        txt_color.setOnClickListener(mclick1);
        txt_format.setOnClickListener(mclick1);
        txt_font.setOnClickListener(mclick1);
        txt_size.setOnClickListener(mclick1);
        txt_shadow.setOnClickListener(mclick1);


        // GC hints run before a full-size bitmap is decoded. OutOfMemoryError is caught as well,
        // so the screen still opens with an empty image.
        try {
            System.gc();
            Runtime.getRuntime().gc();

            String path1;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // This is the same file that the opacity bar reloads at position 255.
                path1 = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png";
            } else {
                path1 = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png";
            }

            bmpBgEraser = getBitmap(path1);
            if (bmpBgEraser != null) {
                bg_image2.setImageBitmap(bmpBgEraser);
            }
        } catch (Exception | OutOfMemoryError e) {
            // the image stays empty when it cannot be loaded
        }

        matrix = new Matrix();
        savedMatrix = new Matrix();
        startPoint = new PointF();
        midPoint = new PointF();

        bg_image2.setOnTouchListener(new Touch());

        /*
         * This is to use the eraser functionality
         * */
        bg_eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txtStckrRel.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);

                // Each tool click sets its own "_1" icon and resets every other tool to its
                // default icon. This marks the active tool.
                bg_eraser.setImageResource(R.drawable.eraser_1);
                bg_Bg.setImageResource(R.drawable.bg);
                bg_bgColor.setImageResource(R.drawable.color);
                bg_text.setImageResource(R.drawable.text);
                bg_sticker.setImageResource(R.drawable.stickers);
                bg_done.setImageResource(R.drawable.done);

                txtStckrRel.setVisibility(View.GONE);
                backgroundRel.setVisibility(View.GONE);

                if (bg_image2 != null) {
                    // The view must already be laid out. A width or height of 0 makes createBitmap
                    // throw IllegalArgumentException.
                    bmap_ers = Bitmap.createBitmap(bg_image2.getWidth(), bg_image2.getHeight(), Bitmap.Config.ARGB_8888);
                    bg_image2.setDrawingCacheEnabled(true);
                    // bmap_ers is replaced at once by the view's drawing cache, so from here it
                    // refers to the cache bitmap, not the one allocated above.
                    bmap_ers = bg_image2.getDrawingCache();

                    Intent new_eribg = new Intent(getApplicationContext(), EraserActivity.class);
                    startActivity(new_eribg);

                }

            }
        });


        /*
         * This is for background
         * */
        bg_Bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bg_eraser.setImageResource(R.drawable.eraser);
                bg_Bg.setImageResource(R.drawable.bg_1);
                bg_bgColor.setImageResource(R.drawable.color);
                bg_text.setImageResource(R.drawable.text);
                bg_sticker.setImageResource(R.drawable.stickers);
                bg_done.setImageResource(R.drawable.done);

                txtStckrRel.setVisibility(View.GONE);
                background2.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);

                txt_format1.setVisibility(View.GONE);
                sizeBar1.setVisibility(View.GONE);
                sizeBar.setVisibility(View.GONE);
                font_rec.setVisibility(View.GONE);
                font_rec1.setVisibility(View.GONE);
                txtRel.setVisibility(View.GONE);

                backgroundRel.setVisibility(View.VISIBLE);


                // Background source rules. Online with a directory that holds files gives the
                // local list on white. Online with an empty directory or no directory fetches the
                // remote list and sets grey at once, before data arrives. Offline with a directory
                // gives the local list on white. Offline without one shows a toast on grey. A null
                // bgf skips everything.
                if (bgf != null) {

                    if (Utils.isConnectingToInternet(getApplicationContext())) {
                        if (bgf.isDirectory()) {

                            // This relies on listFiles returning an array. It returns null when
                            // the directory cannot be read.
                            if (bgf.listFiles().length > 0) {
                                final BackgroundAdapter mbgAdapter = new BackgroundAdapter(BgEraser.this, getListBg());
                                recBg.setAdapter(mbgAdapter);
                                GridLayoutManager backgroundLayout = new GridLayoutManager(getApplicationContext(), 3);
                                recBg.setLayoutManager(backgroundLayout);
                                recBg.setBackgroundColor(Color.parseColor("#ffffff"));
                            } else {

                                // The callback arrives later. listBackg is cleared on each
                                // delivery, so a repeated delivery replaces the list rather than
                                // appending to it. Each child value is converted to a String path.
                                mRefBackg.a(new n() {
                                    @Override
                                    public void onDataChange(a dataSnapshot) {
                                        listBackg.clear();
                                        Iterator it = dataSnapshot.a().iterator(); //it.next() will give each background

                                        while (it.hasNext()) {
                                            String bgPath = e.c.c.t.r.v0.l.a.b(((a) it.next()).a_4.g.getValue(),
                                                    String.class);
                                            listBackg.add(bgPath);

                                        }
                                        final BackgroundAdapter mbgAdapter = new BackgroundAdapter(BgEraser.this, listBackg);
                                        recBg.setAdapter(mbgAdapter);
                                        GridLayoutManager backgroundLayout = new GridLayoutManager(getApplicationContext(), 3);
                                        recBg.setLayoutManager(backgroundLayout);


                                    }

                                    @Override
                                    public void onCancelled(b_2 databaseError) {

                                    }
                                });
                                recBg.setBackgroundColor(Color.parseColor("#A5A4A4"));


                            }
                        } else {
                            mRefBackg.a(new n() {
                                @Override
                                public void onDataChange(a dataSnapshot) {
                                    listBackg.clear();
                                    Iterator it = dataSnapshot.a().iterator(); //it.next() will give each background

                                    while (it.hasNext()) {
                                        String bgPath = e.c.c.t.r.v0.l.a.b(((a) it.next()).a_4.g.getValue(),
                                                String.class);
                                        listBackg.add(bgPath);

                                    }
                                    final BackgroundAdapter mbgAdapter = new BackgroundAdapter(BgEraser.this, listBackg);
                                    recBg.setAdapter(mbgAdapter);
                                    GridLayoutManager backgroundLayout = new GridLayoutManager(getApplicationContext(), 3);
                                    recBg.setLayoutManager(backgroundLayout);


                                }

                                @Override
                                public void onCancelled(b_2 databaseError) {

                                }
                            });

                            recBg.setBackgroundColor(Color.parseColor("#A5A4A4"));

                        }
                    } else {
                        if (bgf.isDirectory()) {

                            final BackgroundAdapter mbgAdapter = new BackgroundAdapter(BgEraser.this, getListBg());
                            recBg.setAdapter(mbgAdapter);
                            GridLayoutManager backgroundLayout = new GridLayoutManager(getApplicationContext(), 3);
                            recBg.setLayoutManager(backgroundLayout);
                            recBg.setBackgroundColor(Color.parseColor("#FFFFFF"));

                        } else {
                            recBg.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            Toast.makeText(BgEraser.this, "Connect to internet to get more background", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // These listeners are registered again on every background click.
                // setOnClickListener replaces the previous one, so they do not stack.
                imgBgR1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bg_frame011.setVisibility(View.GONE);
                        bg_frame1.setBackground(getResources().getDrawable(R.drawable.background_a));
                        backgroundRel.setVisibility(View.GONE);
                        background2.setVisibility(View.VISIBLE);
                    }
                });

                imgBgR2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bg_frame011.setVisibility(View.GONE);
                        bg_frame1.setBackground(getResources().getDrawable(R.drawable.background_b));
                        backgroundRel.setVisibility(View.GONE);
                        background2.setVisibility(View.VISIBLE);
                    }
                });

                imgBgR3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bg_frame1.setBackground(getResources().getDrawable(R.drawable.background_c));
                        bg_frame011.setVisibility(View.GONE);

                        backgroundRel.setVisibility(View.GONE);
                        background2.setVisibility(View.VISIBLE);
                    }
                });

            }
        });

        bg_flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flipping needs an image. flag4 only alternates the flip icon between its two
                // states, and only while an image is present.
                if (bg_image2.getDrawable() == null) {
                    Toast.makeText(getApplicationContext(), "Please select image", Toast.LENGTH_SHORT).show();
                } else {

                    if (flag4 == true) {
                        flipbgImg.setImageResource(R.drawable.flipf_1);
                        flag4 = false;
                    } else {
                        flipbgImg.setImageResource(R.drawable.flipf);
                        flag4 = true;
                    }

                    try {

                        if (bg_image2.getDrawable() == null) {
                            Toast.makeText(getApplicationContext(), "Please select image", Toast.LENGTH_SHORT).show();
                        }

                        {
                            // Only BitmapDrawable content can be flipped. Any other drawable type
                            // throws ClassCastException, which is not caught here.
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) bg_image2.getDrawable();
                            BitmapDrawable bitmapDrawable2 = bitmapDrawable;
                            if (bitmapDrawable2.getBitmap() != null) {
                                bg_image2.setImageBitmap(flipImage(bitmapDrawable2.getBitmap()));
                            }
                        }

                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                    }
                }

            }
        });

        //Opacity - change the transparency of the frame
        opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress at or below 30 uses a fixed alpha of about 0.39 (100/255), so the image
                // never fades further than that. Positions from 31 to 254 map linearly, e.g. 128
                // gives 128 / 255 ≈ 0.50.
                if (progress <= 30)
                    bg_image2.setAlpha(0.39215687f);
                else if (progress == 255) {
                    // At 255 the alpha is left untouched, so it keeps the value set at the last
                    // other position, e.g. 254/255. The bitmap is reloaded from TempS_100.png,
                    // which replaces the shown image and drops any flip applied earlier.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        bg_image2.setImageBitmap(
                                getBitmap(getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100" + ".png"));
                    else
                        bg_image2.setImageBitmap(getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100" + ".png"));
                } else
                    bg_image2.setAlpha(progress / (float) 255);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        /*
         * Add stickers/text on the frame img
         * */

        bg_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                flag1 = true;

                txtRel.setVisibility(View.VISIBLE);
                font_rec.setVisibility(View.GONE);
                font_rec1.setVisibility(View.GONE);
                backgroundRel.setVisibility(View.GONE);
                sizeBar.setVisibility(View.GONE);
                sizeBar1.setVisibility(View.GONE);
                txtStckrRel.setVisibility(View.GONE);

                background2.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

                bg_eraser.setImageResource(R.drawable.eraser);
                bg_Bg.setImageResource(R.drawable.bg);
                bg_bgColor.setImageResource(R.drawable.color);
                bg_text.setImageResource(R.drawable.text_1);
                bg_sticker.setImageResource(R.drawable.stickers);
                bg_done.setImageResource(R.drawable.done);

                // The first text click uses slot 0 without advancing. Every later click advances
                // increase and the static count together before the slot is used.
                if (listenerNotClicked) {
                    count++;
                    increase++;

                } else {
                    listenerNotClicked = true;
                }

                // no free slot left for another text sticker
                if (increase >= stv.length) {
                    Toast.makeText(getApplicationContext(), "Text sticker over", Toast.LENGTH_SHORT).show();
                    return;
                }

                stv[increase] = new StickerTextView(BgEraser.this);
                bg_frame11.addView(stv[increase]);
                tv_sticker.add(stv[increase]);

                // Slot i is wired to btnClickListener(i + 1). The listener is read at this moment,
                // so assigning that field later does not reach a sticker that already exists.
                if (increase == 0) {
                    stv[increase].setOnClickListener(btnClickListener1);
                } else if (increase == 1) {
                    stv[increase].setOnClickListener(btnClickListener2);
                } else if (increase == 2) {
                    stv[increase].setOnClickListener(btnClickListener3);
                } else if (increase == 3) {
                    stv[increase].setOnClickListener(btnClickListener4);
                } else if (increase == 4) {
                    stv[increase].setOnClickListener(btnClickListener5);
                } else if (increase == 5) {
                    stv[increase].setOnClickListener(btnClickListener6);
                } else if (increase == 6) {
                    stv[increase].setOnClickListener(btnClickListener7);
                } else if (increase == 7) {
                    stv[increase].setOnClickListener(btnClickListener8);
                } else if (increase == 8) {
                    stv[increase].setOnClickListener(btnClickListener9);
                } else if (increase == 9) {
                    stv[increase].setOnClickListener(btnClickListener10);
                } else if (increase == 10) {
                    stv[increase].setOnClickListener(btnClickListener11);
                } else if (increase == 11) {
                    stv[increase].setOnClickListener(btnClickListener12);
                } else if (increase == 12) {
                    stv[increase].setOnClickListener(btnClickListener13);
                } else if (increase == 13) {
                    stv[increase].setOnClickListener(btnClickListener14);
                } else if (increase == 14) {
                    stv[increase].setOnClickListener(btnClickListener15);
                } else if (increase == 15) {
                    stv[increase].setOnClickListener(btnClickListener16);
                } else if (increase == 16) {
                    stv[increase].setOnClickListener(btnClickListener17);
                } else if (increase == 17) {
                    stv[increase].setOnClickListener(btnClickListener18);
                } else if (increase == 18) {
                    stv[increase].setOnClickListener(btnClickListener19);
                } else if (increase == 19) {
                    stv[increase].setOnClickListener(btnClickListener20);
                } else {
                    Toast.makeText(getApplicationContext(), "Text sticker over", Toast.LENGTH_SHORT).show();
                }

            }
        });


        bg_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag2 alternates on each sticker click. The panels below are hidden either way.
                if (flag2) {
                    flag2 = false;

                } else {
                    txtRel.setVisibility(View.GONE);
                    sizeBar.setVisibility(View.GONE);
                    flag2 = true;
                }
                backgroundRel.setVisibility(View.GONE);
                txtStckrRel.setVisibility(View.VISIBLE);
                font_rec.setVisibility(View.GONE);
                font_rec1.setVisibility(View.GONE);
                background2.setVisibility(View.GONE);
                txtRel.setVisibility(View.GONE);
                txt_format1.setVisibility(View.GONE);
                sizeBar1.setVisibility(View.GONE);
                sizeBar.setVisibility(View.GONE);

                bg_eraser.setImageResource(R.drawable.eraser);
                bg_Bg.setImageResource(R.drawable.bg);
                bg_bgColor.setImageResource(R.drawable.color);
                bg_text.setImageResource(R.drawable.text);
                bg_sticker.setImageResource(R.drawable.stickers_1);
                bg_done.setImageResource(R.drawable.done);


                recyclerView.setVisibility(View.GONE);

                lin2.setVisibility(View.VISIBLE);
                lin21.setVisibility(View.GONE);

                recl1.setVisibility(View.VISIBLE);
                recl2.setVisibility(View.GONE);
                recl1.setBackgroundColor(Color.parseColor("#000000"));

                img1.setImageResource(R.drawable.textsticker_a);
                img2.setImageResource(R.drawable.textsticker_b);
                img3.setImageResource(R.drawable.textsticker_c);
                img4.setImageResource(R.drawable.textsticker_d);


                // Text sticker source rules follow the background ones: local files when the
                // directory has entries, otherwise a remote fetch on grey. Offline without a
                // directory shows only a toast.
                if (txtstckrf != null) {


                    if (Utils.isConnectingToInternet(getApplicationContext())) {

                        siv = new StickerImageView(getApplicationContext());

                        if (txtstckrf.isDirectory()) {

                            // This local count shadows the static field count; the field is not
                            // changed here.
                            int count = txtstckrf.listFiles().length;

                            if (count > 0) {
                                recl1.setVisibility(View.VISIBLE);
                                recl2.setVisibility(View.GONE);
                                GridLayoutManager txtSticLayout = new GridLayoutManager(getApplicationContext(), 4);

                                recl1.setLayoutManager(txtSticLayout);
                                // Adapter type 1 is passed for text stickers and type 2 for macho
                                // stickers below.
                                StickerAdapter nStAd = new StickerAdapter(BgEraser.this, getListTextSticker(), 1);
                                recl1.setAdapter(nStAd);
                                txtStckrRel.setVisibility(View.VISIBLE);
                                recl1.setBackgroundColor(Color.parseColor("#000000"));
                            } else {
                                mReftextStckr.a(new n() {
                                    @Override
                                    public void onDataChange(a dataSnapshot) {
                                        listSticker.clear();
                                        // listSticker is shared by the text and macho fetches.
                                        // Each callback clears it before refilling, so whichever
                                        // delivery comes last decides its content.
                                        Iterator it = dataSnapshot.a().iterator();
                                        while (it.hasNext()) {
                                            String stPath = e.c.c.t.r.v0.l.a.b(((a) it.next()).a_4.g.getValue(),
                                                    String.class);
                                            listSticker.add(stPath);

                                        }
                                        GridLayoutManager txtStickerLay = new GridLayoutManager(getApplicationContext(), 4);
                                        recl1.setLayoutManager(txtStickerLay);
                                        StickerAdapter stickerAdapter = new StickerAdapter(BgEraser.this, listSticker, 1);
                                        recl1.setAdapter(stickerAdapter);

                                    }

                                    @Override
                                    public void onCancelled(b_2 databaseError) {

                                    }
                                });
                                recl1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            mReftextStckr.a(new n() {
                                @Override
                                public void onDataChange(a dataSnapshot) {
                                    listSticker.clear();
                                    Iterator it = dataSnapshot.a().iterator();
                                    while (it.hasNext()) {
                                        String stPath = e.c.c.t.r.v0.l.a.b(((a) it.next()).a_4.g.getValue(),
                                                String.class);
                                        listSticker.add(stPath);

                                    }
                                    GridLayoutManager txtStickerLay = new GridLayoutManager(getApplicationContext(), 4);
                                    recl1.setLayoutManager(txtStickerLay);
                                    StickerAdapter stickerAdapter = new StickerAdapter(BgEraser.this, listSticker, 1);
                                    recl1.setAdapter(stickerAdapter);

                                }

                                @Override
                                public void onCancelled(b_2 databaseError) {

                                }
                            });
                            recl1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else {

                        if (txtstckrf.isDirectory()) {
                            recl1.setVisibility(View.VISIBLE);
                            recl2.setVisibility(View.GONE);
                            GridLayoutManager txtSticLayout = new GridLayoutManager(getApplicationContext(), 4);

                            recl1.setLayoutManager(txtSticLayout);
                            StickerAdapter nStAd = new StickerAdapter(BgEraser.this, getListTextSticker(), 1);
                            recl1.setAdapter(nStAd);
                            txtStckrRel.setVisibility(View.VISIBLE);
                            recl1.setBackgroundColor(Color.parseColor("#000000"));
                        } else {
                            Toast.makeText(getApplicationContext(), "Connect to internet to get more text stickers", Toast.LENGTH_SHORT).show();

                        }
                    }
                }

                // Each preset button adds a new StickerImageView to bg_frame11 and records it in
                // stickerImageViews, which saving walks to hide controls. It then closes the
                // sticker panel and counts the sticker in inc. All of them use the owner id
                // "onex".
                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        StickerImageView nStickerView = new StickerImageView(getApplicationContext());
                        nStickerView.setOwnerId("onex");
                        nStickerView.setImageResource(R.drawable.textsticker_a);
                        bg_frame11.addView(nStickerView);
                        stickerImageViews.add(nStickerView);
                        txtStckrRel.setVisibility(View.GONE);
                        background2.setVisibility(View.VISIBLE);
                        inc++;
                    }
                });

                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        StickerImageView nStickerView = new StickerImageView(getApplicationContext());
                        nStickerView.setOwnerId("onex");
                        nStickerView.setImageResource(R.drawable.textsticker_b);
                        bg_frame11.addView(nStickerView);
                        stickerImageViews.add(nStickerView);
                        txtStckrRel.setVisibility(View.GONE);
                        background2.setVisibility(View.VISIBLE);
                        inc++;
                    }
                });

                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        StickerImageView nStickerView = new StickerImageView(getApplicationContext());
                        nStickerView.setOwnerId("onex");
                        nStickerView.setImageResource(R.drawable.textsticker_c);
                        bg_frame11.addView(nStickerView);
                        stickerImageViews.add(nStickerView);
                        txtStckrRel.setVisibility(View.GONE);
                        background2.setVisibility(View.VISIBLE);
                        inc++;
                    }
                });

                img4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        StickerImageView nStickerView = new StickerImageView(getApplicationContext());
                        nStickerView.setOwnerId("onex");
                        nStickerView.setImageResource(R.drawable.textsticker_d);
                        bg_frame11.addView(nStickerView);
                        stickerImageViews.add(nStickerView);
                        txtStckrRel.setVisibility(View.GONE);
                        background2.setVisibility(View.VISIBLE);
                        inc++;
                    }
                });


                // b1 is registered again on every sticker button click, replacing its previous
                // listener. Its own click registers img1..img4 again with the same behaviour as
                // above.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        img1.setImageResource(R.drawable.textsticker_a);
                        img2.setImageResource(R.drawable.textsticker_b);
                        img3.setImageResource(R.drawable.textsticker_c);
                        img4.setImageResource(R.drawable.textsticker_d);

                        recl1.setVisibility(View.VISIBLE);
                        lin2.setVisibility(View.VISIBLE);
                        recl1.setBackgroundColor(Color.parseColor("#000000"));
                        recl2.setVisibility(View.GONE);
                        lin21.setVisibility(View.GONE);

                        if (txtstckrf != null) {

                            if (Utils.isConnectingToInternet(getApplicationContext())) {

                                siv = new StickerImageView(getApplicationContext());

                                // The order here is inverted compared with the outer handler. When
                                // there is no directory, the stickers are fetched first.
                                if (!txtstckrf.isDirectory()) {

                                    mReftextStckr.a(new n() {
                                        @Override
                                        public void onDataChange(a dataSnapshot) {
                                            listSticker.clear();
                                            Iterator it = dataSnapshot.a().iterator();

                                            while (it.hasNext()) {
                                                String stPath = e.c.c.t.r.v0.l.a.b(((a) it.next()).a_4.g.getValue(),
                                                        String.class);
                                                listSticker.add(stPath);

                                            }
                                            GridLayoutManager mStickerLay = new GridLayoutManager(getApplicationContext(), 4);
                                            recl1.setLayoutManager(mStickerLay);
                                            StickerAdapter stickerAdapter = new StickerAdapter(BgEraser.this, listSticker, 1);
                                            recl1.setAdapter(stickerAdapter);

                                        }

                                        @Override
                                        public void onCancelled(b_2 databaseError) {

                                        }
                                    });

                                    recl1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                } else {
                                    // A directory with no files does nothing online, so the grid
                                    // keeps its previous adapter.
                                    if (txtstckrf.listFiles().length > 0) {
                                        StickerAdapter nStAd = new StickerAdapter(BgEraser.this, getListTextSticker(), 1);
                                        recl1.setAdapter(nStAd);
                                        recl1.setBackgroundColor(Color.parseColor("#000000"));
                                    }
                                }
                            } else {

                                if (!txtstckrf.isDirectory()) {
                                    recl1.setBackgroundColor(Color.parseColor("#969292"));

                                    Toast.makeText(getApplicationContext(), "Connect to internet to get more text stickers", Toast.LENGTH_SHORT).show();
                                } else {
                                    recl1.setVisibility(View.VISIBLE);
                                    recl2.setVisibility(View.GONE);
                                    GridLayoutManager mStickerLay = new GridLayoutManager(getApplicationContext(), 4);
                                    recl1.setLayoutManager(mStickerLay);
                                    StickerAdapter stickerAdapter = new StickerAdapter(BgEraser.this, getListTextSticker(), 1);
                                    recl1.setAdapter(stickerAdapter);

                                    recl1.setBackgroundColor(Color.parseColor("#000000"));
                                }
                            }
                        }

                        img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                StickerImageView nStickerView = new StickerImageView(getApplicationContext());
                                nStickerView.setOwnerId("onex");
                                nStickerView.setImageResource(R.drawable.textsticker_a);
                                bg_frame11.addView(nStickerView);
                                stickerImageViews.add(nStickerView);
                                txtStckrRel.setVisibility(View.GONE);
                                background2.setVisibility(View.VISIBLE);
                                inc++;
                            }
                        });

                        img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                StickerImageView nStickerView = new StickerImageView(getApplicationContext());
                                nStickerView.setOwnerId("onex");
                                nStickerView.setImageResource(R.drawable.textsticker_b);
                                bg_frame11.addView(nStickerView);
                                stickerImageViews.add(nStickerView);
                                txtStckrRel.setVisibility(View.GONE);
                                background2.setVisibility(View.VISIBLE);
                                inc++;
                            }
                        });

                        img3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                StickerImageView nStickerView = new StickerImageView(getApplicationContext());
                                nStickerView.setOwnerId("onex");
                                nStickerView.setImageResource(R.drawable.textsticker_c);
                                bg_frame11.addView(nStickerView);
                                stickerImageViews.add(nStickerView);
                                txtStckrRel.setVisibility(View.GONE);
                                background2.setVisibility(View.VISIBLE);
                                inc++;
                            }
                        });

                        img4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                StickerImageView nStickerView = new StickerImageView(getApplicationContext());
                                nStickerView.setOwnerId("onex");
                                nStickerView.setImageResource(R.drawable.textsticker_d);
                                bg_frame11.addView(nStickerView);
                                stickerImageViews.add(nStickerView);
                                txtStckrRel.setVisibility(View.GONE);
                                background2.setVisibility(View.VISIBLE);
                                inc++;
                            }
                        });
                    }
                });

                // The macho tab shows recl2 and lin21 and hides the text-sticker views. Otherwise
                // it applies the same source rules as the text tab, with adapter type 2.
                b2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        img11.setImageResource(R.drawable.machosticker_a);
                        img21.setImageResource(R.drawable.machosticker_b);
                        img31.setImageResource(R.drawable.machosticker_c);
                        img41.setImageResource(R.drawable.machosticker_d);

                        recl2.setVisibility(View.VISIBLE);
                        lin21.setVisibility(View.VISIBLE);

                        recl1.setVisibility(View.GONE);
                        lin2.setVisibility(View.GONE);

                        if (machostckrf != null) {

                            if (Utils.isConnectingToInternet(getApplicationContext())) {

                                siv = new StickerImageView(getApplicationContext());

                                if (machostckrf.isDirectory()) {

                                    // This local count shadows the static field count; the field
                                    // is not changed here.
                                    int count = machostckrf.listFiles().length;

                                    if (count > 0) {
                                        recl2.setVisibility(View.VISIBLE);
                                        recl1.setVisibility(View.GONE);
                                        GridLayoutManager machoSticLayout = new GridLayoutManager(getApplicationContext(), 4);
                                        recl2.setLayoutManager(machoSticLayout);

                                        StickerAdapter mStAd = new StickerAdapter(BgEraser.this, getListMachoSticker(), 2);
                                        recl2.setAdapter(mStAd);
                                        recl2.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                    } else {
                                        mRefMachoStckr.a(new n() {
                                            @Override
                                            public void onDataChange(a dataSnapshot) {
                                                listSticker.clear();
                                                Iterator it = dataSnapshot.a().iterator();

                                                while (it.hasNext()) {
                                                    String mcPath = e.c.c.t.r.v0.l.a.b(((a) it.next()).a_4.g.getValue(),
                                                            String.class);
                                                    listSticker.add(mcPath);

                                                }
                                                GridLayoutManager machoStickerLay = new GridLayoutManager(getApplicationContext(), 4);
                                                recl2.setLayoutManager(machoStickerLay);
                                                StickerAdapter mAdapter = new StickerAdapter(BgEraser.this, listSticker, 2);
                                                recl2.setAdapter(mAdapter);

                                            }

                                            @Override
                                            public void onCancelled(b_2 databaseError) {

                                            }
                                        });

                                        recl2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                    }
                                } else {
                                    mRefMachoStckr.a(new n() {
                                        @Override
                                        public void onDataChange(a dataSnapshot) {
                                            listSticker.clear();
                                            Iterator it = dataSnapshot.a().iterator();

                                            while (it.hasNext()) {
                                                String mcPath = e.c.c.t.r.v0.l.a.b(((a) it.next()).a_4.g.getValue(),
                                                        String.class);
                                                listSticker.add(mcPath);

                                            }
                                            GridLayoutManager machoStickerLay = new GridLayoutManager(getApplicationContext(), 4);
                                            recl2.setLayoutManager(machoStickerLay);
                                            StickerAdapter mAdapter = new StickerAdapter(BgEraser.this, listSticker, 2);
                                            recl2.setAdapter(mAdapter);

                                        }

                                        @Override
                                        public void onCancelled(b_2 databaseError) {

                                        }
                                    });

                                    recl2.setBackgroundColor(Color.parseColor("#A5A4A4"));


                                }
                            } else {

                                if (!machostckrf.isDirectory()) {
                                    recl1.setBackgroundColor(Color.parseColor("#969292"));
                                    Toast.makeText(getApplicationContext(), "Connect to internet to get more macho stickers", Toast.LENGTH_SHORT).show();
                                } else {
                                    recl2.setVisibility(View.VISIBLE);
                                    recl1.setVisibility(View.GONE);
                                    GridLayoutManager mSticLayout = new GridLayoutManager(getApplicationContext(), 4);
                                    recl2.setLayoutManager(mSticLayout);

                                    StickerAdapter mStickerAdapter = new StickerAdapter(BgEraser.this, getListMachoSticker(), 2);
                                    recl2.setAdapter(mStickerAdapter);
                                    recl2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                }


                            }
                        }

                        // Same as the text presets, but with the macho drawables. These stickers
                        // go into the same frame and list, and they raise the same inc counter.
                        img11.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                StickerImageView nStickerView = new StickerImageView(getApplicationContext());
                                nStickerView.setOwnerId("onex");
                                nStickerView.setImageResource(R.drawable.machosticker_a);
                                bg_frame11.addView(nStickerView);
                                stickerImageViews.add(nStickerView);
                                txtStckrRel.setVisibility(View.GONE);
                                background2.setVisibility(View.VISIBLE);
                                inc++;
                            }
                        });

                        img21.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                StickerImageView nStickerView = new StickerImageView(getApplicationContext());
                                nStickerView.setOwnerId("onex");
                                nStickerView.setImageResource(R.drawable.machosticker_b);
                                bg_frame11.addView(nStickerView);
                                stickerImageViews.add(nStickerView);
                                txtStckrRel.setVisibility(View.GONE);
                                background2.setVisibility(View.VISIBLE);
                                inc++;
                            }
                        });

                        img31.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                StickerImageView nStickerView = new StickerImageView(getApplicationContext());
                                nStickerView.setOwnerId("onex");
                                nStickerView.setImageResource(R.drawable.machosticker_c);
                                bg_frame11.addView(nStickerView);
                                stickerImageViews.add(nStickerView);
                                txtStckrRel.setVisibility(View.GONE);
                                background2.setVisibility(View.VISIBLE);
                                inc++;
                            }
                        });

                        img41.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                StickerImageView nStickerView = new StickerImageView(getApplicationContext());
                                nStickerView.setOwnerId("onex");
                                nStickerView.setImageResource(R.drawable.machosticker_d);
                                bg_frame11.addView(nStickerView);
                                stickerImageViews.add(nStickerView);
                                txtStckrRel.setVisibility(View.GONE);
                                background2.setVisibility(View.VISIBLE);
                                inc++;
                            }
                        });

                    }
                });

            }


        });



        /*
         * Save method
         * */

        bg_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same bundle is reused for every save click. putString overwrites the same
                // key each time.
                bundle.putString("BG_Eraser_Act", "BG_Eraser_Act");
                mFirebaseAnalytics.logEvent("BG_Eraser_Save_Btn", bundle);

                // Caching is enabled again before each snapshot.
                bg_frame0.setDrawingCacheEnabled(true);
                System.gc();
                Runtime.getRuntime().gc();

                backgroundRel.setVisibility(View.GONE);
                txtStckrRel.setVisibility(View.GONE);

                // Controls are hidden before the snapshot below is taken, so handles and borders
                // do not end up in the saved bitmap. Keep this before getBitmapFromView.
                for (StickerTextView stickerTextView : tv_sticker) {
                    stickerTextView.setControlItemsHidden(true);
                }

                for (StickerImageView stickerImageView : stickerImageViews) {
                    // This runs inc times for each image sticker. When inc is 0 the call is never
                    // made, so those stickers keep their controls in the snapshot.
                    for (int i = 0; i < inc; i++) {
                        stickerImageView.setControlItemsHidden(true);
                    }
                }

                bg_eraser.setImageResource(R.drawable.eraser);
                bg_Bg.setImageResource(R.drawable.bg);
                bg_bgColor.setImageResource(R.drawable.color);
                bg_text.setImageResource(R.drawable.text);
                bg_sticker.setImageResource(R.drawable.stickers);

                // Snapshot of the whole composition frame. SaveTask is started only for a non-null
                // bitmap. The drawing cache is destroyed only after the snapshot has been taken.
                Bitmap bm = getBitmapFromView(bg_frame0);
                if (bm != null) {
                    SaveTask saveTask = new SaveTask(BgEraser.this, bm);
                    saveTask.execute();
                }
                // destroyDrawingCache frees the cache but leaves caching enabled, which is why
                // each save enables it again above.
                bg_frame0.destroyDrawingCache();

                // Only these fields are cleared. bg_image2 still shows its own bitmap, and the
                // eraser button fills bmap_ers again on its next use.
                bmpBgEraser = null;
                bmap_ers = null;
            }
        });

        /*
         * To get back to the categories page
         */
        bg_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so it stays under the categories screen.
                Intent back = new Intent(BgEraser.this, CategoriesActivity.class);
                startActivity(back);
            }
        });

    }
}
