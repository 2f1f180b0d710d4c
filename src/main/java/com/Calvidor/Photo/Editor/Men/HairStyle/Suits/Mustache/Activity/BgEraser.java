package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.AutoResizeEditeText;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.DownloadProgressBar;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditTextLayout12;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.StickerImageView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.StickerTextView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import d.m.a.d_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Most state is public or static so other code can reach it. The static fields outlive any single
 * instance and must be reset by hand if a fresh start is wanted.
 */
public class BgEraser extends d_2
    implements EditTextLayout12.BottomSheetListener {

    public static BgEraser bgEraser;
    public static File bgf, machostckrf, txtstckrf;
    /**
     * Static, so every instance shares one currentColor. It is 0 until a color is first confirmed.
     */
    public static int currentColor, inc;
    public static boolean isAdLoading;
    public static int count = 0;
    public static int adcounter_Bg = 0;
    public static  InterstitialAd interstitial, interstitial_mid;
    public static  RewardedAd rewardedAd;
    public static Boolean adCheck = false;
    /**
     * These flags are kept as strings, so checks must compare text rather than booleans.
     */
    public static String AdHandleBgEraser1 = "true", AdHandleBgEraser2 = "true", AdHandleBgEraser3 = "true";
    public ImageView bold, underline, leftFormat, centerFormat, rightFormat;
    public Dialog settingsDialog;
    public Boolean isInternetPresent;
    public ProgressDialog dialog;
    public InterstitialAd download_interstitial;
    public List<StickerTextView> tv_sticker;
    public List<StickerImageView> stickerImageViews;
    public ProgressDialog p;
    public String TAG;
    public FirebaseAnalytics mFirebaseAnalytics;
    public String AdHandleBgEraser4, AdHandleBgEraser5;
    public Bundle bundle;
    public int activity_num;
    private FrameLayout adContainerView;
    public AdView adView;
    private AdView adaptive_adView;
    public FrameLayout load_FB_AdMob_ad;

   public RecyclerView recBg, recyclerView;
    public e.c.c.t.d_2 mRefBackg;
    private e.c.c.t.d_2 mRefMachoStckr, mReftextStckr;
    private ArrayList<String> listSticker;
    public ArrayList<String> listBackg;
    public int radius_shadow;
    public LinearLayout lin2, lin21;
    public RelativeLayout backgroundRel;
    public FrameLayout myFrame1;
    public FrameLayout bg_frame1, bg_frame0, bg_frame11, bg_frame011;
    public FrameLayout txtSticFrame;
   public ImageView img1, img2, img3, img4 , img11, img21, img31, img41, imgBgR1, imgBgR2, imgBgR3;
   public ImageView flipbgImg, bg_Bg, bg_sticker, bg_text, iv_rotate2, iv_delete2, imgStic;
   public LinearLayout bg_back, bg_flip;
   public AutoResizeEditeText av_main;
   public RelativeLayout background1, background2;
   public StickerImageView siv;
   public EditTextLayout12 edTextView;
    public LinearLayout txt_format1;
    public ImageView txt_font, txt_color, txt_size, txt_format, txt_shadow, bg_bgColor;
   public StickerTextView text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12, text13, text14, text15, text16, text17, text18, text19, text20;
   public BorderView iv_border2;
   public Button  b1, b2;
    public ImageView iv_cancle2,iv_zoom2;
    public RelativeLayout txtStckrRel;
   private boolean flag4;
   public Bitmap bmap_ers,bmpBgEraser, bmapSticker;
    public static String txt_ed;
    public ImageView bg_done, bg_eraser, bg_imge1, bg_image2;
   public StickerTextView[] stv;
   public  ImageView backGround;
   public DownloadProgressBar prbarBg1;
   public RelativeLayout pbarLayBg;
   public RelativeLayout pbarLaySticker;
    public DownloadProgressBar prbarSticker1;
   public Integer[] txtColor, imagesCol;
   public Integer[] txtColor1;
   public Matrix savedMatrix,matrix;
   public PointF startPoint, midPoint;
   public Typeface face1, face2;

    public static String path_bg,path_machostckr,path_txtstckr;
   public SeekBar opacity, sizeBar, sizeBar1;
   public LinearLayout txtRel;
    public RecyclerView font_rec, font_rec1, recl1, recl2;
    public int increase;
   public boolean listenerNotClicked = false;
    public boolean flag = true;
   public  boolean flag1 = false, flag2 = false;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    public View.OnClickListener btnClickListener1, btnClickListener2, btnClickListener3, btnClickListener4, btnClickListener5,
            btnClickListener6, btnClickListener7, btnClickListener8, btnClickListener9, btnClickListener10,
            btnClickListener11, btnClickListener12, btnClickListener13, btnClickListener14, btnClickListener15,
            btnClickListener16, btnClickListener17, btnClickListener18, btnClickListener19, btnClickListener20;
    public View.OnClickListener mClick, mclick1;


    // color picker code
   private void openDialog() {
        // Both the initial value and the OK result go through the static currentColor, so each
        // opening receives the last confirmed color, not a fixed default.
        j.a.a colorPicker = new j.a.a(this, currentColor, true, new j.a.a.h_2() {
            @Override
            public void onCancel(j.a.a dialog) {

            }

            @Override
            public void onOk(j.a.a dialog, int color) {
                // Stored before applying so a later opening, even from another instance of this
                // activity, starts from this color.
                currentColor = color;
                bg_frame1.setBackgroundColor(color);
                // A confirmed color hides bg_frame011, and nothing here shows it again, so later
                // changes must restore it themselves.
                bg_frame011.setVisibility(View.GONE);
            }

        });
        colorPicker.a_4.show();
    }



}
