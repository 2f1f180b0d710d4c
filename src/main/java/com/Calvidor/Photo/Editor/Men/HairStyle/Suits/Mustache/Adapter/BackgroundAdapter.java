/*
 * Shows background thumbnails from a list of image URLs in a RecyclerView for BgEraser, and either
 * applies a background already stored on the device or fetches the whole set. A tap checks the
 * folder BgEraser.bgf: if it is a directory with files, positions 0 to 6 decode background01.png
 * to background07.png from BgEraser.path_bg into the activity's frame. Otherwise an interstitial
 * comes first, loaded on demand with a 5.8 second wait when none is cached. When that ad closes or
 * fails to show, DownloadTask fetches every URL off the main thread and saves each bitmap under
 * the same numbered names, so later taps find the files locally.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.BgEraser;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.AppOpenManager;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter {

      public static Bitmap bmap;
      private Bitmap bg;
      /**
       * Thumbnail URLs in display order. Position n selects the local file with number n+1 on
       * click, and list index n is saved under that same number after a download.
       */
      private ArrayList<String> imgBg;

      /**
       * Weak handle on the activity, read by the holders and by loadingImage.
       */
      public WeakReference<BgEraser> mContext;

      public Boolean isInternetPresent;

      /**
       * Cached interstitial shared by all holders. A successful load sets it, and it is cleared
       * after the ad closes or fails to show, so the next download request loads a new ad.
       */
      public InterstitialAd download_interstitial;


      /**
       * The same activity is kept weakly in mContext and strongly in context. The ProgressDialog
       * is built once on it and reused by every holder.
       */
      public BackgroundAdapter(BgEraser mContext, ArrayList<String> imgBg) {
            this.mContext = new WeakReference<>(mContext);
            this.imgBg = imgBg;
            this.context=mContext;
            dialog=new ProgressDialog(context);
      }


      public Context context;
      public ProgressDialog dialog;

      @NonNull
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame, parent, false);

            // Connectivity is sampled when a holder is created and again at click time. showAds
            // later requires both this cached value and a fresh check.
            isInternetPresent = com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils.isConnectingToInternet(mContext.get());

            return new ListviewHolder(view);
      }

      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BackgroundAdapter.ListviewHolder listViewHolder = (BackgroundAdapter.ListviewHolder) holder;

            listViewHolder.bindView(position);
      }

      @Override
      public int getItemCount() {
            // The URL list size sets the row count, whatever number of files exist locally.
            return imgBg.size();
      }

      /**
       * Shows or hides the activity's pbarLayBg overlay. It expects the weakly held activity to
       * still be present when called.
       */
      private static void loadingImage(WeakReference<BgEraser> mContext, boolean visibility) {
            mContext.get().pbarLayBg.setVisibility(visibility ? View.VISIBLE : View.GONE);

      }

      public class ListviewHolder extends RecyclerView.ViewHolder {

            public ImageView img,img1;
            public BgEraser activity;


            public ListviewHolder(@NonNull View itemView) {
                  super(itemView);
                  img1 = itemView.findViewById(R.id.hairListImg);
                  img = itemView.findViewById(R.id.bgFrame);
                  // Only the bgFrame image shows the thumbnail and takes clicks; hairListImg stays
                  // hidden in this list.
                  img1.setVisibility(View.GONE);


                  // The activity is captured once per holder and used for views, resources and ad
                  // display.
                  activity = mContext.get();

                  img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                              isInternetPresent = Utils.isConnectingToInternet(activity);
                              File[] allFile = BgEraser.bgf.listFiles();

                              // The && reads allFile.length only once bgf is known to be a
                              // directory. A directory with no files counts as not downloaded and
                              // goes to the ad-and-download path.
                              if (BgEraser.bgf.isDirectory() && allFile.length > 0) {
                                    // The seven branches differ only in the file name: position n
                                    // loads background0(n+1).png, sets it as the bg_frame1
                                    // background, shows background2 and hides the picker views. A
                                    // position above 6 matches no branch, and the tap then does
                                    // nothing.
                                    if (getAdapterPosition() == 0) {
                                          bg = BitmapFactory.decodeFile(BgEraser.path_bg+"/background01.png");
                                          BitmapDrawable bmp = new BitmapDrawable(activity.getResources(), bg);
                                          activity.bg_frame1.setBackgroundDrawable(bmp);
                                          activity.background2.setVisibility(View.VISIBLE);
                                          activity.backgroundRel.setVisibility(View.GONE);
                                          activity.recyclerView.setVisibility(View.GONE);
                                          activity.bg_frame011.setVisibility(View.GONE);
                                    }
                                    if (getAdapterPosition() == 1) {
                                          bg = BitmapFactory.decodeFile(BgEraser.path_bg+"/background02.png");
                                          BitmapDrawable bmp = new BitmapDrawable(activity.getResources(), bg);
                                          activity.bg_frame1.setBackgroundDrawable(bmp);
                                          activity.background2.setVisibility(View.VISIBLE);
                                          activity.backgroundRel.setVisibility(View.GONE);
                                          activity.recyclerView.setVisibility(View.GONE);
                                          activity.bg_frame011.setVisibility(View.GONE);
                                    }
                                    if (getAdapterPosition() == 2) {
                                          bg = BitmapFactory.decodeFile(BgEraser.path_bg+"/background03.png");
                                          BitmapDrawable bmp = new BitmapDrawable(activity.getResources(), bg);
                                          activity.bg_frame1.setBackgroundDrawable(bmp);
                                          activity.background2.setVisibility(View.VISIBLE);
                                          activity.backgroundRel.setVisibility(View.GONE);
                                          activity.recyclerView.setVisibility(View.GONE);
                                          activity.bg_frame011.setVisibility(View.GONE);
                                    }
                                    if (getAdapterPosition() == 3) {
                                          bg = BitmapFactory.decodeFile(BgEraser.path_bg+"/background04.png");
                                          BitmapDrawable bmp = new BitmapDrawable(activity.getResources(), bg);
                                          activity.bg_frame1.setBackgroundDrawable(bmp);
                                          activity.background2.setVisibility(View.VISIBLE);
                                          activity.backgroundRel.setVisibility(View.GONE);
                                          activity.recyclerView.setVisibility(View.GONE);
                                          activity.bg_frame011.setVisibility(View.GONE);
                                    }
                                    if (getAdapterPosition() == 4) {
                                          bg = BitmapFactory.decodeFile(BgEraser.path_bg+"/background05.png");
                                          BitmapDrawable bmp = new BitmapDrawable(activity.getResources(), bg);
                                          activity.bg_frame1.setBackgroundDrawable(bmp);
                                          activity.background2.setVisibility(View.VISIBLE);
                                          activity.backgroundRel.setVisibility(View.GONE);
                                          activity.recyclerView.setVisibility(View.GONE);
                                          activity.bg_frame011.setVisibility(View.GONE);
                                    }
                                    if (getAdapterPosition() == 5) {
                                          bg = BitmapFactory.decodeFile(BgEraser.path_bg+"/background06.png");
                                          BitmapDrawable bmp = new BitmapDrawable(activity.getResources(), bg);
                                          activity.bg_frame1.setBackgroundDrawable(bmp);
                                          activity.background2.setVisibility(View.VISIBLE);
                                          activity.backgroundRel.setVisibility(View.GONE);
                                          activity.recyclerView.setVisibility(View.GONE);
                                          activity.bg_frame011.setVisibility(View.GONE);
                                    }
                                    if (getAdapterPosition() == 6) {
                                          bg = BitmapFactory.decodeFile(BgEraser.path_bg+"/background07.png");
                                          BitmapDrawable bmp = new BitmapDrawable(activity.getResources(), bg);
                                          activity.bg_frame1.setBackgroundDrawable(bmp);
                                          activity.background2.setVisibility(View.VISIBLE);
                                          activity.backgroundRel.setVisibility(View.GONE);
                                          activity.recyclerView.setVisibility(View.GONE);
                                          activity.bg_frame011.setVisibility(View.GONE);
                                    }
                              } else{

                                    // Reached only when no local backgrounds exist; the download
                                    // is gated behind an interstitial.
                                    loadingAds(BgEraser.bgf);
                              }

                        }
                  });


            }


            public void bindView(int position) {

                  // Picasso fetches and caches the thumbnail asynchronously; the null callback
                  // means no completion handling.
                  Picasso.with(activity).load(imgBg.get(position)).into(img, null);
            }

            /**
             * Requests an interstitial with the main fullscreen unit id and only stores the result
             * in download_interstitial; nothing is shown here. A failed load resets the field to
             * null, so the timed check in loadingAds reports that no ad is available.
             */
            public void loadAd_newAd() {
                  AdRequest adRequest = new AdRequest.Builder().build();

                  InterstitialAd.load(context, context.getResources().getString(R.string.admob_fullscreen_main), adRequest,
                      new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                  download_interstitial = interstitialAd;
                                  Log.i("TAG", "onAdLoaded");
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                  download_interstitial = null;
                            }
                      });
            }

            /**
             * Shows a cached ad at once. Otherwise it starts a load, blocks the screen with a
             * non-cancelable "Loading..." dialog, and after 5800 ms shows the ad if the load has
             * finished by then, or a retry toast if not. A load that finishes after the wait stays
             * cached for the next tap.
             */
            public void loadingAds(File file_name){
                  if (download_interstitial!=null) {
                        showAds(file_name);
                  }
                  else {
                        loadAd_newAd();
                        dialog.setMessage("Loading...");
                        dialog.show();
                        dialog.setCancelable(false);
                        // Handler() binds to the calling thread's looper, which for a click is the
                        // main thread, so the delayed check runs on the UI thread.
                        new Handler().postDelayed(new Runnable() {
                              @Override
                              public void run() {
                                    // A destroyed activity ends the check before its dialog is
                                    // touched or an ad is shown on it.
                                    if (activity.isDestroyed())
                                          return;

                                    if(dialog!=null && dialog.isShowing()) {
                                          dialog.dismiss();
                                    }

                                    // Reads the adapter field through outerAdapter, so a load that
                                    // completed during the wait is seen here.
                                    if (outerAdapter().download_interstitial!=null){
                                          showAds(file_name);
                                    }else
                                          Toast.makeText(context, "No ads available. try again", Toast.LENGTH_SHORT).show();
                              }
                        }, 5800);
                  }
            }

            /**
             * Requires download_interstitial to be non-null, which both paths in loadingAds check
             * first. The download begins only from the callbacks below, after the ad closes or
             * cannot be shown.
             */
            public void showAds(File file_name){
                  download_interstitial.show(activity);

                  download_interstitial.setFullScreenContentCallback(new FullScreenContentCallback(){

                        @Override
                        public void onAdDismissedFullScreenContent() {
                              // Called when fullscreen content is dismissed.
                              Log.d("TAG", "The ad was dismissed.");
                              // appopen_AD is false from the ad's impression until this dismissal
                              // sets it back to true.
                              AppOpenManager.appopen_AD=true;
                              // Clearing the used ad makes the next request load a new one, since
                              // an interstitial is shown only once.
                              outerAdapter().download_interstitial = null;
                              // Both a fresh connectivity check and the value cached at holder
                              // creation must be true. If the fresh check fails, the user is asked
                              // to connect for more backgrounds; if only the cached value is
                              // false, the user is asked to connect to the internet.
                              if (Utils.isConnectingToInternet(activity)) {
                                    if (isInternetPresent) {
                                          try {
                                                // Any exception while creating the folder, copying
                                                // the URLs or starting the task is printed, and no
                                                // download runs.
                                                file_name.mkdirs();
                                                // Copies the URL list into the array form that
                                                // AsyncTask.execute takes. Order is kept, so index n
                                                // becomes background file n+1.
                                                String[] allimages = new String[imgBg.size()];
                                                for (int i = 0; i < imgBg.size(); ++i) {
                                                      allimages[i] = imgBg.get(i);
                                                }
                                                new DownloadTask(activity).execute(allimages);
                                          } catch (Exception e) {
                                                e.printStackTrace();
                                          }
                                    } else

                                          Toast.makeText(activity, "Please Connect to Internet", Toast.LENGTH_LONG).show();
                              } else

                                    Toast.makeText(activity, "Connect to internet to get more background images", Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                              // Called when fullscreen content failed to show.
                              outerAdapter().download_interstitial = null;
                              // Same download path as on dismissal, so an ad that cannot be shown
                              // still leads to the download.
                              if (Utils.isConnectingToInternet(activity)) {
                                    if (isInternetPresent) {
                                          try {
                                                file_name.mkdirs();
                                                String[] allimages = new String[imgBg.size()];
                                                for (int i = 0; i < imgBg.size(); ++i) {
                                                      allimages[i] = imgBg.get(i);
                                                }
                                                new DownloadTask(activity).execute(allimages);
                                          } catch (Exception e) {
                                                e.printStackTrace();
                                          }
                                    } else

                                          Toast.makeText(activity, "Please Connect to Internet", Toast.LENGTH_LONG).show();
                              } else

                                    Toast.makeText(activity, "Connect to internet to get more background images", Toast.LENGTH_LONG).show();
                              Log.d("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void onAdImpression() {
                              // Called when an impression is recorded for an ad.
                              super.onAdImpression();
                              AppOpenManager.appopen_AD=false;
                        }

                  });
            }
            /**
             * Returns the enclosing adapter so the inner callbacks read and clear its fields
             * explicitly.
             */
            final BackgroundAdapter outerAdapter() {
                  return com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.BackgroundAdapter.this;
            }
      }


      /**
       * Returns null for a malformed URL. doInBackground then skips opening a connection for it and
       * adds a null in its place.
       */
      public static URL stringToURL(String urlString) {
            try {
                  URL url = new URL(urlString);
                  return url;
            } catch (MalformedURLException e) {
                  e.printStackTrace();
            }
            return null;
      }


      @SuppressLint("StaticFieldLeak")
      public static class DownloadTask extends AsyncTask<String, Integer, List<Bitmap>> {
            private Bitmap tempBitmap = null;
            public WeakReference<BgEraser> weakReference;

            public DownloadTask(BgEraser weakReference) {
                  this.weakReference = new WeakReference<>(weakReference);
            }

            @Override
            public void onPreExecute() {
                  super.onPreExecute();
                  // Shows the loading overlay before any work starts; onPreExecute runs on the UI
                  // thread.
                  loadingImage(weakReference, true);
            }


            @Override
            public List<Bitmap> doInBackground(String... params) {
                  HttpURLConnection urlConnection = null;
                  // Each URL adds exactly one entry, whether it succeeds or fails with an I/O
                  // error, so a list index always matches its URL index and its saved file number.
                  int count = params.length;
                  List<Bitmap> bitmaps = new ArrayList<Bitmap>();

                  for (int index = 0; index < count; index++) {
                        URL url = stringToURL(params[index]);
                        // Reset on each pass so that a null URL cannot reuse the previous URL's
                        // connection.
                        urlConnection = null;
                        try {
                              if (url != null) {
                                    urlConnection = (HttpURLConnection) url.openConnection();
                              }
                              if (urlConnection != null) {

                                    urlConnection.connect();


                                    InputStream inputStream = urlConnection.getInputStream();
                                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                                    // decodeStream returns null for data it cannot decode. That
                                    // null is stored like any other entry and skipped later when
                                    // saving.
                                    Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                                    bitmaps.add(bitmap);
                                    tempBitmap = null;
                                    tempBitmap = bitmap;


                                    // Progress is computed from index before it advances, so it
                                    // stays below 100. With 7 URLs it reports 0, 14, 28, 42, 57,
                                    // 71 and 85. A URL that fails publishes nothing.
                                    int progress = (int) ((index / (float) count) * 100);
                                    publishProgress(progress);

                              } else {
                                    bitmaps.add(null);
                              }
                        } catch (IOException e) {
                              e.printStackTrace();
                              bitmaps.add(null);
                        } finally {
                              // Runs on success and on I/O failure, releasing each connection
                              // before the next URL.
                              if (urlConnection != null) {
                                    urlConnection.disconnect();
                              }
                        }
                  }

                  return bitmaps;
            }

            @Override
            public void onProgressUpdate(Integer... values) {
                  // The activity may be gone by now, and the progress update is then dropped.
                  BgEraser activity = weakReference.get();

                  if (activity != null)
                        activity.prbarBg1.setProgress(values[0]);
            }

            @Override
            public void onPostExecute(List<Bitmap> list) {
                  super.onPostExecute(list);


                  BgEraser activity = weakReference.get();
                  int saved = 0;
                  // Saving runs before the null-activity check, so the files are written even if
                  // the activity has been collected. The file number is index + 1; list index 0
                  // becomes background01.png.
                  for (int index = 0; index < list.size(); index++) {
                        Bitmap bitmap = list.get(index);
                        if (bitmap != null) {
                              saveImageToInternalStorage(bitmap, index + 1);
                              saved++;
                        }
                  }

                  if (activity == null) {
                        return;
                  }

                  if (activity.prbarBg1 != null && activity.prbarBg1.isShown()) {

                        activity.prbarBg1.dismissProgress();
                  }

                  loadingImage(weakReference, false);

                  activity.recBg.setBackgroundColor(Color.parseColor("#ffffff"));

                  // One saved image is enough to count as success. saved counts non-null bitmaps
                  // handed to the writer, and a write that fails inside it is still counted.
                  if (saved > 0) {
                        Toast.makeText(activity, "Download completed", Toast.LENGTH_SHORT).show();
                  } else {
                        Toast.makeText(activity, "Failed to download ", Toast.LENGTH_SHORT).show();
                  }


            }
      }

      /**
       * Writes the bitmap as a PNG into BgEraser.path_bg, so the quality value has no effect.
       * Numbers below 10 get a leading zero: 3 becomes background03.png and 12 becomes
       * background12.png, which match the names the click handler reads. A file with the same name
       * is overwritten, and I/O errors are printed and otherwise ignored.
       */
      private static void saveImageToInternalStorage(Bitmap bitmapImage, int index) {
            File file;

            if( index >= 10) {
                  file = new File((BgEraser.path_bg + "/background"+index+".png"));
            }
            else {
                  file = new File((BgEraser.path_bg + "/background0"+index+".png"));
            }
            FileOutputStream fileOutputStream = null;
            try {
                  fileOutputStream = new FileOutputStream(file);


                  // The inner finally closes the stream even when compress or flush throws.
                  try {
                        bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                  } finally {
                        fileOutputStream.close();
                  }
            } catch (IOException e) {
                  e.printStackTrace();
            }

            String imgPath = file.getAbsolutePath();
      }
}
