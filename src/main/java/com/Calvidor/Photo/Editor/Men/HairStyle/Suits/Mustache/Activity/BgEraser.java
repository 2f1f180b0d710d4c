/*
 * Shows the cut-out image from TempS_100.png over a background frame, lets the user restyle it and
 * add text and image stickers, then renders the frame back into that same file. onCreate looks up
 * the views, loads the image and installs one listener per tool. onResume and onRestart reload the
 * file, so whatever was written there while another screen ran is shown on return. Sticker and
 * background lists come from local folders when they hold files, else from Firebase Realtime
 * Database; StickerAdapter shows an interstitial before DownloadTask stores a set as numbered
 * files. SaveTask writes the PNG on a worker thread, then opens CategoriesActivity.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.BackgroundAdapter;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.AppOpenManager;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.AutoResizeEditeText;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.DownloadProgressBar;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditTextLayout12;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.StickerImageView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.StickerTextView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Touch;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.erager.EraserActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Editing screen for the cut-out image. It offers the eraser, backgrounds, text and image
 * stickers, flip, opacity and saving. Each tool click switches which bottom panel is visible.
 * <p>
 * Text-sticker editing: every panel here edits only the sticker whose index is held in
 * increase. It hosts an array of sticker text views; the colour, shadow and font pickers always
 * act on the one that increase indexes. The text bottom sheet reports the entered text back
 * through onButtonClicked.
 * <p>
 * Most state is public or static so other code can reach it. The static fields outlive any single
 * instance and must be reset by hand if a fresh start is wanted.
 */
public class BgEraser extends FragmentActivity implements EditTextLayout12.BottomSheetListener {

    /**
     * Set to the newest instance in onCreate and returned by getInstance. StickerAdapter's tap
     * handler adds stickers through it. onDestroy does not clear it, so it keeps pointing at the
     * last instance created.
     */
    public static BgEraser bgEraser;
    /**
     * Folders for downloaded backgrounds, macho stickers and text stickers. onCreate builds them
     * from path_bg, path_machostckr and path_txtstckr, and onDestroy sets all three to null. The
     * panels test them for null before touching the disk.
     */
    public static File bgf, machostckrf, txtstckrf;
    /**
     * Starting colour of the background colour picker. onCreate resets it to colorAccent and each
     * OK in the picker stores the chosen colour, so reopening the picker on the same screen starts
     * from the last choice.
     */
    public static int currentColor;
    /**
     * Number of image stickers added; every built-in or downloaded sticker tap increments it.
     * bg_done uses it as a repeat count when hiding sticker controls. Being static, nothing here
     * resets it between instances.
     */
    public static int inc;
    /**
     * Set true when loadAd_newAd's interstitial arrives and false when loading fails.
     */
    public static boolean isAdLoading;
    /**
     * Incremented on each text click after the first. It is static and neither onCreate nor
     * onDestroy resets it.
     */
    public static int count = 0;
    public static int adcounter_Bg = 0;
    public static  InterstitialAd interstitial, interstitial_mid;
    public static  RewardedAd rewardedAd;
    public static Boolean adCheck = false;
    public static String AdHandleBgEraser1 = "true", AdHandleBgEraser2 = "true", AdHandleBgEraser3 = "true";
    public ImageView bold, underline, leftFormat, centerFormat, rightFormat;
    public Dialog settingsDialog;
    /**
     * Connectivity snapshot taken once in onCreate through isConnectingToInternet. The panels
     * check again through Utils each time they open.
     */
    public Boolean isInternetPresent;
    /**
     * Progress dialog shown while loadingAds waits for an interstitial. It is made non-cancelable
     * there and dismissed by the delayed runnable.
     */
    public ProgressDialog dialog;
    /**
     * Interstitial that gates sticker downloads; non-null means one is loaded and ready. It is
     * cleared after the ad is dismissed or fails to show, so each gated download needs a freshly
     * loaded ad.
     */
    public InterstitialAd download_interstitial;
    /**
     * Text stickers in creation order. bg_text adds each new view here after placing it in stv, so
     * the list's size equals the next free slot index. bg_done hides the controls of every entry
     * before capturing the frame.
     */
    public List<StickerTextView> tv_sticker;
    /**
     * Image stickers added to bg_frame11, in tap order. bg_done hides their controls before the
     * capture.
     */
    public List<StickerImageView> stickerImageViews = new ArrayList<>();
    /**
     * SaveTask's progress dialog, created in onPreExecute. It is closed in onPostExecute, or by
     * dismissProgressDialog during onDestroy.
     */
    public ProgressDialog p;
    public String TAG;
    //Firebase analytics
    public FirebaseAnalytics mFirebaseAnalytics;
    public String AdHandleBgEraser4="true",AdHandleBgEraser5="true";
    /**
     * One Bundle shared by every analytics event here. Keys put for one event stay in it, so later
     * events carry them too.
     */
    public Bundle bundle;
    public int activity_num=0;
    /**
     * Parent of the adaptive banner. getAdSize reads its width, so loadBanner assigns it before
     * asking for the size.
     */
    private FrameLayout adContainerView;
    public AdView adView;
    private AdView adaptive_adView;
    public FrameLayout load_FB_AdMob_ad;

   public RecyclerView recBg, recyclerView;
    /**
     * Points at the Background node. Each child holds one background image address as a string.
     */
    public DatabaseReference mRefBackg;
    private DatabaseReference mRefMachoStckr, mReftextStckr;
    /**
     * Text sticker addresses fetched from the TextSticker node. Adapters receive this same list
     * object, so clearing and refilling it on a later fetch changes what an existing adapter
     * holds.
     */
    private ArrayList<String> listSticker;
    /**
     * Background addresses from the Background node. Each fetch clears and refills it, and the
     * list is handed by reference to BackgroundAdapter.
     */
    public ArrayList<String> listBackg;
    /**
     * Blur radius for the shadow picker. It is read on each click, so a change only applies from
     * the next shadow swatch tapped. A value of 0 removes the shadow layer instead of drawing
     * one. Values of 0 or below are replaced with 200 when the shadow tab opens. After that it
     * follows the shadow seek bar's progress.
     */
    public int radius_shadow;
    /**
     * lin2 holds the four built-in text stickers and lin21 the four built-in macho stickers.
     * Switching sets shows one row and hides the other.
     */
    public LinearLayout lin2, lin21;
    /**
     * Panel holding the background choices. The background tool shows it and every other tool
     * hides it.
     */
    public RelativeLayout backgroundRel;
    public FrameLayout myFrame1;
    /**
     * bg_frame0 is the view rendered by bg_done, and bg_frame1 receives picked colours and
     * background drawables. bg_frame011 is hidden by the built-in background buttons and by the
     * colour picker. bg_frame11 is the parent every sticker is added to.
     */
    public FrameLayout bg_frame1, bg_frame0, bg_frame11, bg_frame011;
    public FrameLayout txtSticFrame;
   public ImageView img1, img2, img3, img4 , img11, img21, img31, img41, imgBgR1, imgBgR2, imgBgR3;
   public ImageView flipbgImg, bg_Bg, bg_sticker, bg_text, iv_rotate2, iv_delete2, imgStic;
   public LinearLayout bg_back, bg_flip;
   public AutoResizeEditeText av_main;
   /**
    * background2 is hidden while the background or sticker panel is open, and shown again when a
    * choice is made or the screen pauses.
    */
   public RelativeLayout background1, background2;
   /**
    * Reassigned with a new StickerImageView whenever a sticker panel is opened online. The view
    * made there is not added to any layout.
    */
   public StickerImageView siv;
   /**
    * One bottom-sheet fragment reused for every text sticker. bg_text shows it after creating each
    * new slot, and its result arrives in onButtonClicked.
    */
   public EditTextLayout12 edTextView;
    public LinearLayout txt_format1;
    public ImageView txt_font, txt_color, txt_size, txt_format, txt_shadow, bg_bgColor;
   public StickerTextView text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12, text13, text14, text15, text16, text17, text18, text19, text20;
   public BorderView iv_border2;
   public Button  b1, b2;
    public ImageView iv_cancle2,iv_zoom2;
    public RelativeLayout txtStckrRel;
    /**
     * Tracks which flip icon is shown. It toggles on every flip of a present image, so the icon
     * alternates between flipf_1 and flipf.
     */
    private boolean flag4 = true;
   /**
    * bmap_ers holds bg_image2's drawing cache, captured just before EraserActivity starts.
    * bmpBgEraser is the bitmap read from TempS_100.png in onCreate. bg_done sets both to null.
    */
   public Bitmap bmap_ers,bmpBgEraser;
    /**
     * Bitmap decoded from the tapped downloaded sticker file. Each tap overwrites it before
     * handing it to the new sticker view.
     */
    public Bitmap bmapSticker = null;
    /**
     * Text of the sticker last selected or created, copied from its tv_main. It is static, and
     * onDestroy sets it to null.
     */
    public static String txt_ed;
    public ImageView bg_done, bg_eraser, bg_imge1, bg_image2;
    /**
     * Twenty text-sticker slots. bg_text clicks fill them in order and never past index 19.
     * Indexed by increase, and by the fixed indices 0 to 19 in btnClickListener1 to
     * btnClickListener20. Firing a listener whose index is past the end throws
     * ArrayIndexOutOfBoundsException, and any use before assignment throws NullPointerException.
     */
   public StickerTextView[] stv;
   public  ImageView backGround;
   public DownloadProgressBar prbarBg1;
   public RelativeLayout pbarLayBg;
   public RelativeLayout pbarLaySticker;
    public DownloadProgressBar prbarSticker1;
    /**
     * Thirty swatch drawables for the text colour tab. The adapter position picks the colour, not
     * the drawable. Positions 0 and 1 use literal colours, and position n from 2 to 29 uses
     * R.color.c(n+1).
     */
    public Integer[] txtColor = new Integer[]{
            R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11, R.drawable.c12, R.drawable.c13, R.drawable.c14, R.drawable.c15, R.drawable.c16, R.drawable.c17, R.drawable.c18, R.drawable.c19, R.drawable.c20, R.drawable.c21, R.drawable.c22,
            R.drawable.c23, R.drawable.c24, R.drawable.c25, R.drawable.c26, R.drawable.c27, R.drawable.c28, R.drawable.c29, R.drawable.c30
    };
    /**
     * Thirteen swatches for the shadow tab. Position n applies R.color.c(n+1) as the shadow
     * colour, so positions 0 to 12 map to c1 to c13.
     */
    public Integer[] txtColor1 = new Integer[]{
            R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11, R.drawable.c12, R.drawable.c13
    };

    /**
     * Fourteen preview images for the font tab. RecyAdapter chooses the typeface by adapter
     * position 0 to 13, whatever drawable sits at that position.
     */
    public Integer[] imagesCol = new Integer[]{
            R.drawable.f15, R.drawable.f2,
            R.drawable.f9, R.drawable.f2, R.drawable.f16
            , R.drawable.f8, R.drawable.f1f,
            R.drawable.fg10, R.drawable.f4, R.drawable.f11, R.drawable.f12, R.drawable.f7, R.drawable.f3, R.drawable.f17

    };
   /**
    * Allocated in onCreate before bg_image2 gets its Touch listener.
    */
   public Matrix savedMatrix,matrix;
   public PointF startPoint, midPoint;
    /**
     * face1 is the typeface the font tab last created from an asset. face2 is the selected
     * sticker's typeface, read when bold is toggled.
     */
    public Typeface face1 = null;
    public Typeface face2 = null;

    /**
     * Absolute folder paths built in onCreate. StickerAdapter builds sticker file names from the
     * two sticker paths, and onDestroy sets all three to null.
     */
    public static String path_bg,path_machostckr,path_txtstckr;
   /**
    * opacity fades bg_image2, sizeBar sets the selected sticker's text size, and sizeBar1 sets
    * radius_shadow.
    */
   public SeekBar opacity, sizeBar, sizeBar1;
   public LinearLayout txtRel;
    /**
     * font_rec shows colour or shadow swatches and font_rec1 shows font previews for the text
     * tabs. recl1 and recl2 are the text and macho sticker grids.
     */
    public RecyclerView font_rec, font_rec1, recl1, recl2;
    /**
     * Index of the slot in stv used for the next text sticker, and of the sticker that the
     * format, colour and size actions apply to. It starts at 0, so stv[0] must exist before any
     * panel is used. It is read when a swatch is clicked, not when the row is bound, so changing
     * it retargets every existing row listener.
     */
    public int increase = 0;
    /**
     * False until the first text click, which keeps slot 0. That click sets it true and nothing
     * here resets it.
     */
    public boolean listenerNotClicked = false;
   /**
    * flag1 is set when the text tool opens, and flag2 flips on each sticker-tool click.
    */
   public  boolean flag1 = false, flag2 = false;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * Selects slot 0. increase must be set before stv[increase] is read, so txt_ed gets this
     * sticker's text. The next nineteen listeners differ only in the slot index, 1 to 19, and
     * bg_text binds each one to the view created in the matching slot.
     */
    public View.OnClickListener btnClickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 0;
            // Shows this sticker's control items; other stickers keep whatever control visibility
            // they had.
            stv[0].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 1;
            stv[1].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 2;
            stv[2].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener4 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 3;
            stv[3].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener5 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 4;
            stv[4].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener6 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 5;
            stv[5].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener7 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 6;
            stv[6].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener8 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 7;
            stv[7].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener9 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 8;
            stv[8].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener10 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 9;
            stv[9].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener11 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 10;
            stv[10].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener12 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 11;
            stv[11].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener13 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 12;
            stv[12].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener14 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 13;
            stv[13].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener15 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 14;
            stv[14].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener16 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 15;
            stv[15].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener17 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 16;
            stv[16].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener18 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 17;
            stv[17].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    public View.OnClickListener btnClickListener19 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 18;
            stv[18].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };
    /**
     * Last slot. bg_text clamps increase to 19, so no listener beyond this one is bound.
     */
    public View.OnClickListener btnClickListener20 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 19;
            stv[19].setControlItemsHidden(false);
            txt_ed = stv[increase].tv_main.getText().toString();
        }
    };

    // Alignment, underline and bold buttons of the text format panel
    public View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every case first resets all five buttons to their plain icons and then marks the
            // tapped one. So only one button looks selected, even though bold and underline are
            // toggles whose state lives in the sticker.
            switch (v.getId()) {
                case R.id.rightFormat:
                    rightFormat.setImageResource(R.drawable.rightalign_1);
                    leftFormat.setImageResource(R.drawable.leftalign);
                    centerFormat.setImageResource(R.drawable.centeralign);
                    underline.setImageResource(R.drawable.underline);
                    bold.setImageResource(R.drawable.bold);

                    // Gravity changes only the tv_main of the slot increase points to; other
                    // stickers keep their alignment.
                    stv[increase].tv_main.setGravity(Gravity.END);
                    break;
                case R.id.leftFormat:

                    rightFormat.setImageResource(R.drawable.rightalign);
                    leftFormat.setImageResource(R.drawable.leftalign_1);
                    centerFormat.setImageResource(R.drawable.centeralign);
                    underline.setImageResource(R.drawable.underline);
                    bold.setImageResource(R.drawable.bold);

                    stv[increase].tv_main.setGravity(Gravity.START);
                    break;
                case R.id.centerFormat:

                    rightFormat.setImageResource(R.drawable.rightalign);
                    leftFormat.setImageResource(R.drawable.leftalign);
                    centerFormat.setImageResource(R.drawable.centeralign_1);
                    underline.setImageResource(R.drawable.underline);
                    bold.setImageResource(R.drawable.bold);


                    stv[increase].tv_main.setGravity(Gravity.CENTER);
                    break;
                case R.id.underline:

                    rightFormat.setImageResource(R.drawable.rightalign);
                    leftFormat.setImageResource(R.drawable.leftalign);
                    centerFormat.setImageResource(R.drawable.centeralign);
                    underline.setImageResource(R.drawable.underline_1);
                    bold.setImageResource(R.drawable.bold);

                    // Toggles the underline bit in the paint flags: it is ORed in when clear and
                    // masked out with its complement when set. Two taps return the sticker to its
                    // starting state, and the other flag bits are left as they were.
                    if ((stv[increase].tv_main.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) == 0) {

                        stv[increase].tv_main.setPaintFlags(stv[increase].tv_main.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    } else {

                        stv[increase].tv_main.setPaintFlags(stv[increase].tv_main.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);


                    }
                    break;
                case R.id.bold:
                    // Read before the icons change, so the bold test below reflects the sticker's
                    // current face.
                    face2 = stv[increase].tv_main.getTypeface();

                    rightFormat.setImageResource(R.drawable.rightalign);
                    leftFormat.setImageResource(R.drawable.leftalign);
                    centerFormat.setImageResource(R.drawable.centeralign);
                    underline.setImageResource(R.drawable.underline);
                    bold.setImageResource(R.drawable.bold_1);


                    // A clear BOLD bit means the face is regular or italic, and the sticker then
                    // gets the bold style of that same face.
                    if ((face2.getStyle() & Typeface.BOLD) == 0) {

                        stv[increase].tv_main.setTypeface(face2, Typeface.BOLD);
                    } else {

                        // With style NORMAL, setTypeface keeps the bold face it is given, so the
                        // plain face of the same family is made first.
                        stv[increase].tv_main.setTypeface(Typeface.create(face2, Typeface.NORMAL), Typeface.NORMAL);

                    }
                    break;

            }

        }
    };


    // Tabs of the text editing toolbar: colour, font, format, shadow and size
    public View.OnClickListener mclick1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyAdapter recyAdapter;
            // Each tab shows its own control, hides the list and bars of the others and marks its
            // icon. The tabs with a list build a fresh adapter each time, so that adapter starts
            // with no selected row.
            switch (v.getId()) {
                case R.id.font_txt:
                    font_rec1.setVisibility(View.VISIBLE);
                    font_rec.setVisibility(View.VISIBLE);
                    txt_format1.setVisibility(View.GONE);
                    sizeBar.setVisibility(View.GONE);
                    sizeBar1.setVisibility(View.GONE);

                    txt_color.setImageResource(R.drawable.colortext);
                    txt_format.setImageResource(R.drawable.format);
                    txt_font.setImageResource(R.drawable.font_1);
                    txt_size.setImageResource(R.drawable.textsize);
                    txt_shadow.setImageResource(R.drawable.shadow);

                    LinearLayoutManager layoutManager_swap = new LinearLayoutManager(BgEraser.this, LinearLayoutManager.HORIZONTAL, false);
                    font_rec1.setLayoutManager(layoutManager_swap);
                    // Mode 1 shows the font previews, and a tap on one sets a typeface.
                    recyAdapter = new RecyAdapter(BgEraser.this, imagesCol, 1);
                    font_rec1.setAdapter(recyAdapter);
                    break;
                case R.id.color_txt:
                    font_rec.setVisibility(View.VISIBLE);
                    font_rec1.setVisibility(View.GONE);
                    txt_format1.setVisibility(View.GONE);
                    sizeBar.setVisibility(View.GONE);
                    sizeBar1.setVisibility(View.GONE);


                    txt_color.setImageResource(R.drawable.colortext_1);
                    txt_format.setImageResource(R.drawable.format);
                    txt_font.setImageResource(R.drawable.font);
                    txt_size.setImageResource(R.drawable.textsize);
                    txt_shadow.setImageResource(R.drawable.shadow);

                    // Opening the colour tab sets the selected sticker to R.color.black before any
                    // swatch is tapped.
                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.black));

                    LinearLayoutManager layoutManager_txt = new LinearLayoutManager(BgEraser.this, LinearLayoutManager.HORIZONTAL, false);
                    font_rec.setLayoutManager(layoutManager_txt);
                    // Mode 0 over the thirty colour swatches.
                    recyAdapter = new RecyAdapter(BgEraser.this, txtColor, 0);
                    font_rec.setAdapter(recyAdapter);
                    break;
                case R.id.format_txt:
                    txt_format1.setVisibility(View.VISIBLE);
                    font_rec.setVisibility(View.GONE);
                    font_rec1.setVisibility(View.GONE);
                    sizeBar.setVisibility(View.GONE);
                    sizeBar1.setVisibility(View.GONE);


                    txt_color.setImageResource(R.drawable.colortext);
                    txt_format.setImageResource(R.drawable.format_1);
                    txt_font.setImageResource(R.drawable.font);
                    txt_size.setImageResource(R.drawable.textsize);
                    txt_shadow.setImageResource(R.drawable.shadow);



                    // The format buttons get mClick each time the format tab opens; setting the
                    // same listener again just replaces it.
                    rightFormat.setOnClickListener(mClick);
                    leftFormat.setOnClickListener(mClick);
                    centerFormat.setOnClickListener(mClick);
                    bold.setOnClickListener(mClick);
                    underline.setOnClickListener(mClick);
                    break;
                case R.id.shadow_txt:
                    // The shadow tab shows both the radius bar and the swatch row, and reuses
                    // font_rec for the thirteen shadow swatches.
                    sizeBar1.setVisibility(View.VISIBLE);
                    font_rec.setVisibility(View.VISIBLE);
                    font_rec1.setVisibility(View.GONE);
                    sizeBar.setVisibility(View.GONE);


                    txt_color.setImageResource(R.drawable.colortext);
                    txt_format.setImageResource(R.drawable.format);
                    txt_font.setImageResource(R.drawable.font);
                    txt_size.setImageResource(R.drawable.textsize);
                    txt_shadow.setImageResource(R.drawable.shadow_1);
                    if (radius_shadow <= 0) {
                        radius_shadow = 200;
                    }
                    // A new listener replaces the previous one each time the tab opens. It only
                    // stores the progress in radius_shadow.
                    sizeBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            radius_shadow = progress;
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    LinearLayoutManager layoutManager = new LinearLayoutManager(BgEraser.this, LinearLayoutManager.HORIZONTAL, false);
                    font_rec.setLayoutManager(layoutManager);
                    // Mode 2 uses txtColor1, so only positions 0 to 12 exist.
                    recyAdapter = new RecyAdapter(BgEraser.this, txtColor1, 2);
                    font_rec.setAdapter(recyAdapter);
                    break;
                case R.id.size_txt:
                    sizeBar.setVisibility(View.VISIBLE);
                    sizeBar1.setVisibility(View.GONE);
                    font_rec.setVisibility(View.GONE);
                    font_rec1.setVisibility(View.GONE);
                    txt_format1.setVisibility(View.GONE);


                    txt_color.setImageResource(R.drawable.colortext);
                    txt_format.setImageResource(R.drawable.format);
                    txt_font.setImageResource(R.drawable.font);
                    txt_size.setImageResource(R.drawable.textsize_1);
                    txt_shadow.setImageResource(R.drawable.shadow);

                    // Each opening of the size tab installs a new listener. When the bar moves, it
                    // resizes whichever sticker increase names at that moment.
                    sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Progress is a pixel size; below 100 a fixed size in sp is used
                            if (progress >= 100) {
                                // Example: progress 150 gives 150 px. Progress 40 takes the else
                                // branch, where setTextSize(100) means 100 sp; at density 3 and
                                // font scale 1 that renders at 300 px.
                                stv[increase].tv_main.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
                            } else {
                                stv[increase].tv_main.setTextSize(100);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    break;


            }


        }
    };

    // color picker code
   private void openDialog() {
        // Opens the AmbilWarna picker seeded with currentColor, with the alpha slider enabled.
        // Cancelling leaves the frame and currentColor as they were.
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(this, currentColor, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // Stored statically so the picker's next open starts from this colour. The colour
                // is then painted on bg_frame1 and made visible by hiding the bg_frame011 layer.
                currentColor = color;
                bg_frame1.setBackgroundColor(color);
                bg_frame011.setVisibility(View.GONE);
            }

        });
        colorPicker.show();
    }

    /**
     * Returns the instance set by the latest onCreate, or null before any instance has been
     * created.
     */
    public static BgEraser getInstance() {
        return BgEraser.bgEraser;
    }

    /**
     * Gives the adaptive anchored banner size for the container's width in dp, falling back to the
     * screen width when the container has no width yet.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is 0 until the container has been laid out; the next check handles that case.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: a width of 1080 px at density 2.625 gives 411.43, truncated to 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        AdSize screenWidth = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        return screenWidth;
    }

    /**
     * Replaces anything in ad_view_container with a new AdView and requests a collapsible banner
     * anchored at the bottom. Click, impression and load events are logged to Firebase Analytics,
     * and a failed load is only passed to the superclass.
     */
    private void loadBanner() {

        adContainerView = findViewById(R.id.ad_view_container);
        adaptive_adView = new AdView(this);
        adaptive_adView.setAdUnitId(getString(R.string.admob_collasible_banner));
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
        adaptive_adView.setAdSize(adSize);


        adaptive_adView.loadAd(adRequest);
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Putting the same key again overwrites it, so the shared bundle keeps one entry
                // for this key however many events fire.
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
     * Handles the background colour tool. It marks bg_bgColor selected and hides every panel and
     * list while keeping background2 visible. It then opens the picker, which applies a colour
     * only on OK.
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
     * Closes the settings dialog and SaveTask's progress dialog if either is still on screen.
     * onDestroy calls it so no dialog stays attached to a finished activity.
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
     * Renders a view into a new ARGB_8888 bitmap of its current size. The view must already be
     * laid out, because Bitmap.createBitmap throws IllegalArgumentException for a width or height
     * of 0. Example: a 720 by 1280 view yields a bitmap of 3,686,400 bytes.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);   //Create a new bitmap with the same dimensions
        Canvas canvas = new Canvas(returnedBitmap);             //Create a new canvas initialized with the bitmap. Now we will be able to draw into this bitmap
        // Lays the view out again at its own current bounds, so the draw below uses the position
        // and size it already has.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);                //Draw the view inside the canvas
        return returnedBitmap;              //Return the bitmap
    }

    /**
     * Mirrors a bitmap left to right by pre-scaling x by -1. createBitmap with this matrix returns
     * a new bitmap of the same size. Example: in a 100 px wide image the pixel at x 0 ends at x
     * 99, and flipping twice restores the original.
     */
    private Bitmap flipImage(Bitmap bmp) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        Bitmap flipped = Bitmap.createBitmap(bmp,
                0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        return flipped;
    }

    /**
     * Asks the VM to collect garbage, then decodes the file at full size as ARGB_8888. It returns
     * null when the file is missing, cannot be decoded or does not fit in memory. Example: a 1080
     * by 1920 image needs 8,294,400 bytes once decoded.
     */
    public Bitmap getBitmap(String filePath) {
        System.gc();
        Runtime.getRuntime().gc();
        try {
            File f = new File(filePath);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (FileInputStream in = new FileInputStream(f)) {
                return BitmapFactory.decodeStream(in, null, opts);
            }
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        } catch (java.lang.OutOfMemoryError out) {
            out.printStackTrace();
        }
        return null;
    }

    /**
     * Lists the macho sticker folder as absolute paths, sorted by file name when there are two or
     * more files; an absent folder gives an empty list. Names are compared as strings, so the
     * two-digit padding from saveImageToInternalStorage keeps the order numeric. Example:
     * machosticker02 sorts before machosticker10, while an unpadded machosticker2 would sort after
     * it.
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
     * Same listing and name ordering as getListMachoSticker, for the text sticker folder. When the
     * folder holds only the numbered files, grid position 0 shows textsticker01.png.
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
     * Same listing and name ordering for the background folder. The background panel uses it
     * whenever that folder exists.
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
     * Returns true if any network that ConnectivityManager reports is in the CONNECTED state. This
     * reflects interface state, not whether a server answers.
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

    /**
     * Applies the sheet's text to the slot increase points to when the callback runs, not
     * necessarily the slot that was current when the sheet opened.
     */
    @Override
    public void onButtonClicked(String text) {
        stv[increase].setText(text);
    }

    /**
     * Starts an asynchronous interstitial load. download_interstitial stays null until the
     * callback runs, which is why loadingAds checks it again after a delay.
     */
    public void loadAd_newAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, this.getResources().getString(R.string.admob_fullscreen_main), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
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

    /**
     * Opens CategoriesActivity without calling super, so this activity is not finished and stays
     * in the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent= new Intent(BgEraser.this, CategoriesActivity.class);
        startActivity(intent);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor", "ResourceType"})
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before the lookups that follow. bgEraser is set here so
        // getInstance works as soon as adapters are created.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_eraser);
        bgEraser = this;

        // The shared bundle and the analytics instance must exist before any listener logs an
        // event.
        bundle = new Bundle();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // loadingAds reuses this dialog for every ad wait.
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

        imgStic.buildDrawingCache();
        bg_frame1.setDrawingCacheEnabled(true);
        bg_frame11.setDrawingCacheEnabled(true);
        bg_frame0.setDrawingCacheEnabled(true);

        // A new list per instance, while the static count keeps counting across instances.
        tv_sticker = new ArrayList<>();
        av_main = new AutoResizeEditeText(getApplicationContext());
        // Overwrites any colour a previous instance left, so each screen's picker starts from
        // colorAccent.
        currentColor = ContextCompat.getColor(this, R.color.colorAccent);
        // One sheet instance, reused for every text sticker.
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

        recyclerView = findViewById(R.id.recBg);
        pbarLaySticker = findViewById(R.id.pbarLaySticker);
        prbarSticker1 = findViewById(R.id.prbarSticker1);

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
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        // Child nodes under Stickers whose values are sticker image addresses.
        mReftextStckr = database.getReference("Stickers").child("TextSticker");
        mRefMachoStckr = database.getReference("Stickers").child("MachoSticker");


        // From API 29 the base is the app-specific external files folder with
        // /Android/data/<package> appended again, so the folders nest inside it. Earlier versions
        // use that same suffix under the root of shared storage. Each folder name starts with a
        // dot, following the hidden-file naming convention.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path_txtstckr = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.Text Sticker";
            path_machostckr = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.Macho Sticker";
            path_bg = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.Background";
        } else {
            path_txtstckr = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.Text Sticker";
            path_machostckr = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.Macho Sticker";
            path_bg = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.Background";
        }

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
        recBg = (RecyclerView) findViewById(R.id.recyBg);

        if (path_bg != null) {
            bgf = new File(path_bg);
        }

        listBackg = new ArrayList<>();
        mRefBackg = FirebaseDatabase.getInstance().getReference("Background");

        //Sticker text
        stv = new StickerTextView[20];

        // These copies take whatever text1 to text20 hold at this point. bg_text replaces each
        // slot with a new view before binding its listener.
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

        // All five text tabs share mclick1, which branches on the clicked view's id.
        txt_color.setOnClickListener(mclick1);
        txt_format.setOnClickListener(mclick1);
        txt_font.setOnClickListener(mclick1);
        txt_size.setOnClickListener(mclick1);
        txt_shadow.setOnClickListener(mclick1);


        try {
            System.gc();
            Runtime.getRuntime().gc();

            // Loads TempS_100.png from the .TempS folder, the same file SaveTask writes. The path
            // is chosen by API level, as for the sticker folders.
            String path1;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                path1 = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png";
            } else {
                path1 = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png";
            }

            // getBitmap returns null on failure, so the image is set only when decoding worked.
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

        // Touch handling on the cut-out image is delegated to a Touch instance.
        bg_image2.setOnTouchListener(new Touch());

        /*
         * This is to use the eraser functionality
         * */
        bg_eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the sticker and background panels and marks the eraser icon before
                // leaving for EraserActivity.
                txtStckrRel.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);

                bg_eraser.setImageResource(R.drawable.eraser_1);
                bg_Bg.setImageResource(R.drawable.bg);
                bg_bgColor.setImageResource(R.drawable.color);
                bg_text.setImageResource(R.drawable.text);
                bg_sticker.setImageResource(R.drawable.stickers);
                bg_done.setImageResource(R.drawable.done);

                txtStckrRel.setVisibility(View.GONE);
                backgroundRel.setVisibility(View.GONE);

                if (bg_image2 != null) {
                    // bmap_ers ends up as bg_image2's drawing cache. bg_image2 must have been laid
                    // out, since a zero width or height makes createBitmap throw.
                    bmap_ers = Bitmap.createBitmap(bg_image2.getWidth(), bg_image2.getHeight(), Bitmap.Config.ARGB_8888);
                    bg_image2.setDrawingCacheEnabled(true);
                    bmap_ers = bg_image2.getDrawingCache();

                    // When this activity returns to the foreground, onResume reloads TempS_100.png
                    // into bg_image2.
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

                // Marks the background tool and hides the text and sticker panels and background2.
                // It then shows backgroundRel and chooses where the list comes from.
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


                // Source choice, four cases. Online with a non-empty folder lists local files, and
                // online with an empty or missing folder fetches addresses from Firebase. Offline
                // with a folder lists local files, and offline without one only shows a toast. The
                // panel colour differs between the local and remote cases.
                if (bgf != null) {

                    // Connectivity is checked again through Utils on each opening, rather than
                    // read from the isInternetPresent snapshot.
                    if (Utils.isConnectingToInternet(getApplicationContext())) {
                        if (bgf.isDirectory()) {

                            // The folder exists here, so listFiles returns its entries; zero
                            // entries send the panel to the remote list.
                            if (bgf.listFiles().length > 0) {
                                final BackgroundAdapter mbgAdapter = new BackgroundAdapter(BgEraser.this, getListBg());
                                recBg.setAdapter(mbgAdapter);
                                GridLayoutManager backgroundLayout = new GridLayoutManager(getApplicationContext(), 3);
                                recBg.setLayoutManager(backgroundLayout);
                                recBg.setBackgroundColor(Color.parseColor("#ffffff"));
                            } else {

                                // The single-value listener reads the node once and then detaches.
                                // Until it answers, recBg keeps whatever adapter it had; the
                                // callback replaces it.
                                mRefBackg.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listBackg.clear();
                                        Iterator it = dataSnapshot.getChildren().iterator(); //it.next() will give each background

                                        while (it.hasNext()) {
                                            // Each child's value is read as a String and added in
                                            // the order the snapshot iterates its children.
                                            String bgPath = ((DataSnapshot) it.next()).getValue(String.class);
                                            listBackg.add(bgPath);

                                        }
                                        final BackgroundAdapter mbgAdapter = new BackgroundAdapter(BgEraser.this, listBackg);
                                        recBg.setAdapter(mbgAdapter);
                                        GridLayoutManager backgroundLayout = new GridLayoutManager(getApplicationContext(), 3);
                                        recBg.setLayoutManager(backgroundLayout);


                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                                // Applied immediately, before the remote data arrives.
                                recBg.setBackgroundColor(Color.parseColor("#A5A4A4"));


                            }
                        } else {
                            mRefBackg.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listBackg.clear();
                                    Iterator it = dataSnapshot.getChildren().iterator(); //it.next() will give each background

                                    while (it.hasNext()) {
                                        String bgPath = ((DataSnapshot) it.next()).getValue(String.class);
                                        listBackg.add(bgPath);

                                    }
                                    final BackgroundAdapter mbgAdapter = new BackgroundAdapter(BgEraser.this, listBackg);
                                    recBg.setAdapter(mbgAdapter);
                                    GridLayoutManager backgroundLayout = new GridLayoutManager(getApplicationContext(), 3);
                                    recBg.setLayoutManager(backgroundLayout);


                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });

                            recBg.setBackgroundColor(Color.parseColor("#A5A4A4"));

                        }
                    } else {
                        // Offline with a folder, the local files are listed even when the folder
                        // is empty, which gives an empty grid.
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

                // These three listeners are reinstalled each time the panel opens. Each sets a
                // built-in drawable on bg_frame1, hides bg_frame011, closes the panel and brings
                // background2 back.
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

                // With no drawable, only a toast appears; neither the icon nor the image changes.
                if (bg_image2.getDrawable() == null) {
                    Toast.makeText(getApplicationContext(), "Please select image", Toast.LENGTH_SHORT).show();
                } else {

                    // The icon toggles before the flip itself, so it alternates even if the flip
                    // below runs out of memory.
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
                            // Each flip replaces the drawable with a new mirrored bitmap, and two
                            // flips give the original orientation back. Opacity 255 or a resume
                            // reloads the unflipped file.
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

                // Progress above 30 and below 255 maps linearly to alpha: 128 gives 128/255, about
                // 0.50. At 30 or below a fixed alpha is used instead.
                if (progress <= 30)
                    bg_image2.setAlpha(0.39215687f);
                else if (progress == 255) {
                    // At 255 the image is made fully opaque. The bitmap is reloaded from TempS_100.png,
                    // which replaces the shown image and drops any flip applied earlier.
                    bg_image2.setAlpha(1f);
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

                // flag1 is set on every text click.
                flag1 = true;

                // Shows the text toolbar row and hides the colour, font, size and shadow lists
                // plus the other panels, so each text click starts with no tab open.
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
                // the static count and moves increase to the next unused slot before it is used.
                if (listenerNotClicked) {
                    count++;
                    increase = tv_sticker.size();

                } else {
                    listenerNotClicked = true;
                }

                // no free slot left for another text sticker
                if (increase >= stv.length) {
                    // Example: with twenty stickers, the 21st click sets increase to
                    // tv_sticker.size(), which is 20. It is clamped to 19 and the click returns
                    // without creating a view, so the panels keep editing slot 19.
                    increase = stv.length - 1;
                    Toast.makeText(getApplicationContext(), "Text sticker over", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Slot, frame and list are filled together, so tv_sticker.get(n) and stv[n] are
                // the same view for every created slot.
                stv[increase] = new StickerTextView(BgEraser.this);
                bg_frame11.addView(stv[increase]);
                tv_sticker.add(stv[increase]);

                // Binds the listener whose fixed index equals this slot, so a later tap on the
                // sticker selects exactly this slot.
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

                // The new sticker gets its text from the text sheet, which starts from its (empty)
                // text and reports back through onButtonClicked.
                txt_ed = stv[increase].tv_main.getText().toString();
                // The sheet opens on every click, here for a sticker that has just been created
                // with no text.
                edTextView.show(getSupportFragmentManager(), "text");

            }
        });


        bg_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag2 alternates on each click. On clicks where it was false, txtRel and sizeBar
                // are hidden before the common hiding below.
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

                // The panel always opens on the text set, with its row and grid shown and the
                // macho ones hidden.
                lin2.setVisibility(View.VISIBLE);
                lin21.setVisibility(View.GONE);

                recl1.setVisibility(View.VISIBLE);
                recl2.setVisibility(View.GONE);
                recl1.setBackgroundColor(Color.parseColor("#000000"));

                img1.setImageResource(R.drawable.textsticker_a);
                img2.setImageResource(R.drawable.textsticker_b);
                img3.setImageResource(R.drawable.textsticker_c);
                img4.setImageResource(R.drawable.textsticker_d);


                // Same four-way source choice as the background panel, applied to the text sticker
                // folder and the TextSticker node.
                if (txtstckrf != null) {


                    if (Utils.isConnectingToInternet(getApplicationContext())) {

                        // A fresh view is assigned to siv when online; it is not placed on the
                        // frame here.
                        siv = new StickerImageView(getApplicationContext());

                        if (txtstckrf.isDirectory()) {

                            // This local count shadows the static field and holds only the number
                            // of downloaded files.
                            int count = txtstckrf.listFiles().length;

                            if (count > 0) {
                                recl1.setVisibility(View.VISIBLE);
                                recl2.setVisibility(View.GONE);
                                GridLayoutManager txtSticLayout = new GridLayoutManager(getApplicationContext(), 4);

                                recl1.setLayoutManager(txtSticLayout);
                                // Mode 1 means text stickers: taps read textsticker files, and a
                                // download saves into path_txtstckr.
                                StickerAdapter nStAd = new StickerAdapter(BgEraser.this, getListTextSticker(), 1);
                                recl1.setAdapter(nStAd);
                                txtStckrRel.setVisibility(View.VISIBLE);
                                recl1.setBackgroundColor(Color.parseColor("#000000"));
                            } else {
                                mReftextStckr.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listSticker.clear();
                                        // listSticker holds only the text fetches; the macho
                                        // fetches fill a list of their own. Each text callback
                                        // clears it before refilling.
                                        Iterator it = dataSnapshot.getChildren().iterator();
                                        while (it.hasNext()) {
                                            String stPath = ((DataSnapshot) it.next()).getValue(String.class);
                                            listSticker.add(stPath);

                                        }
                                        GridLayoutManager txtStickerLay = new GridLayoutManager(getApplicationContext(), 4);
                                        recl1.setLayoutManager(txtStickerLay);
                                        StickerAdapter stickerAdapter = new StickerAdapter(BgEraser.this, listSticker, 1);
                                        recl1.setAdapter(stickerAdapter);

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                                recl1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            mReftextStckr.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listSticker.clear();
                                    Iterator it = dataSnapshot.getChildren().iterator();
                                    while (it.hasNext()) {
                                        String stPath = ((DataSnapshot) it.next()).getValue(String.class);
                                        listSticker.add(stPath);

                                    }
                                    GridLayoutManager txtStickerLay = new GridLayoutManager(getApplicationContext(), 4);
                                    recl1.setLayoutManager(txtStickerLay);
                                    StickerAdapter stickerAdapter = new StickerAdapter(BgEraser.this, listSticker, 1);
                                    recl1.setAdapter(stickerAdapter);

                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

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

                // Each tap on a built-in text sticker makes a new sticker view from a bundled
                // drawable and adds it to bg_frame11 and stickerImageViews. It then closes the
                // panel and increments inc. img2 to img4 differ only in the drawable.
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


                // Switches the panel to the text set. Online with a non-empty folder, it keeps
                // recl1's current layout manager and only replaces the adapter. Online with an
                // empty folder, it leaves the grid as it was.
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

                                // Online without a folder, the grid is filled from the TextSticker
                                // node.
                                if (!txtstckrf.isDirectory()) {

                                    mReftextStckr.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            listSticker.clear();
                                            Iterator it = dataSnapshot.getChildren().iterator();

                                            while (it.hasNext()) {
                                                String stPath = ((DataSnapshot) it.next()).getValue(String.class);
                                                listSticker.add(stPath);

                                            }
                                            GridLayoutManager mStickerLay = new GridLayoutManager(getApplicationContext(), 4);
                                            recl1.setLayoutManager(mStickerLay);
                                            StickerAdapter stickerAdapter = new StickerAdapter(BgEraser.this, listSticker, 1);
                                            recl1.setAdapter(stickerAdapter);

                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {

                                        }
                                    });

                                    recl1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                } else {
                                    if (txtstckrf.listFiles().length > 0) {
                                        StickerAdapter nStAd = new StickerAdapter(BgEraser.this, getListTextSticker(), 1);
                                        recl1.setAdapter(nStAd);
                                        recl1.setBackgroundColor(Color.parseColor("#000000"));
                                    }
                                }
                            } else {

                                // Offline, a missing folder only gives a toast; otherwise the
                                // local files are listed.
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

                        // The built-in listeners are installed again, with the same behaviour as
                        // those set when the panel opened.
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

                // Switches the panel to the macho set, choosing between local files and the
                // MachoSticker node the same way as for the text set.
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

                                    // Shadows the static count; it holds only the number of files
                                    // in the macho folder.
                                    int count = machostckrf.listFiles().length;

                                    if (count > 0) {
                                        recl2.setVisibility(View.VISIBLE);
                                        recl1.setVisibility(View.GONE);
                                        GridLayoutManager machoSticLayout = new GridLayoutManager(getApplicationContext(), 4);
                                        recl2.setLayoutManager(machoSticLayout);

                                        // Mode 2 means macho stickers, read from and saved to
                                        // path_machostckr.
                                        StickerAdapter mStAd = new StickerAdapter(BgEraser.this, getListMachoSticker(), 2);
                                        recl2.setAdapter(mStAd);
                                        recl2.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                    } else {
                                        mRefMachoStckr.addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                // A new list per fetch, so each macho adapter keeps
                                                // its own list of addresses.
                                                ArrayList<String> listMacho = new ArrayList<>();
                                                Iterator it = dataSnapshot.getChildren().iterator();

                                                while (it.hasNext()) {
                                                    String mcPath = ((DataSnapshot) it.next()).getValue(String.class);
                                                    listMacho.add(mcPath);

                                                }
                                                GridLayoutManager machoStickerLay = new GridLayoutManager(getApplicationContext(), 4);
                                                recl2.setLayoutManager(machoStickerLay);
                                                StickerAdapter mAdapter = new StickerAdapter(BgEraser.this, listMacho, 2);
                                                recl2.setAdapter(mAdapter);

                                            }

                                            @Override
                                            public void onCancelled(DatabaseError databaseError) {

                                            }
                                        });

                                        recl2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                    }
                                } else {
                                    mRefMachoStckr.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            ArrayList<String> listMacho = new ArrayList<>();
                                            Iterator it = dataSnapshot.getChildren().iterator();

                                            while (it.hasNext()) {
                                                String mcPath = ((DataSnapshot) it.next()).getValue(String.class);
                                                listMacho.add(mcPath);

                                            }
                                            GridLayoutManager machoStickerLay = new GridLayoutManager(getApplicationContext(), 4);
                                            recl2.setLayoutManager(machoStickerLay);
                                            StickerAdapter mAdapter = new StickerAdapter(BgEraser.this, listMacho, 2);
                                            recl2.setAdapter(mAdapter);

                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {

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

                        // The four built-in macho stickers, added the same way as the built-in
                        // text stickers.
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

                // The analytics event is logged before any other work, so every tap of the save
                // button is counted.
                bundle.putString("BG_Eraser_Act", "BG_Eraser_Act");
                mFirebaseAnalytics.logEvent("BG_Eraser_Save_Btn", bundle);

                bg_frame0.setDrawingCacheEnabled(true);
                System.gc();
                Runtime.getRuntime().gc();

                backgroundRel.setVisibility(View.GONE);
                txtStckrRel.setVisibility(View.GONE);

                // Hiding controls first keeps sticker handles out of the rendered image.
                for (StickerTextView stickerTextView : tv_sticker) {
                    stickerTextView.setControlItemsHidden(true);
                }

                for (StickerImageView stickerImageView : stickerImageViews) {
                    // Each view gets the call inc times, so image sticker controls are hidden only
                    // when inc is above zero.
                    for (int i = 0; i < inc; i++) {
                        stickerImageView.setControlItemsHidden(true);
                    }
                }

                bg_eraser.setImageResource(R.drawable.eraser);
                bg_Bg.setImageResource(R.drawable.bg);
                bg_bgColor.setImageResource(R.drawable.color);
                bg_text.setImageResource(R.drawable.text);
                bg_sticker.setImageResource(R.drawable.stickers);

                // Renders bg_frame0 with everything drawn inside it and hands the bitmap to
                // SaveTask, which writes it on a worker thread.
                Bitmap bm = getBitmapFromView(bg_frame0);
                if (bm != null) {
                    SaveTask saveTask = new SaveTask(BgEraser.this, bm);
                    saveTask.execute();
                }
                // Releases the drawing cache turned on above, once the bitmap has been taken.
                bg_frame0.destroyDrawingCache();

                // Both bitmaps are dropped here; onResume later reloads the image from the saved
                // file.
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
                // Starts CategoriesActivity without finishing this one, as the system back key
                // does.
                Intent back = new Intent(BgEraser.this, CategoriesActivity.class);
                startActivity(back);
            }
        });

    }

    @Override
    public void onDestroy() {
        // Closes any open dialog and clears the static folder paths and text copy; the next
        // onCreate rebuilds the paths.
        super.onDestroy();
        dismissProgressDialog();
        txt_ed = null;
        path_txtstckr = null;
        path_machostckr = null;
        txtstckrf = null;
        path_bg = null;
        bgf = null;
        machostckrf = null;
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaves background2 visible, so it is showing when the user returns.
        this.background2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads TempS_100.png into bg_image2 and closes the sticker panel. Android calls
        // onResume right after this, and it loads the file again.
        ImageView imageView;
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT >= 29) {
            imageView = this.bg_image2;
            bitmap = getBitmap(getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
        } else {
            imageView = this.bg_image2;
            bitmap = getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
        }
        imageView.setImageBitmap(bitmap);
        this.txtStckrRel.setVisibility(View.GONE);
        this.background2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate as well as on every return, so bg_image2 is set from the current
        // content of TempS_100.png each time the screen resumes.
        ImageView imageView;
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT >= 29) {
            imageView = this.bg_image2;
            bitmap = getBitmap(getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
        } else {
            imageView = this.bg_image2;
            bitmap = getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" +
                    getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
        }
        imageView.setImageBitmap(bitmap);
        this.txtStckrRel.setVisibility(View.GONE);
    }

    /**
     * Writes a bitmap to TempS_100.png on a worker thread while a progress dialog covers the
     * screen. When the write succeeded, it then opens CategoriesActivity.
     */
    public class SaveTask extends AsyncTask<String, Integer, String> {
        public Bitmap bmp;
        public Context mContext;
        /**
         * True while this task's progress dialog is showing, so onPostExecute dismisses only a
         * dialog this task opened.
         */
        public boolean isVis = false;

        public SaveTask(Context context, Bitmap bitmap) {
            this.mContext = context;
            this.bmp = bitmap;
        }

        /**
         * Runs on the main thread before doInBackground. A touch outside the dialog does not close
         * it.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            BgEraser.this.p = new ProgressDialog(BgEraser.this);
            BgEraser.this.p.setMessage("Image Processing");
            BgEraser.this.p.setTitle("Please Wait");
            BgEraser.this.p.setCanceledOnTouchOutside(false);
            BgEraser.this.p.show();
            isVis = true;
        }

        @Override
        public String doInBackground(String... strArr) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 40 has no effect. The whole encoded image
            // is held in memory before any file work starts.
            bmp.compress(Bitmap.CompressFormat.PNG, 40, byteArrayOutputStream);
            String str;
            if (Build.VERSION.SDK_INT >= 29) {
                // The same folder the image is read from in onCreate and onResume.
                str = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";
            } else {
                str = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";
            }
            File file = new File(str);
            try {
                // mkdirs also creates any missing parent folders.
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            File file2 = new File(str + "TempS_100.png");
            try {
                // The old file is removed first, so the written bytes fully replace it.
                if (file2.exists()) {
                    file2.delete();
                }
                file2.createNewFile();
                // Try-with-resources closes the stream even when the write throws. The exception
                // then reaches the catch below, and the task reports failure.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                    fileOutputStream.write(byteArrayOutputStream.toByteArray());
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "Image could not be saved";
            }
            // The result is null after a successful write, or a message when writing failed.
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            // isVis is cleared only when the dialog was still showing and got dismissed here.
            if (isVis) {
                if (BgEraser.this.p != null && BgEraser.this.p.isShowing()) {
                    BgEraser.this.p.dismiss();
                    isVis = false;
                }
            }
            // The next screen opens only when the file write succeeded.
            if (str != null) {
                // On failure the message is shown and the user stays on this screen.
                Toast.makeText(BgEraser.this, str, Toast.LENGTH_SHORT).show();
                return;
            }
            // Success leaves for CategoriesActivity without finishing this activity.
            BgEraser.this.startActivity(new Intent(BgEraser.this, CategoriesActivity.class));
            System.gc();
            System.gc();
        }
    }

    /**
     * Strokes a rectangle 6 px wide. The view needs FrameLayout.LayoutParams, since onDraw casts
     * its layout params to that type.
     */
    public class BorderView extends View {
        public BorderView(Context context) {
            super(context);
        }

        public BorderView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public BorderView(Context context, AttributeSet attributeSet, int i) {
            super(context, attributeSet, i);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The rectangle is the view's position in its parent minus each margin. Example: with
            // left 50 and leftMargin 10, it starts at x 40.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            Rect rect = new Rect();
            rect.left = getLeft() - layoutParams.leftMargin;
            rect.top = getTop() - layoutParams.topMargin;
            rect.right = getRight() - layoutParams.rightMargin;
            rect.bottom = getBottom() - layoutParams.bottomMargin;
            Paint paint = new Paint();
            paint.setStrokeWidth(6.0f);
            paint.setColor(-16777216);
            paint.setTextSize(20.0f);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rect, paint);
        }
    }

    // Sticker list; a tap adds the chosen sticker to the frame
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder1> {

        /**
         * Addresses shown in the grid: absolute file paths from a sticker folder, or strings
         * fetched from the database. A download uses every entry.
         */
        private final ArrayList<String> stickerIds;
        /**
         * Held weakly so the adapter does not keep the activity alive.
         */
        public WeakReference<BgEraser> mContext;
        public StickerImageView siv;

        /**
         * Set mode: 1 for text stickers, 2 for macho stickers. It picks the folder and file prefix
         * both on tap and when a download is saved.
         */
        public int pos;
        /**
         * Connectivity snapshot refreshed each time a row view is created. showAds requires it
         * together with a fresh check.
         */
        public Boolean isInternetPresent;

        public StickerAdapter(BgEraser mContext, ArrayList<String> stickerIds, int pos) {
            this.mContext = new WeakReference<>(mContext);
            this.stickerIds = stickerIds;
            this.pos = pos;
        }

        /**
         * The pos parameter here is the view type, not the set mode; the field keeps its value.
         */
        @Override
        public StickerAdapter.MyViewHolder1 onCreateViewHolder(ViewGroup viewGroup, int pos) {
            StickerAdapter.MyViewHolder1 myViewHolder1 = new StickerAdapter.MyViewHolder1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.colorimage, viewGroup, false));
            isInternetPresent = Utils.isConnectingToInternet(mContext.get());
            siv = new StickerImageView(mContext.get());
            return myViewHolder1;
        }

        @Override
        public void onBindViewHolder(StickerAdapter.MyViewHolder1 myViewHolder1, int pos) {
            myViewHolder1.bindView(pos);
        }

        @Override
        public int getItemCount() {
            return stickerIds.size();
        }

        /**
         * Shows or hides pbarLaySticker on the activity behind the weak reference.
         */
        private void loadingImage(WeakReference<BgEraser> context, boolean visibility) {
            context.get().pbarLaySticker.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

        /**
         * Returns null for a malformed address instead of throwing.
         */
        public URL stringToURL(String str) {
            try {
                return new URL(str);
            } catch (MalformedURLException malformedURLException) {
                malformedURLException.printStackTrace();
                return null;
            }
        }

        /**
         * Saves a downloaded bitmap as a full-quality PNG. type selects the folder and prefix, 1
         * for text and 2 for macho, and pos is the file number, zero padded below 10. Example:
         * type 1 with pos 3 writes textsticker03.png, and pos 12 writes textsticker12.png.
         */
        private void saveImageToInternalStorage(Bitmap image, int pos, int type) {
            File file;
            if (type == 1) {
                if (pos >= 10)
                    file = new File(BgEraser.path_txtstckr + "/textsticker" + pos + ".png");
                else
                    file = new File(BgEraser.path_txtstckr + "/textsticker0" + pos + ".png");
            } else if (type != 2) {
                file = null;
            } else if (pos >= 10)
                file = new File(BgEraser.path_machostckr + "/machosticker" + pos + ".png");
            else
                file = new File(BgEraser.path_machostckr + "/machosticker0" + pos + ".png");
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                image.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            file.getAbsolutePath();
        }

        /**
         * Row of the sticker grid. Its image starts a download when the set is not on disk, and
         * otherwise adds the tapped sticker to the frame.
         */
        public class MyViewHolder1 extends RecyclerView.ViewHolder {
            public ImageView imageView;
            /**
             * Captured when the holder is created; null here means the activity had already been
             * collected.
             */
            public BgEraser activity = mContext.get();

            public MyViewHolder1(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.stickerImg1);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The branch follows the adapter's mode, so text and macho grids share
                        // this handler.
                        if(pos == 1) {
                            // A fresh StickerImageView for every tap, as in the macho set, so
                            // each added sticker is a separate view in the frame.
                            siv = new StickerImageView(activity);

                            // Listed before the folder test, so both branches below can use the
                            // entries.
                            File[] listtxt = txtstckrf.listFiles();

                            // Stickers not downloaded yet: show an ad, then download them
                            if (!txtstckrf.isDirectory() || listtxt.length <= 0) {
                                loadingAds(txtstckrf, pos);
                                return;
                            } else if (txtstckrf.isDirectory() && listtxt.length > 0) {

                                // Grid position n loads file number n + 1: position 0 reads
                                // textsticker01.png and position 21 reads textsticker22.png. This
                                // matches DownloadTask, which saves its first bitmap as number 1.
                                // Positions past 21 return without adding anything.
                                if (getAdapterPosition() == 0) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker01.png");

                                } else if (getAdapterPosition() == 1) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker02.png");

                                } else if (getAdapterPosition() == 2) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker03.png");

                                } else if (getAdapterPosition() == 3) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker04.png");

                                } else if (getAdapterPosition() == 4) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker05.png");

                                } else if (getAdapterPosition() == 5) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker06.png");
                                } else if (getAdapterPosition() == 6) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker07.png");

                                } else if (getAdapterPosition() == 7) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker08.png");

                                } else if (getAdapterPosition() == 8) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker09.png");

                                } else if (getAdapterPosition() == 9) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker10.png");

                                } else if (getAdapterPosition() == 10) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker11.png");

                                } else if (getAdapterPosition() == 11) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker12.png");
                                } else if (getAdapterPosition() == 12) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker13.png");

                                } else if (getAdapterPosition() == 13) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker14.png");

                                } else if (getAdapterPosition() == 14) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker15.png");

                                } else if (getAdapterPosition() == 15) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker16.png");

                                } else if (getAdapterPosition() == 16) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker17.png");
                                } else if (getAdapterPosition() == 17) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker18.png");

                                } else if (getAdapterPosition() == 18) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker19.png");

                                } else if (getAdapterPosition() == 19) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker20.png");

                                } else if (getAdapterPosition() == 20) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker21.png");

                                } else if (getAdapterPosition() == 21) {
                                    siv.setOwnerId("onex");
                                    bmapSticker = BitmapFactory.decodeFile(path_txtstckr + "/textsticker22.png");

                                } else {
                                    return;
                                }

                                // Places the view made for this tap above.
                                siv.setImageBitmap(BgEraser.this.bmapSticker);
                                // The view is added through getInstance, the newest instance,
                                // while the panel is closed on the activity this holder captured.
                                getInstance().bg_frame11.addView(siv);
                                getInstance().stickerImageViews.add(siv);

                                activity.txtStckrRel.setVisibility(View.GONE);
                                activity.background2.setVisibility(View.VISIBLE);
                                // Counts the new image sticker, so bg_done hides its controls.
                                inc++;
                                return;
                            }
                        }else {
                            if(pos == 2) {
                                // A new view per tap, as in the text set.
                                StickerImageView stckr = new StickerImageView(activity);
                                File[] listmacho = machostckrf.listFiles();

                                if (!machostckrf.isDirectory() || listmacho.length <= 0) {
                                    loadingAds(machostckrf, pos);
                                    return;
                                } else if (machostckrf.isDirectory() && listmacho.length > 0) {
                                    // Same position-to-file mapping as the text set, with twelve
                                    // files. Position 0 reads machosticker01.png and position 11
                                    // reads machosticker12.png; later positions return.
                                    if (getAdapterPosition() == 0) {
                                        stckr.setOwnerId("onex");
                                        bmapSticker = BitmapFactory.decodeFile(path_machostckr + "/machosticker01.png");

                                    } else if (getAdapterPosition() == 1) {
                                        stckr.setOwnerId("onex");
                                        bmapSticker = BitmapFactory.decodeFile(path_machostckr + "/machosticker02.png");

                                    } else if (getAdapterPosition() == 2) {
                                        stckr.setOwnerId("onex");
                                        bmapSticker = BitmapFactory.decodeFile(path_machostckr + "/machosticker03.png");

                                    } else if (getAdapterPosition() == 3) {
                                        stckr.setOwnerId("onex");
                                        bmapSticker = BitmapFactory.decodeFile(path_machostckr + "/machosticker04.png");

                                    } else if (getAdapterPosition() == 4) {
                                        stckr.setOwnerId("onex");
                                        bmapSticker = BitmapFactory.decodeFile(path_machostckr + "/machosticker05.png");

                                    } else if (getAdapterPosition() == 5) {
                                        stckr.setOwnerId("onex");
                                        bmapSticker = BitmapFactory.decodeFile(path_machostckr + "/machosticker06.png");

                                    } else if (getAdapterPosition() == 6) {
                                        stckr.setOwnerId("onex");
                                        bmapSticker = BitmapFactory.decodeFile(path_machostckr + "/machosticker07.png");

                                    } else if (getAdapterPosition() == 7) {
                                        stckr.setOwnerId("onex");
                                        bmapSticker = BitmapFactory.decodeFile(path_machostckr + "/machosticker08.png");

                                    } else if (getAdapterPosition() == 8) {
                                        stckr.setOwnerId("onex");
                                        bmapSticker = BitmapFactory.decodeFile(path_machostckr + "/machosticker09.png");

                                    } else if (getAdapterPosition() == 9) {
                                        stckr.setOwnerId("onex");
                                        bmapSticker = BitmapFactory.decodeFile(path_machostckr + "/machosticker10.png");

                                    } else if (getAdapterPosition() == 10) {
                                        stckr.setOwnerId("onex");
                                        bmapSticker = BitmapFactory.decodeFile(path_machostckr + "/machosticker11.png");

                                    } else if (getAdapterPosition() == 11) {
                                        stckr.setOwnerId("onex");
                                        bmapSticker = BitmapFactory.decodeFile(path_machostckr + "/machosticker12.png");
                                    } else {
                                        return;
                                    }

                                    stckr.setImageBitmap(bmapSticker);
                                    getInstance().bg_frame11.addView(stckr);
                                    getInstance().stickerImageViews.add(stckr);

                                    activity.txtStckrRel.setVisibility(View.GONE);
                                    activity.background2.setVisibility(View.VISIBLE);
                                    inc++;
                                }
                            }
                        }
                    }
                });
            }

            /**
             * With an interstitial ready, it shows it at once. Otherwise it starts a load, shows
             * the non-cancelable dialog and checks again after 5800 ms. An ad that arrives later
             * is not shown then, but the next tap finds it ready and shows it immediately.
             */
            public void loadingAds(final File str1, int i) {
                if (download_interstitial != null) {
                    showAds(str1, i);
                } else {

                    loadAd_newAd();
                    // showing a simple progressbar dialog//
                    dialog.setMessage("Loading...");
                    dialog.show();

                    // making this progressbar not cancelable //
                    dialog.setCancelable(false);

                    // Handler with no Looper argument binds to the current thread's looper, here
                    // the main thread, so run executes there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the rest if the activity has been destroyed meanwhile, so the
                            // dialog and toast are not touched after destruction.
                            if (isDestroyed()) {
                                return;
                            }
                            // The wait dialog is closed whether or not the ad arrived.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();

                            }

                            if (download_interstitial != null) {
                                showAds(str1, i);
                            } else {
                                Toast.makeText(BgEraser.this, "No ads available. try again", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }, 5800);
                }
            }

            /**
             * Shows the loaded interstitial. The download starts only from
             * onAdDismissedFullScreenContent, so a set is fetched only after the ad was shown and
             * closed.
             */
            public void showAds(final File str1, final int pos1) {
                download_interstitial.show(activity);
                download_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        AppOpenManager.appopen_AD = true;
                        // Clearing the ad means the next gated download needs a new load.
                        BgEraser.this.download_interstitial=null;
                        if (Utils.isConnectingToInternet(activity)) {
                            // Both the current check and the snapshot taken when the row was
                            // created must report a connection.
                            if (isInternetPresent) {
                                try {
                                    // Creates the set's folder before the task saves files into it.
                                    str1.mkdirs();
                                    // Copies every address the grid shows, so the whole set is
                                    // downloaded, not just the tapped sticker.
                                    String[] strArr2 = new String[stickerIds.size()];
                                    for (int i = 0; i < stickerIds.size(); i++) {
                                        strArr2[i] = stickerIds.get(i);
                                    }
                                    // The task is given the adapter's mode, which decides the
                                    // folder and file prefix for saving.
                                    StickerAdapter.this.new DownloadTask(activity, pos).execute(strArr2);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(activity, "Please Connect to Internet", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(activity, "Connect to internet to get more images", Toast.LENGTH_LONG).show();
                        }


                    }

                    // A failed show drops the ad and starts no download.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        BgEraser.this.download_interstitial = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        super.onAdImpression();
                        AppOpenManager.appopen_AD = false;

                    }
                });
            }

            /**
             * Loads the row's image from its address with Picasso; only modes 1 and 2 load
             * anything.
             */
            public void bindView(int position) {
                if (pos == 1 || pos == 2) {
                    Picasso.with(activity).load(stickerIds.get(position)).into(imageView, null);
                }
            }
        }

/**
 * Downloads each address in order on a worker thread. Back on the main thread, it saves the
 * results as numbered files in the set's folder and reopens the sticker panel.
 */
public class DownloadTask extends AsyncTask<String, Integer, List<Bitmap>>
{
    public int pos;
    /**
     * Last decoded bitmap, overwritten on each successful download.
     */
    private Bitmap tempBitmap = null;
    public WeakReference<BgEraser> weakReference;

    public DownloadTask(BgEraser activity, int pos)
    {
        this.pos = pos;
        this.weakReference = new WeakReference<BgEraser>(activity);
    }


    @Override
    public List<Bitmap> doInBackground(String... src) {
        // Progress is reported after each download, using that download's zero-based index.
        // Example: with four addresses the reported values are 0, 25, 50 and 75.
        int count = src.length;

        ArrayList<Bitmap> bitmapArrayList = new ArrayList<Bitmap>();
        HttpURLConnection urlConnection = null;
        for (int i = 0; i < count; i++)
        {
             URL url= stringToURL(src[i]);
            try
            {
                // One connection per address, disconnected in finally.
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                 Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(inputStream));

                // A failed address adds nothing, so later images move up. Example: with three
                // addresses and the second failing, the list holds the first and third, which are
                // saved as numbers 1 and 2.
                bitmapArrayList.add(bitmap);

                tempBitmap = bitmap;

                // progress is only reported for images that were downloaded
                publishProgress((int) ((i / (float) count) * 100));

            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                urlConnection.disconnect();
            }

        }

        return bitmapArrayList;
    }

    @Override
    public void onPostExecute(List<Bitmap> bitmapArrayList)
    {
        super.onPostExecute(bitmapArrayList);

        BgEraser activity = weakReference.get();


        for (int i=0;i<bitmapArrayList.size();i++) {
            // Saving runs here on the main thread; file i + 1 gets the bitmap at index i.
            saveImageToInternalStorage(bitmapArrayList.get(i), i+1,pos);

        }

        // The grid keeps its current adapter of addresses. The next tap on a row finds the folder
        // populated and reads the saved files.
        if (pos == 1)
            activity.recl1.setBackgroundColor(Color.parseColor("#000000"));
        else if (pos == 2)
            activity.recl2.setBackgroundColor(Color.parseColor("#ffffff"));


        // hides the progress bar
        if (activity.prbarSticker1 != null && activity.prbarSticker1.isShown()) {
            // The progress bar is dismissed only when it is currently shown.
            activity.prbarSticker1.dismissProgress();
        }

        // Reopens the sticker panel over background2 once saving ends.
        activity.txtStckrRel.setVisibility(View.VISIBLE);
        activity.background2.setVisibility(View.GONE);

        // Hides pbarLaySticker, which onPreExecute showed.
        loadingImage(weakReference, false);
        Toast.makeText(activity, "Download completed", Toast.LENGTH_SHORT).show();
    }



    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
        // Shows the sticker progress layout before any download starts.
        loadingImage(weakReference, true);
    }



    @Override
    public void onProgressUpdate(Integer... values)
    {

        BgEraser activity = weakReference.get();
        // Pushes each percentage to the sticker progress bar, on the main thread.
        activity.prbarSticker1.setProgress(values[0]);
    }


}
    }

    // Binds colour, shadow and font swatches to the sticker text and handles their clicks.
    public class RecyAdapter extends RecyclerView.Adapter<RecyAdapter.MyViewHolder> {
        /**
         * Used here only for toasts and for loading font assets.
         */
        public Context mContext;
        /**
         * Swatch or preview drawables. The array length is the row count: 30 colours, 14 fonts or
         * 13 shadow swatches.
         */
        public Integer[] backimages;
        /**
         * Text of the selected sticker, read at bind time; the click handlers test it for null.
         */
        public String enteredText;
        /**
         * Position of the last applied colour or shadow swatch, or -1 before any. That row gets
         * the select background.
         */
        public int row_index = -1;
        // 0: text colour, 1: font, 2: shadow colour
        public int i;


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView,imageView1,img3;

            /**
             * Uses the same colorimage layout as the sticker grid, which holds three image views.
             */
            public MyViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.colorImage1);
                imageView1 = view.findViewById(R.id.colorImage2);
                img3=view.findViewById(R.id.stickerImg1);
                // Only colorImage1 is shown in this row; the other two images start hidden.
                // Only construction hides these. Font mode makes imageView1 visible again, and no
                // bind path hides it, so a recycled holder keeps whatever the last bind set.
                imageView1.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
            }
        }

    /**
     * viewType becomes the mode field i; it has nothing to do with RecyclerView's view types.
     */
    public RecyAdapter(Context context, Integer[] backimgs, int viewType) {
        this.mContext = context;
        this.backimages = backimgs;
        this.i = viewType;
    }

    @Override
    public int getItemCount() {
        return backimages.length;
    }

        @Override
        public RecyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.colorimage, parent, false);
            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(final RecyAdapter.MyViewHolder holder, int position) {
            // The position is captured at bind time, and each bind installs a new click listener
            // holding it.
            final int id = holder.getAdapterPosition();
            // Mode 0: the row shows its colour swatch. A tap sets the text colour of the slot
            // increase points to at the time of the tap.
            if (i==0){
                holder.imageView.setImageResource(this.backimages[holder.getAdapterPosition()]);
                enteredText = stv[increase].tv_main.getText().toString();
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                    // Positions 0 and 1 use literal colours. From position 2 on, position n uses
                    // R.color.c(n+1), so position 5 applies c6 and position 29 applies c30.
                    if (id == 0) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(Color.parseColor("#00BCD4"));
                        }
                    } else if (id == 1) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(Color.parseColor("#2E7D32"));
                        }
                    } else if (id == 2) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c3));
                        }
                    }  else if (id == 3) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c4));
                        }
                    } else if (id == 4) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c5));
                        }
                    }  else if (id == 5) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c6));
                        }
                    } else if (id == 6) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c7));
                        }
                    }  else if (id == 7) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c8));
                        }
                    }  else if (id == 8) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c9));
                        }
                    }  else if (id == 9) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c10));
                        }
                    }  else if (id == 10) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c11));
                        }
                    } else if (id == 11) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c12));
                        }
                    } else if (id == 12) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c13));
                        }
                    }
                    else if(id==13){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c14));
                        }
                    }
                    else if(id==14){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c15));
                        }
                    }
                        else if(id==15){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                return;
                            }else {
                                stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c16));
                            }
                        }
                        else if (id==16){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c17));
                        }
                    }
                    else if (id==17){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c18));
                        }
                    }
                        else if(id==18){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c19));
                        }
                    }
                            else if(id==19){
                                if (enteredText==null){
                                    Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c20));
                                }
                            }
                    else if (id==20){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c21));
                        }
                    }
                    else if (id==21){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c22));
                        }
                    }
                        else if (id==22){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                return;
                            }else {
                                stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c23));
                            }
                        }
                    else if (id==23){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c24));
                        }
                    }
                            else if (id==24){
                                if (enteredText==null){
                                    Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c25));
                                }
                            }
                            else if(id==25){
                                if (enteredText==null){
                                    Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c26));
                                }
                            }
                            else if(id==26){
                                if (enteredText==null){
                                    Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c27));
                                }
                            }
                            else if(id==27){
                                if (enteredText==null){
                                    Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c28));
                                }
                            }
                            else if(id==28){
                                if (enteredText==null){
                                    Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c29));
                                }
                            }
                            else if(id==29){
                                if (enteredText==null){
                                    Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c30));
                                }
                            }
                            else {
                                return;
                            }


                        // Recording the row and rebinding all rows moves the select background to
                        // this swatch. Each rebind also rereads enteredText from the current slot.
                        row_index = id;
                        notifyDataSetChanged();
                    }
                });
            }
            else if (i==1){
                // Mode 1 shows imageView1 with the font preview. A tap loads the typeface for that
                // position from the assets folder and applies it to the current slot; font taps
                // leave row_index unchanged.
                holder.imageView1.setVisibility(View.VISIBLE);
                holder.imageView1.setImageResource(backimages[id]);
                enteredText = stv[increase].tv_main.getText().toString();
                holder.imageView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (id==0){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                // Each tap creates a new Typeface from the asset file; face1 only
                                // keeps the latest one.
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Boulevard Saint Denis Light.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }
                        }
                        else if (id==1){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Better get ready.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==2){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Painter_PERSONAL_USE_ONLY.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==3){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Sweet Sensations Personal Use.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==4){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/RemachineScript_PERSONAL_USE_ONLY.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }
                        }
                        else if(id==5){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/GreatVibes-Regular.otf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==6){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/RecordaScript_Personal_Use_Only.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==7){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/KBZipaDeeDooDah.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }
                        }
                        else if (id==8){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/CookieMonster.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==9){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/ostrich-rounded.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if(id==10){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Pacifico.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==11){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Forever Brush Script Demo.otf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==12){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/collegiateHeavyOutline Medium.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        if (id==13){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Vtks Revolt.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }
                        }

                    }
                });

            }
            else if (i==2){
                // Mode 2: a tap gives the current slot's text a shadow in the position's colour,
                // with blur radius_shadow and an offset of 1 px left and 1 px down.
                holder.imageView.setImageResource(this.backimages[holder.getAdapterPosition()]);
                enteredText = stv[increase].tv_main.getText().toString();
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        if (id == 0) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                // Example: with radius_shadow at 200, tapping position 4 applies a
                                // radius 200 shadow in R.color.c5.
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1,getResources().getColor(R.color.c1));
                            }
                        } else if (id == 1) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c2));
                            }
                        } else if (id == 2) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c3));
                            }
                        }  else if (id == 3) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c4));
                            }
                        } else if (id == 4) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c5));
                            }
                        }  else if (id == 5) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c6));
                            }
                        } else if (id == 6) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c7));
                            }
                        }  else if (id == 7) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c8));
                            }
                        }  else if (id == 8) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c9));
                            }
                        }  else if (id == 9) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c10));
                            }
                        }  else if (id == 10) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c11));
                            }
                        } else if (id == 11) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c12));
                            }
                        } else if (id == 12) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c13));
                            }
                        } else {
                            return;
                        }

                        row_index = id;
                        notifyDataSetChanged();
                    }
                });
            }

            // The highlight applies to imageView in every mode. A new adapter starts at -1, so no
            // row is highlighted until a colour or shadow swatch is tapped.
            if (this.row_index == id) {
                holder.imageView.setBackgroundResource(R.drawable.select);
            } else {
                holder.imageView.setBackgroundResource(0);
            }

        }
    }
}
