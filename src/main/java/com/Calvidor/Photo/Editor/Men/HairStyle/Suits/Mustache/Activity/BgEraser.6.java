package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.AppOpenManager;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditTextLayout12;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.StickerImageView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import d.m.a.d_2;
import e.f.a.r;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BgEraser extends d_2 implements EditTextLayout12.BottomSheetListener {

    /**
     * These static folder handles and paths are shared across instances and must be set before any
     * sticker tap, since the click handler reads them directly.
     */
    public static File txtstckrf;
    public static File machostckrf;
    public static String path_txtstckr;
    public static String path_machostckr;
    public static int inc;
    public StickerImageView siv;
    public RelativeLayout txtStckrRel, background2;
    public ProgressDialog dialog;
    public ProgressDialog p;
    public List<StickerImageView> stickerImageViews;
    public InterstitialAd download_interstitial;
    public Boolean isInternetPresent;
    public FrameLayout bg_frame11;
    public Bitmap bmapSticker;

    // Sticker list; a tap adds the chosen sticker to the frame
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder1> {

        /**
         * stickerIds is passed to the loader as thumbnail sources and, in order, to DownloadTask
         * as the files to fetch.
         */
        private final ArrayList<String> stickerIds;
        public WeakReference<BgEraser> mContext;
        public StickerImageView siv;

        public int pos;
        public Boolean isInternetPresent;

        public class MyViewHolder1 extends RecyclerView.ViewHolder {
            public ImageView imageView;
            /**
             * The activity is read once from the weak reference when the holder is created. It is
             * null if the BgEraser had already been collected by then.
             */
            public BgEraser activity = mContext.get();

            public MyViewHolder1(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.stickerImg1);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pos selects the sticker set for the whole adapter rather than per item:
                        // 1 uses the text sticker folder, 2 the macho folder, and any other value
                        // makes taps do nothing.
                        if(pos == 1) {

                            // The listFiles result is read only on the branch where the folder is
                            // already a directory. A directory that exists but is still empty
                            // matches neither branch, so the tap is ignored until the download has
                            // filled it.
                            File[] listtxt = txtstckrf.listFiles();

                            // Stickers not downloaded yet: show an ad, then download them
                            if (!txtstckrf.isDirectory()) {
                                loadingAds(txtstckrf, pos);
                                return;
                            } else if (txtstckrf.isDirectory() && listtxt.length > 0) {

                                // Adapter positions 0 to 21 map to textsticker01.png to
                                // textsticker22.png, one-based and zero-padded. For example,
                                // position 0 loads "textsticker01.png" and position 9 loads
                                // "textsticker10.png". Any other position, including one from a
                                // holder no longer bound, returns without adding anything.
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

                                // The text set always places the adapter's single siv field rather
                                // than a new view.
                                siv.setImageBitmap(BgEraser.this.bmapSticker);
                                getInstance().bg_frame11.addView(siv);
                                // The view is kept in stickerImageViews as well as added to the
                                // frame, so the list and the frame's children grow together.
                                getInstance().stickerImageViews.add(siv);

                                activity.txtStckrRel.setVisibility(View.GONE);
                                activity.background2.setVisibility(View.VISIBLE);
                                // inc is static, so its count of added stickers is shared by every
                                // BgEraser instance.
                                inc++;
                                return;
                            }
                        }else {
                            if(pos == 2) {
                                // A fresh StickerImageView is built on every tap of this set, so
                                // each added sticker is a separate view in the frame.
                                StickerImageView stckr = new StickerImageView(activity);
                                File[] listmacho = machostckrf.listFiles();

                                if (!machostckrf.isDirectory()) {
                                    loadingAds(machostckrf, pos);
                                    return;
                                } else if (machostckrf.isDirectory() && listmacho.length > 0) {
                                    // Macho stickers cover positions 0 to 11 only, mapped to
                                    // machosticker01.png to machosticker12.png. Later positions
                                    // return without adding a sticker.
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
             * An interstitial that is already loaded is shown at once. Otherwise a new one is
             * requested, and a blocking dialog waits a fixed 5800 ms before checking again. If no
             * ad has arrived by then, the user only sees a toast and no download starts.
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

                    // A Handler built without a Looper argument posts to the calling thread's
                    // looper, here the thread handling the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delay is long enough for the activity to be destroyed meanwhile.
                            // Returning here keeps the dialog and the toast from being used on a
                            // dead activity.
                            if (isDestroyed()) {
                                return;
                            }
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();

                            }

                            BgEraser edit = BgEraser.this;


                            if (download_interstitial != null) {
                                showAds(str1, i);
                            } else {
                                Toast.makeText(edit, "No ads available. try again", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }, 5800);
                }
            }

            public void showAds(final File str1, final int pos1) {
                download_interstitial.show(activity);
                download_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        // appopen_AD is set to false on impression and back to true on dismissal,
                        // so it is false only while this interstitial is on screen.
                        AppOpenManager.appopen_AD = true;
                        // Each interstitial is shown once and then dropped. The next tap on a set
                        // that is not yet downloaded goes through the load-and-wait path again.
                        BgEraser.this.download_interstitial=null;
                        // Two checks must both pass: the live connectivity test, and the stored
                        // isInternetPresent. isInternetPresent is a Boolean object and must be
                        // non-null here because it is unboxed.
                        if (Utils.isConnectingToInternet(activity)) {
                            if (isInternetPresent) {
                                try {
                                    // Creating the folder first is what later makes the
                                    // isDirectory branch be taken for this set.
                                    str1.mkdirs();
                                    // The ids are copied into an array because execute takes
                                    // varargs.
                                    String[] strArr2 = new String[stickerIds.size()];
                                    for (int i = 0; i < stickerIds.size(); i++) {
                                        strArr2[i] = stickerIds.get(i);
                                    }
                                    // The download is started for the adapter's pos field as it
                                    // stands when the ad closes.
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
             * Thumbnails are bound only for sets 1 and 2. For any other pos the ImageView keeps
             * whatever it showed before.
             */
            public void bindView(int position) {
                if (pos == 1 || pos == 2) {
                    r.f(activity).d(stickerIds.get(position)).a(imageView, null);
                }
            }
        }

    }
}
