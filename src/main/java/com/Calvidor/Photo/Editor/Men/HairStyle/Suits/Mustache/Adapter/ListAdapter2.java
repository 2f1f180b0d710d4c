/*
 * Lists the thumbnails of one frame pack in a RecyclerView. Tapping a row either applies an
 * already downloaded frame or offers to download the whole pack behind an ad. frameType 0 to 4
 * picks one of the static FrameActivity folders (attitudef, fashionf, machof, lovef, borderf),
 * along with its banner, messages and list view. If the folder exists and holds files, the row
 * position picks a numbered PNG such as attitude01.png, which is decoded into FrameActivity.bmap
 * and shown in imgFrame1, and every third such tap may show an interstitial. Otherwise the
 * prbarFrame1 panel opens, and its button runs a rewarded ad, or interstitial1 and then
 * interstitial2, whose close handlers start DownloadTask with every URL in imgarry. DownloadTask
 * fetches off the main thread and saves each bitmap as file number index + 1, which matches
 * adapter position index, and the ads, folders, flags and counter it uses are statics of
 * FrameActivity shared with other code.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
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

import static android.graphics.BitmapFactory.decodeFile;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.adCheck;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.adcounter_Frame;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.attitudef;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.bmap;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.borderf;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.fashionf;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.interstitial1;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.interstitial2;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.lovef;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.machof;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.path_attitude;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.path_border;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.path_fashion;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.path_love;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.path_macho;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity.rewardedAd;

/**
 * Adapter for one pack's thumbnail list. Each instance is bound to one FrameActivity, one URL list
 * and one pack index. The folders, ad objects, the shown bitmap, adCheck and the tap counter it
 * touches are statics of FrameActivity. Two adapters showing different packs therefore share that
 * state, and one adapter's taps affect the other's ad timing.
 */
public class ListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and shared by every adapter instance. It is a snapshot taken whenever a holder is
     * created or a row is tapped, not a live value. Every download path checks it together with
     * Utils.isConnectingToInternet, so both must be true for a download to start.
     */
    public static Boolean isInternetPresent;
    /**
     * Weak link to the owning screen, so the adapter does not keep the activity reachable by
     * itself. Every use goes through get(), which returns null once the activity has been
     * collected. ListviewHolder copies the referent into its own field when it is constructed.
     */
    public WeakReference<FrameActivity> mContext;
    /**
     * URLs of the pack, one per row. The same list drives getItemCount, the Picasso thumbnail in
     * bindView and the array handed to DownloadTask. The download therefore writes one numbered
     * file per row, in row order, so row N later reads file N + 1.
     */
    private ArrayList<String> imgarry;
    /**
     * Pack index: 0 attitude, 1 fashion, 2 macho, 3 love, 4 border, as chosen in the click
     * handler. It selects the folder, banner, text, messages and recFrame list, and DownloadTask
     * receives it as pos. Any other value makes bindView skip the thumbnail, and a tap does
     * nothing beyond refreshing isInternetPresent.
     */
    private int frameType;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list change the row
     * count, the thumbnails and the URLs a later download uses. The activity is wrapped at once,
     * so the adapter never holds a strong reference to it.
     */
    public ListAdapter2(FrameActivity hairFrame, int type, ArrayList<String> whichTypeArray) {
        mContext = new WeakReference<>(hairFrame);
        frameType = type;
        imgarry = whichTypeArray;
    }

    /**
     * Writes one downloaded bitmap as a PNG into the pack folder chosen by poswhichlist (0
     * attitude, 1 fashion, 2 macho, 3 love, 4 border). DownloadTask passes posi as list index plus
     * one, so entry 0 becomes ...01.png, the name the tap handler reads for adapter position 0.
     * Open and write errors are printed and swallowed here, so onPostExecute still counts the
     * bitmap as saved.
     */
    private static void saveImageToInternalStorage(Bitmap bitmap, int posi, int poswhichlist) {
        FileOutputStream fos = null;
        File file = null;
        // The five branches differ only in folder and file prefix; each builds the name, opens a
        // stream, compresses and flushes in the same order, and the stream is closed once after
        // the chain.
        if (poswhichlist == 0) {
            String fname;
            // Numbers below 10 get a leading zero. posi 7 gives attitude07.png, posi 10 gives
            // attitude10.png and posi 123 gives attitude123.png. posi starts at 1 from
            // DownloadTask, so attitude00.png is never written.
            if (posi >= 10) {
                // The attitude name is built from the path_attitude String. The other branches
                // build from the File fields such as fashionf. The attitude tap handler also reads
                // through path_attitude, while it creates the folder through attitudef.
                fname = path_attitude + "/attitude" + posi + ".png";
            } else
                fname = path_attitude + "/attitude0" + posi + ".png";
            // The File only wraps the name here. The stream opened next creates the file, or
            // truncates it if a file of that name already exists, so a second download overwrites
            // the first.
            file = new File(fname);
            try {
                // If the folder does not exist, the constructor throws FileNotFoundException, an
                // IOException. The trace is printed, fos stays null and the close step below is
                // skipped.
                fos = new FileOutputStream(file);
                // PNG is lossless, so the 100 quality argument does not change the output.
                // compress writes the whole image to the stream before flush pushes any buffered
                // bytes to the file.
                bitmap.compress(CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (poswhichlist == 1) {
            String fname;
            if (posi >= 10) {
                // fashionf is a File, and string concatenation uses its toString(), which is its
                // path. The name becomes that path plus /fashion and the padded number, for
                // example /fashion03.png for posi 3.
                fname = fashionf + "/fashion" + posi + ".png";
            } else
                fname = fashionf + "/fashion0" + posi + ".png";
            file = new File(fname);
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(CompressFormat.PNG, 100, fos);
                fos.flush();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (poswhichlist == 2) {
            String fname;
            if (posi >= 10) {
                // Macho files carry the prefix machof, giving machof01.png to machof06.png for the
                // first six entries. Those are the names the macho tap handler decodes through
                // path_macho.
                fname = machof + "/machof" + posi + ".png";
            } else
                fname = machof + "/machof0" + posi + ".png";
            file = new File(fname);
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (poswhichlist == 3) {
            String fname;
            if (posi >= 10) {
                // posi 4 writes love04.png, the file read when the love row at adapter position 3
                // is tapped. posi 12 would write love12.png with no padding.
                fname = lovef + "/love" + posi + ".png";
            } else
                fname = lovef + "/love0" + posi + ".png";
            file = new File(fname);
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (poswhichlist == 4) {

            String fname;
            if (posi >= 10) {
                // The border pack is the only one whose tap handler reads past nine files.
                // border10.png through border16.png come from this posi >= 10 branch, where no
                // zero is inserted.
                fname = borderf + "/border" + posi + ".png";
            } else
                fname = borderf + "/border0" + posi + ".png";

            file = new File(fname);
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // One close after the chain serves every branch, because fos is assigned in at most one of
        // them. When the open failed, or poswhichlist matched no branch, fos is still null and the
        // null test skips the close.
        try {
            if (fos != null)
                fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        file.getAbsolutePath();
    }

    /**
     * Turns one download string into a URL. A malformed string prints its stack trace and yields
     * null, and doInBackground then records a null entry for that position instead of stopping the
     * loop.
     */
    private static URL stringToURL(String sUrl) {
        try {
            return new URL(sUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows interstitial1 with a listener that only reloads it on close, so a listener left by an
     * earlier download does not run again.
     */
    private static void showFrameInterstitial() {
        interstitial1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloading on close gives the next every-third-tap check, and the panel fallback,
                // a fresh interstitial1 that can report isLoaded() true.
                interstitial1.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitial1.show();
    }

    @Override
    public int getItemCount() {
        // One row per URL. An empty list shows no rows, so no tap, and hence no download, can
        // start from this adapter.
        return imgarry.size();
    }

    /**
     * Returns true as soon as any network the system lists is in the CONNECTED state. It returns
     * false when the service is unavailable, the list is null or no entry is connected. The
     * context comes from mContext, so the owning activity must still be reachable when this runs.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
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

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a ListviewHolder for every view type.
        // The holder then loads the thumbnail for this position.
        ListviewHolder holder1 = (ListviewHolder) holder;
        holder1.bindView(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. parent is still
        // passed so the row's layout parameters are built against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listhair, parent, false);
        // Refreshes the shared static isInternetPresent every time a new holder is inflated.
        // A row tap refreshes it again, so connectivity gained after the rows were built is seen.
        isInternetPresent = isConnectingToInternet();
        return new ListviewHolder(view);
    }

    /**
     * Shows or hides the whole pbarLayFrame overlay. DownloadTask calls it with true in
     * onPreExecute and with false in onPostExecute, after that method has checked that the
     * activity is still present.
     */
    private static void loadingImage(WeakReference<FrameActivity> weakReference, boolean isStart) {
        weakReference.get().pbarLayFrame.setVisibility(isStart ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches every URL passed to execute on a background thread and feeds progress to
     * prbarFrame1. Back on the main thread it saves the results into the folder chosen by pos and
     * resets the list's background. The class is static and holds the activity weakly, so it
     * reaches the screen only through weakReference.
     */
    public static class DownloadTask extends AsyncTask<String, Integer, List<Bitmap>> {
        /**
         * Holds the last bitmap decoded in doInBackground. onPostExecute declares a local of the
         * same name and reads the result list instead.
         */
        private Bitmap tempBitmap = null;
        /**
         * Copy of the adapter's frameType. Values 0 to 4 select both the save folder in
         * saveImageToInternalStorage and which recFrame gets its background set in onPostExecute.
         */
        public int pos;
        public WeakReference<FrameActivity> weakReference;


        /**
         * Takes the activity rather than the adapter, so a running task keeps no link to the
         * adapter. Its lifetime is governed only by the weak reference.
         */
        public DownloadTask(FrameActivity mainActivity, int frameType) {
            pos = frameType;
            weakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public List<Bitmap> doInBackground(String... params) {
            // count is the number of strings given to execute, which the tap handlers make equal
            // to imgarry.size().
            int count = params.length;
            HttpURLConnection connection = null;
            List<Bitmap> bitmaps = new ArrayList<>();
            Bitmap bitmap;
            for (int i = 0; i < count; i++) {
                URL url = stringToURL(params[i]);
                // Reset on every pass, so the finally block below never disconnects the previous
                // URL's connection a second time when this URL yields no connection.
                connection = null;
                try {
                    // A malformed URL leaves url null, and stringToURL has already printed the
                    // error. It adds a null below, so later bitmaps keep their file number.
                    if (url != null)
                        connection = (HttpURLConnection) url.openConnection();
                    if (connection != null) {
                        // connect() and getInputStream() throw IOException on network failure. For
                        // HttpURLConnection, getInputStream() also throws on an HTTP error status.
                        // Either way the catch below records null for this URL.
                        connection.connect();
                        // Define InputStreams to read from the URLConnection.
                        InputStream is = connection.getInputStream();

                        BufferedInputStream bis = new BufferedInputStream(is);
                        // decodeStream reads the whole response and decodes it at full size. It
                        // returns null for data it cannot decode, and that null is still added, so
                        // the slot stays in place.
                        bitmap = BitmapFactory.decodeStream(bis);
                        // Only reached when no IOException was thrown. A URL that throws adds a
                        // null in the catch below, so later bitmaps keep their index and file
                        // number.
                        bitmaps.add(bitmap);
                        tempBitmap = null;
                        tempBitmap = bitmap;
                        // The float cast stops integer division from truncating the value to zero.
                        // The value is taken before this item counts as done: with 4 URLs, items 0
                        // to 3 report 0, 25, 50 and 75, so 100 is never published here.
                        int progress = (int) (((float) i / count) * 100);
                        // publishProgress queues onProgressUpdate on the main thread. Entries that
                        // end as null never reach this call, so a failed URL leaves the bar where
                        // it was.
                        publishProgress(progress);

                    } else {
                        bitmaps.add(null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmaps.add(null);
                } finally {
                    // disconnect in finally runs whether the read succeeded or threw, releasing
                    // this URL's connection before the next pass.
                    if (connection != null)
                        connection.disconnect();
                }
            }
            return bitmaps;

        }

        @Override
        public void onPostExecute(List<Bitmap> bitmap) {
            super.onPostExecute(bitmap);
            FrameActivity activity = weakReference.get();
            int saved = 0;
            // The file number is list index plus one. With three URLs where the second failed,
            // files 01 and 03 are written, 02 is not, and saved ends at 2, so the completion
            // message is shown.
            for (int i = 0; i < bitmap.size(); i++) {
                Bitmap tempBitmap = bitmap.get(i);
                if (tempBitmap != null) {
                    saveImageToInternalStorage(tempBitmap, i + 1, pos);
                    saved++;
                }
            }
            if (activity == null) {
                return;
            }
            // isShown() is true only when the view and all its ancestors are visible, so the
            // dismiss is skipped once the overlay is already hidden.
            if (activity.prbarFrame1 != null && activity.prbarFrame1.isShown()) {
                activity.prbarFrame1.dismissProgress();

            }
            // Hides pbarLayFrame, undoing onPreExecute, whether or not any file was saved.
            loadingImage(weakReference, false);
            // Sets the pack list's background: white for packs 0 to 3 and black for the border
            // list, recFrame4. A pos outside 0 to 4 touches no list.
            if (pos == 0) {
                activity.recFrame.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (pos == 1) {
                activity.recFrame1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (pos == 2) {
                activity.recFrame2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (pos == 3) {
                activity.recFrame3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (pos == 4) {
                activity.recFrame4.setBackgroundColor(Color.parseColor("#000000"));
            }
            // Completion is reported when at least one image was saved, and failure otherwise.
            if (saved > 0) {
                Toast.makeText(activity, "Download completed", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Failed to download ", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingImage(weakReference, true);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            FrameActivity activity = weakReference.get();
            if (activity != null)
                activity.prbarFrame1.setProgress(values[0]);
        }
    }

    /**
     * Row holder whose click listener holds the whole tap flow for all five packs. As an inner
     * class it reads the adapter's mContext, imgarry and frameType directly, and so does every ad
     * callback created inside it.
     */
    public class ListviewHolder extends RecyclerView.ViewHolder {

        /**
         * Resolved once when the holder is built. Every callback below reuses it, including ad
         * callbacks that fire long after the tap.
         */
        public FrameActivity activity = mContext.get();
        public ImageView img;

        public ListviewHolder(View itemView) {
            super(itemView);
            // The same ImageView shows the thumbnail in bindView and carries the tap listener, so
            // the tap logic below runs only for taps on this image.
            img = itemView.findViewById(R.id.hairListImg1);
            // Attached once per holder. getAdapterPosition() is read at tap time, so a recycled
            // holder acts for whichever row it currently shows.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // Refreshes the shared snapshot at the start of every tap. The ad callbacks
                    // below read it later, when an ad closes, together with a live check made at
                    // that moment.
                    isInternetPresent = isConnectingToInternet();
                    // Branch 0 is the attitude pack. Each pack branch has three cases: folder
                    // missing, folder with files, and folder present but empty.
                    if (ListAdapter2.this.frameType == 0) {
                        // listFiles() returns null when attitudef is not a directory. The array is
                        // read first but used only in the branch after the isDirectory test, where
                        // the folder exists.
                        File imgFile[] = attitudef.listFiles();


                        // No attitude folder yet, so the tap opens the offer panel instead of
                        // applying a frame. Nothing is fetched until the panel's button is pressed
                        // and an ad completes.
                        if (!attitudef.isDirectory()) {
                            // pbarLayFrame is the overlay holding prbarFrame1. In the offer state
                            // rld1 is hidden and relLay and the cancel image are shown. The ad
                            // close handlers later show rld1, hide relLay and hide the cancel
                            // image.
                            activity.pbarLayFrame.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.rld1.setVisibility(View.GONE);
                            activity.prbarFrame1.relLay.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.cancleImg.setVisibility(View.VISIBLE);
                            // The banner is decoded from resources each time the panel opens and
                            // passed to setImgLay, so the panel always shows the banner of the
                            // pack tapped last.
                            activity.prbarFrame1.setImgLay(BitmapFactory.decodeResource(activity.getResources(), R.drawable.attitudeban));
                            // The text, banner and download listener are the only per-pack setup.
                            // The rest of the panel layout is set the same way by all five packs.
                            activity.prbarFrame1.setT1("To Download attitude frame pack now,");
                            // A new listener replaces the previous one on every tap, so pressing
                            // download acts for the latest tapped pack, and its closures use that
                            // tap's activity, imgarry and frameType.
                            activity.prbarFrame1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // The rewarded ad is tried first. The interstitial path below
                                    // runs only when rewardedAd.isLoaded() is false.
                                    if (rewardedAd.isLoaded()) {
                                        // For a watched ad the callbacks come as opened, earned
                                        // reward, closed. adCheck is reset on open and set on
                                        // reward, so closed sees true only when this showing
                                        // granted the reward.
                                        RewardedAdCallback reward = new RewardedAdCallback() {

                                            @Override
                                            public void onRewardedAdOpened() {
                                                adCheck = false;
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                // toast starts null, but every branch below either
                                                // returns early or assigns it. The single show() at
                                                // the end therefore always has a message.
                                                Toast toast = null;

                                                // adCheck is the static flag in FrameActivity. It is
                                                // true here only if onUserEarnedReward ran after
                                                // onRewardedAdOpened for this showing.
                                                if (adCheck) {
                                                    // Moves the panel to its progress state before the
                                                    // checks. It stays in that state on the
                                                    // snapshot-false path below.
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    // Utils.isConnectingToInternet is a live check at
                                                    // close time. isInternetPresent is the value taken
                                                    // when the row was tapped, possibly long before.
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {


                                                                // Creating attitudef is what sends later taps on
                                                                // this pack past the isDirectory test to the
                                                                // file-count check, and from there to the files
                                                                // branch once files are saved.
                                                                attitudef.mkdirs();


                                                                // execute takes String varargs, so the list is
                                                                // copied into an array of the same size and order.
                                                                // Index i later becomes file number i + 1.
                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // The task carries frameType 0 as pos, so the save
                                                                // step writes the attitude names. AsyncTask.execute
                                                                // uses the default serial executor, so a second
                                                                // download started before this one ends waits its
                                                                // turn.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                                // Returning skips toast.show(). The outcome message
                                                                // comes from DownloadTask.onPostExecute instead.
                                                                return;
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                // An exception while preparing is printed and the
                                                                // method returns without a toast. The panel is left
                                                                // in its progress state with no task running.
                                                                return;
                                                            }


                                                        } else {
                                                            // The live check passed but the tap-time snapshot
                                                            // was false. The overlay stays in its progress state
                                                            // and only this message appears.
                                                            toast = Toast.makeText(activity, "Connect to internet to get more attitudeframes", Toast.LENGTH_LONG);
                                                        }
                                                    } else {
                                                        // This path hides the whole overlay before setting
                                                        // its message, while the snapshot-false path above
                                                        // leaves it up.
                                                        activity.pbarLayFrame.setVisibility(View.GONE);
                                                        toast = Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG);
                                                    }

                                                } else {
                                                    // No reward was earned during this showing, so the
                                                    // overlay is hidden, no folder is made and no
                                                    // download starts.
                                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                                    toast = Toast.makeText(activity, "Failed to download ", Toast.LENGTH_SHORT);
                                                }
                                                toast.show();
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                                // Only the superclass runs, so a failed show leaves
                                                // the offer panel open with no message and adCheck
                                                // unchanged.
                                                super.onRewardedAdFailedToShow(errorCode);


                                            }

                                            @Override
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                // Set before onRewardedAdClosed is called, which is
                                                // what lets the close handler start the download.
                                                adCheck = true;

                                                // A new RewardedAd for the same unit string replaces
                                                // the shared one, and
                                                // FrameActivity.loadRewardedVideoAd loads it. The
                                                // next isLoaded() check then looks at the new
                                                // object, not the one just shown.
                                                rewardedAd = new RewardedAd(activity.getApplicationContext(), activity.getResources().getString(R.string.reward_id));
                                                FrameActivity.loadRewardedVideoAd();
                                            }
                                        };
                                        // show needs the activity to present the ad. Every result
                                        // of the showing comes back through the callback defined
                                        // above.
                                        rewardedAd.show(activity, reward);
                                    } else {
                                        // Fallback when no rewarded ad is loaded. On this route
                                        // the download is granted when the interstitial closes,
                                        // with no reward check.
                                        if (interstitial1.isLoaded()) {
                                            // show() comes before setAdListener. The close event
                                            // only arrives once the user dismisses the ad, and by
                                            // then the listener below has replaced any earlier
                                            // one.
                                            interstitial1.show();
                                            interstitial1.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    // The close handler repeats the rewarded path's
                                                    // panel switch and checks, but without early
                                                    // returns, since the reload at the end must run on
                                                    // every path.
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                attitudef.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // After the task starts, control falls through to
                                                                // the reload below instead of returning.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        } else {

                                                            // Shown when the live check passed but the tap-time
                                                            // snapshot was false. The overlay stays in its
                                                            // progress state.
                                                            Toast.makeText(activity, "Connect to internet to get more attitudeframes", Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {

                                                        // On this route a failed live check leaves the
                                                        // overlay visible and only shows the message, unlike
                                                        // the rewarded path, which hides it.
                                                        Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG).show();
                                                    }

                                                    // Runs on every close path, giving the next fallback
                                                    // or every-third-tap check a fresh interstitial1 to
                                                    // find loaded.
                                                    interstitial1.loadAd(new AdRequest.Builder().build());
                                                }

                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                    super.onAdFailedToLoad(errorCode);
                                                    // Called when a load of interstitial1 fails while
                                                    // this listener is attached, such as the reload in
                                                    // onAdClosed above. It then requests an
                                                    // interstitial2 ad.
                                                    interstitial2.loadAd(new AdRequest.Builder().build());
                                                    // show() is called on interstitial2 straight after
                                                    // its loadAd request, and the listener set next
                                                    // decides what its close does.
                                                    interstitial2.show();
                                                    // This listener mirrors interstitial1's close
                                                    // handler: it starts the download, then calls loadAd on
                                                    // interstitial2.
                                                    interstitial2.setAdListener(new AdListener() {
                                                        @Override
                                                        public void onAdClosed() {

                                                            // Same panel switch as the other close handlers.
                                                            // This route also starts the pack download when
                                                            // interstitial2 is closed.
                                                            activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                            activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                            activity.prbarFrame1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(activity)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        attitudef.mkdirs();


                                                                        String urls[] = new String[imgarry.size()];

                                                                        for (int i = 0; i < imgarry.size(); i++) {
                                                                            urls[i] = imgarry.get(i);

                                                                        }
                                                                        // frameType is read from the adapter when the close
                                                                        // happens. Nothing in this file reassigns it after
                                                                        // construction, so it is still 0 for this branch.
                                                                        new DownloadTask(activity, frameType).execute(urls);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                } else {

                                                                    // Snapshot false while the live check passed: a
                                                                    // message only, with the overlay left in its
                                                                    // progress state.
                                                                    Toast.makeText(activity, "Connect to internet to get more attitudeframes", Toast.LENGTH_LONG).show();
                                                                }
                                                            } else {

                                                                // In the attitude pack the interstitial2 route shows
                                                                // a message when the live check fails. The other
                                                                // four packs' interstitial2 close handlers have no
                                                                // such branch.
                                                                Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG).show();
                                                            }

                                                            // Reloaded after every close, so interstitial2 can
                                                            // serve the next time interstitial1 fails to load.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            // A failed interstitial2 load only requests another.
                                                            // It shows no ad and starts no download.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                    });
                                                }

                                            });
                                        } else
                                            Toast.makeText(activity, "No ads available,Please try again later", Toast.LENGTH_LONG).show();

                                    }
                                }
                            });
                            // Cancel only hides the overlay. The download button keeps its
                            // listener until another tap on a row replaces it.
                            activity.prbarFrame1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                }
                            });
                        } else if (imgFile.length > 0) {
                            // Folder exists with files. Positions 0 to 6 map to attitude01.png to
                            // attitude07.png, the names DownloadTask writes for list indices 0 to
                            // 6. Any other position, including NO_POSITION (-1) during a layout
                            // change, changes no view but still counts toward the ad counter.
                            if (ListviewHolder.this.getAdapterPosition() == 0) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                // decodeFile returns null when the file is missing or cannot be
                                // decoded, and the check above only proves the folder is
                                // non-empty. A null result clears imgFrame1. The result goes into
                                // the shared static bmap, where other FrameActivity code can read
                                // it.
                                bmap = decodeFile(path_attitude + "/attitude01.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                // Each position branch makes the same four changes: backFr shown,
                                // relFr hidden, the decoded image set on imgFrame1, and this
                                // pack's list, recFrame, hidden.
                                activity.recFrame.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 1) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_attitude + "/attitude02.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 2) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_attitude + "/attitude03.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 3) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_attitude + "/attitude04.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 4) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_attitude + "/attitude05.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 5) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_attitude + "/attitude06.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 6) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_attitude + "/attitude07.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame.setVisibility(View.GONE);
                            }
                            // adcounter_Frame is a static of FrameActivity shared by every pack
                            // and adapter, so taps on different packs add to one count.
                            adcounter_Frame = adcounter_Frame + 1;
                            // Taps 3, 6, 9 and so on reach the interstitial1.show() call, and only
                            // when interstitial1.isLoaded() is true.
                            if (adcounter_Frame % 3 == 0) {
                                if (interstitial1.isLoaded()) {
                                    // showFrameInterstitial installs a listener that only reloads
                                    // interstitial1, so an ad shown from this point never starts a
                                    // download.
                                    showFrameInterstitial();
                                }
                            }
                        } else {
                            // Folder exists but holds no files, for example after a download that
                            // saved nothing, since mkdirs ran first. The same offer panel as for a
                            // missing folder opens.
                            activity.pbarLayFrame.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.rld1.setVisibility(View.GONE);
                            activity.prbarFrame1.relLay.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.cancleImg.setVisibility(View.VISIBLE);
                            // Same banner and text as the missing-folder case, so both cases look
                            // the same on screen.
                            activity.prbarFrame1.setImgLay(BitmapFactory.decodeResource(activity.getResources(), R.drawable.attitudeban));
                            activity.prbarFrame1.setT1("To Download attitude frame pack now,");
                            // This listener replaces any earlier one, as in the missing-folder
                            // case, and its body follows that one step for step.
                            activity.prbarFrame1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // Order of preference: the rewarded ad if loaded, then
                                    // interstitial1 if loaded, else a message and no download.
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback reward = new RewardedAdCallback() {

                                            @Override
                                            public void onRewardedAdOpened() {
                                                // Cleared on open, so a reward from an earlier
                                                // showing cannot start this download.
                                                adCheck = false;
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                Toast toast = null;

                                                // The download starts only if a reward was earned.
                                                // Each of the other three outcomes assigns a toast
                                                // and falls through to show().
                                                if (adCheck) {
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {


                                                                // The folder already exists on this path, so mkdirs
                                                                // leaves it as is. The files arrive when
                                                                // DownloadTask finishes.
                                                                attitudef.mkdirs();


                                                                // The array has imgarry.size() slots, one per row,
                                                                // so the number of files requested equals the row
                                                                // count.
                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // pos is 0 again. New files replace any with the
                                                                // same name, because opening a FileOutputStream
                                                                // truncates an existing file.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                                return;
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                return;
                                                            }


                                                        } else {
                                                            // A message only, when the tap-time snapshot was
                                                            // false. The overlay stays in its progress state.
                                                            toast = Toast.makeText(activity, "Connect to internet to get more attitudeframes", Toast.LENGTH_LONG);
                                                        }
                                                    } else {
                                                        activity.pbarLayFrame.setVisibility(View.GONE);
                                                        toast = Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG);
                                                    }

                                                } else {
                                                    // No reward earned: the overlay is hidden and a
                                                    // short failure message appears.
                                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                                    toast = Toast.makeText(activity, "Failed to download ", Toast.LENGTH_SHORT);
                                                }
                                                toast.show();
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                                super.onRewardedAdFailedToShow(errorCode);


                                            }

                                            @Override
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                // Set here so the close callback, which follows the
                                                // reward, passes its adCheck test.
                                                adCheck = true;

                                                // The new RewardedAd uses the same unit string from
                                                // resources. The next press finds it loaded only
                                                // after loadRewardedVideoAd has finished its load.
                                                rewardedAd = new RewardedAd(activity.getApplicationContext(), activity.getResources().getString(R.string.reward_id));
                                                FrameActivity.loadRewardedVideoAd();
                                            }
                                        };
                                        // This call returns without waiting. Results come back
                                        // only through the callback above.
                                        rewardedAd.show(activity, reward);
                                    } else {
                                        // Interstitial fallback for the empty-folder case. Without
                                        // a loaded interstitial1 the message below is shown and
                                        // the panel stays on its offer.
                                        if (interstitial1.isLoaded()) {
                                            interstitial1.show();
                                            interstitial1.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    // The progress state is set first, then the two
                                                    // connectivity checks run, as in the rewarded path.
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                attitudef.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // Nothing returns after execute on this route, so
                                                                // the reload at the end also runs after a download
                                                                // starts.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        } else {

                                                            Toast.makeText(activity, "Connect to internet to get more attitudeframes", Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {

                                                        // A failed live check here only shows the message.
                                                        // The overlay is not hidden.
                                                        Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG).show();
                                                    }

                                                    // The reload runs on every close path of this
                                                    // handler.
                                                    interstitial1.loadAd(new AdRequest.Builder().build());
                                                }

                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                    super.onAdFailedToLoad(errorCode);
                                                    // A failed interstitial1 load while this listener is
                                                    // attached moves on to interstitial2.
                                                    interstitial2.loadAd(new AdRequest.Builder().build());
                                                    interstitial2.show();
                                                    // Attached right after show(). Its close handler is
                                                    // what starts the download on this route.
                                                    interstitial2.setAdListener(new AdListener() {
                                                        @Override
                                                        public void onAdClosed() {

                                                            activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                            activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                            activity.prbarFrame1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(activity)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        attitudef.mkdirs();


                                                                        String urls[] = new String[imgarry.size()];

                                                                        for (int i = 0; i < imgarry.size(); i++) {
                                                                            urls[i] = imgarry.get(i);

                                                                        }
                                                                        // Same task and URL array as the other routes. The
                                                                        // route only decides which ad was shown before the
                                                                        // download.
                                                                        new DownloadTask(activity, frameType).execute(urls);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                } else {

                                                                    Toast.makeText(activity, "Connect to internet to get more attitudeframes", Toast.LENGTH_LONG).show();
                                                                }
                                                            } else {

                                                                // A message only on a failed live check. The reload
                                                                // below still runs.
                                                                Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG).show();
                                                            }

                                                            // Prepares interstitial2 for a later fallback.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            // A failed interstitial2 load asks for another and
                                                            // does nothing else.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                    });
                                                }

                                            });
                                        } else
                                            Toast.makeText(activity, "No ads available,Please try again later", Toast.LENGTH_LONG).show();

                                    }
                                }
                            });
                            // Same cancel handler as the missing-folder case: it hides the overlay
                            // and resets nothing.
                            activity.prbarFrame1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                }
                            });
                        }

                    } else if (ListAdapter2.this.frameType == 1) {
                        // fashionf.listFiles() is null when the folder is absent. The isDirectory
                        // test comes first, so the length is read only when the folder exists.
                        File imgFile1[] = fashionf.listFiles();


                        // Branch 1 is the fashion pack. It has the same three cases as attitude,
                        // with its own banner, text, folder, list and messages.
                        if (!fashionf.isDirectory()) {

                            activity.pbarLayFrame.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.rld1.setVisibility(View.GONE);
                            activity.prbarFrame1.relLay.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.cancleImg.setVisibility(View.VISIBLE);
                            // The layout flags above match the attitude panel. Only the banner and
                            // the text below change.
                            activity.prbarFrame1.setImgLay(BitmapFactory.decodeResource(activity.getResources(), R.drawable.fashionban));
                            activity.prbarFrame1.setT1("To Download fashion frame pack now,");
                            // Each tap on a fashion row installs a fresh listener, replacing
                            // whichever pack's listener was there before.
                            activity.prbarFrame1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // Rewarded ad first. Its callback decides from adCheck whether
                                    // the close should start the download.
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback reward = new RewardedAdCallback() {

                                            @Override
                                            public void onRewardedAdOpened() {
                                                // Reset on open, as in every pack, so only this
                                                // showing's reward counts.
                                                adCheck = false;
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                Toast toast = null;

                                                // True only after onUserEarnedReward has run for
                                                // this showing.
                                                if (adCheck) {
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {


                                                                // Creates fashionf. From then on a tap on this pack
                                                                // finds a directory and checks its file count.
                                                                fashionf.mkdirs();


                                                                // One slot per row, in order, so fashion file N
                                                                // comes from row N - 1.
                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // frameType 1 becomes pos, so the save step writes
                                                                // fashion01.png onward into fashionf.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                                // Returns so no toast is shown. DownloadTask reports
                                                                // completion or failure itself.
                                                                return;
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                return;
                                                            }


                                                        } else {
                                                            // Snapshot false: this pack uses a general connect
                                                            // message and leaves the overlay in its progress
                                                            // state.
                                                            toast = Toast.makeText(activity, "Please Connect to Internet", Toast.LENGTH_LONG);
                                                        }
                                                    } else {
                                                        // For this pack, a failed live check on the rewarded
                                                        // path hides the panel and shows a message.
                                                        activity.pbarLayFrame.setVisibility(View.GONE);
                                                        toast = Toast.makeText(activity, "Please Connect to Internet", Toast.LENGTH_LONG);
                                                    }

                                                } else {
                                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                                    // No reward: the overlay is hidden and the failure
                                                    // message appears, with no folder made.
                                                    toast = Toast.makeText(activity, "Failed to download ", Toast.LENGTH_SHORT);
                                                }
                                                toast.show();
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                                super.onRewardedAdFailedToShow(errorCode);


                                            }

                                            @Override
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                // Set before close, so the close handler can start
                                                // the download.
                                                adCheck = true;

                                                // Replaces the shown ad with a new instance and
                                                // starts its load, so the next press checks a fresh
                                                // ad.
                                                rewardedAd = new RewardedAd(activity.getApplicationContext(), activity.getResources().getString(R.string.reward_id));
                                                FrameActivity.loadRewardedVideoAd();
                                            }
                                        };
                                        // Presented on the activity. Outcomes come back through
                                        // the callback.
                                        rewardedAd.show(activity, reward);
                                    } else {
                                        // Interstitial fallback. Here the close itself grants the
                                        // download.
                                        if (interstitial1.isLoaded()) {
                                            // show() comes first and setAdListener right after,
                                            // before the user can dismiss the ad.
                                            interstitial1.show();
                                            interstitial1.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    // On close the panel goes to its progress state,
                                                    // whatever the checks then find.
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                fashionf.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // Starts the fashion download. Control continues to
                                                                // the reload below.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        } else {

                                                            // Snapshot false: a message only, with the overlay
                                                            // left open.
                                                            Toast.makeText(activity, "Please Connect to Internet", Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {

                                                        // The interstitial1 close path shows a message when
                                                        // the live check fails.
                                                        Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG).show();
                                                    }

                                                    // Every close reloads interstitial1.
                                                    interstitial1.loadAd(new AdRequest.Builder().build());
                                                }

                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                    super.onAdFailedToLoad(errorCode);
                                                    // A failed interstitial1 load while this listener is
                                                    // attached moves on to interstitial2.
                                                    interstitial2.loadAd(new AdRequest.Builder().build());
                                                    interstitial2.show();
                                                    // This close handler follows the interstitial1 one
                                                    // but has no else for a failed live check. Only the
                                                    // reload runs on that path.
                                                    interstitial2.setAdListener(new AdListener() {
                                                        @Override
                                                        public void onAdClosed() {

                                                            activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                            activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                            activity.prbarFrame1.setCancleImg(View.GONE);
                                                            // Both the live check and the snapshot must pass for
                                                            // the fashion download to start from this route.
                                                            if (Utils.isConnectingToInternet(activity)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        fashionf.mkdirs();


                                                                        String urls[] = new String[imgarry.size()];

                                                                        for (int i = 0; i < imgarry.size(); i++) {
                                                                            urls[i] = imgarry.get(i);

                                                                        }
                                                                        // frameType 1 again, so the same fashion names are
                                                                        // written.
                                                                        new DownloadTask(activity, frameType).execute(urls);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                } else {

                                                                    Toast.makeText(activity, "Please Connect to Internet", Toast.LENGTH_LONG).show();
                                                                }
                                                            }

                                                            // Reloads interstitial2 after its close.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            // A failed interstitial2 load is retried. Nothing is
                                                            // shown.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                    });
                                                }

                                            });
                                        } else
                                            Toast.makeText(activity, "No ads available,Please try again later", Toast.LENGTH_LONG).show();

                                    }
                                }
                            });
                            // Cancel hides the overlay without touching any ad state.
                            activity.prbarFrame1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                }
                            });
                        } else if (imgFile1.length > 0) {
                            // Positions 0 to 5 map to fashion01.png to fashion06.png. Position 6
                            // and above change nothing but still count toward the ad counter.
                            if (ListviewHolder.this.getAdapterPosition() == 0) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                // Read through path_fashion while DownloadTask writes through
                                // fashionf, so the two must name the same folder for a downloaded
                                // file to be found here.
                                bmap = decodeFile(path_fashion + "/fashion01.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                // recFrame1 is the fashion list, the view DownloadTask gives a
                                // white background for pos 1.
                                activity.recFrame1.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 1) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_fashion + "/fashion02.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame1.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 2) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_fashion + "/fashion03.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame1.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 3) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_fashion + "/fashion04.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame1.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 4) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_fashion + "/fashion05.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame1.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 5) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_fashion + "/fashion06.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame1.setVisibility(View.GONE);
                            }
                            // Worked example: if adcounter_Frame is 5 before this tap it becomes
                            // 6, and 6 % 3 is 0, so the interstitial check runs. At 7 and 8 it
                            // does not.
                            adcounter_Frame = adcounter_Frame + 1;
                            if (adcounter_Frame % 3 == 0) {
                                if (interstitial1.isLoaded()) {
                                    // Uses the reload-only listener, so this ad never starts a
                                    // download.
                                    showFrameInterstitial();
                                }
                            }

                        } else {
                            // Folder present but empty: the offer panel opens again, with the
                            // fashion banner and text.
                            activity.pbarLayFrame.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.rld1.setVisibility(View.GONE);
                            activity.prbarFrame1.relLay.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.cancleImg.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.setImgLay(BitmapFactory.decodeResource(activity.getResources(), R.drawable.fashionban));
                            activity.prbarFrame1.setT1("To Download fashion frame pack now,");
                            // Built like the missing-folder listener. Changing only one of them
                            // would make the two cases behave differently.
                            activity.prbarFrame1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // If neither ad is loaded, the else below shows a message and
                                    // the panel stays on its offer.
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback reward = new RewardedAdCallback() {

                                            @Override
                                            public void onRewardedAdOpened() {
                                                // Cleared on open, so only this showing's reward
                                                // counts.
                                                adCheck = false;
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                Toast toast = null;

                                                // Checked on close: true only after an earned
                                                // reward.
                                                if (adCheck) {
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {


                                                                // Leaves the existing folder as it is. The files
                                                                // themselves come from DownloadTask.
                                                                fashionf.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // Starts the fashion download with pos 1.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                                return;
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                return;
                                                            }


                                                        } else {
                                                            // Snapshot false: the overlay stays and a message is
                                                            // shown.
                                                            toast = Toast.makeText(activity, "Please Connect to Internet", Toast.LENGTH_LONG);
                                                        }
                                                    } else {
                                                        // A failed live check hides the panel and shows a message.
                                                        activity.pbarLayFrame.setVisibility(View.GONE);
                                                        toast = Toast.makeText(activity, "Please Connect to Internet", Toast.LENGTH_LONG);
                                                    }

                                                } else {
                                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                                    // No reward earned: no download, and the overlay is
                                                    // hidden.
                                                    toast = Toast.makeText(activity, "Failed to download ", Toast.LENGTH_SHORT);
                                                }
                                                toast.show();
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                                super.onRewardedAdFailedToShow(errorCode);


                                            }

                                            @Override
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                adCheck = true;

                                                // Prepares the next rewarded ad for the next press.
                                                rewardedAd = new RewardedAd(activity.getApplicationContext(), activity.getResources().getString(R.string.reward_id));
                                                FrameActivity.loadRewardedVideoAd();
                                            }
                                        };
                                        rewardedAd.show(activity, reward);
                                    } else {
                                        // Falls back to interstitial1 when the rewarded ad is not
                                        // ready.
                                        if (interstitial1.isLoaded()) {
                                            interstitial1.show();
                                            interstitial1.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    // The progress state is set on close.
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                fashionf.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // Starts the download on this route. The reload
                                                                // still follows.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        } else {

                                                            Toast.makeText(activity, "Please Connect to Internet", Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {

                                                        // All five packs' interstitial1 close handlers use
                                                        // this same classic images message when the live
                                                        // check fails.
                                                        Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG).show();
                                                    }

                                                    // interstitial1 is reloaded after every close.
                                                    interstitial1.loadAd(new AdRequest.Builder().build());
                                                }

                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                    super.onAdFailedToLoad(errorCode);
                                                    // interstitial2 is requested after a failed
                                                    // interstitial1 load.
                                                    interstitial2.loadAd(new AdRequest.Builder().build());
                                                    interstitial2.show();
                                                    // Close handler for interstitial2. It starts the
                                                    // same fashion download.
                                                    interstitial2.setAdListener(new AdListener() {
                                                        @Override
                                                        public void onAdClosed() {

                                                            activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                            activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                            activity.prbarFrame1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(activity)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        fashionf.mkdirs();


                                                                        String urls[] = new String[imgarry.size()];

                                                                        for (int i = 0; i < imgarry.size(); i++) {
                                                                            urls[i] = imgarry.get(i);

                                                                        }
                                                                        // Same task as the other routes.
                                                                        new DownloadTask(activity, frameType).execute(urls);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                } else {

                                                                    Toast.makeText(activity, "Please Connect to Internet", Toast.LENGTH_LONG).show();
                                                                }
                                                            }

                                                            // Readies interstitial2 for a later fallback.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            // Only retries the load.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                    });
                                                }

                                            });
                                        } else
                                            Toast.makeText(activity, "No ads available,Please try again later", Toast.LENGTH_LONG).show();

                                    }
                                }
                            });
                            activity.prbarFrame1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hides the overlay. Nothing else is reset.
                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                }
                            });
                        }
                    } else if (ListAdapter2.this.frameType == 2) {
                        // machof.listFiles() is read before the isDirectory test and used only
                        // after it, where the folder is known to exist.
                        File imgFile2[] = machof.listFiles();


                        // Branch 2 is the macho pack, with the machoban banner, the machof folder
                        // and the recFrame2 list.
                        if (!machof.isDirectory()) {
                            activity.pbarLayFrame.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.rld1.setVisibility(View.GONE);
                            activity.prbarFrame1.relLay.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.cancleImg.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.setImgLay(BitmapFactory.decodeResource(activity.getResources(), R.drawable.machoban));
                            activity.prbarFrame1.setT1("To Download macho frame pack now,");
                            // Replaces the download button's listener with the macho one.
                            activity.prbarFrame1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // Rewarded ad if loaded. Otherwise the interstitial route
                                    // below.
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback reward = new RewardedAdCallback() {

                                            @Override
                                            public void onRewardedAdOpened() {
                                                // Reset on open for this showing.
                                                adCheck = false;
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                Toast toast = null;

                                                // Only an earned reward opens the download path.
                                                if (adCheck) {
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {


                                                                // Makes machof, so later taps on this pack reach the
                                                                // file-count check.
                                                                machof.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // frameType 2: the files are named machof01.png
                                                                // onward.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                                // Returns so no toast is shown. The task reports the
                                                                // result.
                                                                return;
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                return;
                                                            }


                                                        } else {
                                                            // Snapshot false: the pack's own message, with the
                                                            // overlay kept in its progress state.
                                                            toast = Toast.makeText(activity, "Connect to internet to get more machoframes", Toast.LENGTH_LONG);
                                                        }
                                                    } else {
                                                        // A failed live check hides the panel and shows a message.
                                                        activity.pbarLayFrame.setVisibility(View.GONE);
                                                        toast = Toast.makeText(activity, "Connect to internet to get more machoframes", Toast.LENGTH_LONG);
                                                    }

                                                } else {
                                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                                    // Closed without a reward: the overlay is hidden.
                                                    toast = Toast.makeText(activity, "Failed to download ", Toast.LENGTH_SHORT);
                                                }
                                                toast.show();
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                                super.onRewardedAdFailedToShow(errorCode);


                                            }

                                            @Override
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                // Lets the close handler pass its adCheck test.
                                                adCheck = true;

                                                // Creates a fresh rewarded ad object, then requests
                                                // a load through FrameActivity.
                                                rewardedAd = new RewardedAd(activity.getApplicationContext(), activity.getResources().getString(R.string.reward_id));
                                                FrameActivity.loadRewardedVideoAd();
                                            }
                                        };
                                        rewardedAd.show(activity, reward);
                                    } else {
                                        // Falls back to interstitial1.
                                        if (interstitial1.isLoaded()) {
                                            interstitial1.show();
                                            interstitial1.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    // Switches the panel to progress on close.
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                machof.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // Starts the download. The reload follows.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        } else {

                                                            Toast.makeText(activity, "Connect to internet to get more machoframes", Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {

                                                        // Failed live check: the general message, with the
                                                        // overlay not hidden.
                                                        Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG).show();
                                                    }

                                                    // Reloads interstitial1 for later checks.
                                                    interstitial1.loadAd(new AdRequest.Builder().build());
                                                }

                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                    super.onAdFailedToLoad(errorCode);
                                                    // A failed interstitial1 load leads to
                                                    // interstitial2.
                                                    interstitial2.loadAd(new AdRequest.Builder().build());
                                                    interstitial2.show();
                                                    // Its close handler starts the macho download when
                                                    // both checks pass. A failed live check shows
                                                    // nothing and only reloads.
                                                    interstitial2.setAdListener(new AdListener() {
                                                        @Override
                                                        public void onAdClosed() {

                                                            activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                            activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                            activity.prbarFrame1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(activity)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        machof.mkdirs();


                                                                        String urls[] = new String[imgarry.size()];

                                                                        for (int i = 0; i < imgarry.size(); i++) {
                                                                            urls[i] = imgarry.get(i);

                                                                        }
                                                                        // Same macho task and URL order.
                                                                        new DownloadTask(activity, frameType).execute(urls);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                } else {

                                                                    Toast.makeText(activity, "Connect to internet to get more machoframes", Toast.LENGTH_LONG).show();
                                                                }
                                                            }

                                                            // Reloads interstitial2 after its close.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            // Only retries the failed load.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                    });
                                                }

                                            });
                                        } else
                                            Toast.makeText(activity, "No ads available,Please try again later", Toast.LENGTH_LONG).show();

                                    }
                                }
                            });
                            activity.prbarFrame1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel hides the overlay.
                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                }
                            });
                        } else if (imgFile2.length > 0) {
                            // Positions 0 to 5 select machof01.png to machof06.png. Any other
                            // position changes no view.
                            if (ListviewHolder.this.getAdapterPosition() == 0) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                // Read through path_macho while DownloadTask writes through
                                // machof, so both must name the same folder.
                                bmap = decodeFile(path_macho + "/machof01.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                // recFrame2 is the macho list, the one DownloadTask gives a white
                                // background for pos 2.
                                activity.recFrame2.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 1) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_macho + "/machof02.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame2.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 2) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_macho + "/machof03.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame2.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 3) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_macho + "/machof04.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame2.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 4) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_macho + "/machof05.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame2.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 5) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_macho + "/machof06.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame2.setVisibility(View.GONE);
                            }
                            // Shared counter: a macho tap can complete a count of three begun on
                            // other packs.
                            adcounter_Frame = adcounter_Frame + 1;
                            if (adcounter_Frame % 3 == 0) {
                                if (interstitial1.isLoaded()) {
                                    // The reload-only listener is installed before the show, so
                                    // this ad starts no download.
                                    showFrameInterstitial();
                                }
                            }

                        } else {
                            // Empty macho folder: the offer panel opens as when the folder is
                            // missing.
                            activity.pbarLayFrame.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.rld1.setVisibility(View.GONE);
                            activity.prbarFrame1.relLay.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.cancleImg.setVisibility(View.VISIBLE);
                            // Same macho banner and text as the missing-folder case.
                            activity.prbarFrame1.setImgLay(BitmapFactory.decodeResource(activity.getResources(), R.drawable.machoban));
                            activity.prbarFrame1.setT1("To Download macho frame pack now,");
                            // The listener is replaced on every tap of an empty or missing pack.
                            activity.prbarFrame1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // Rewarded ad first, then the interstitial fallback.
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback reward = new RewardedAdCallback() {

                                            @Override
                                            public void onRewardedAdOpened() {
                                                // Cleared on open.
                                                adCheck = false;
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                Toast toast = null;

                                                // True only after the reward callback for this
                                                // showing.
                                                if (adCheck) {
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {


                                                                // The folder already exists here, so this changes
                                                                // nothing on disk.
                                                                machof.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // Starts the macho download with pos 2.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                                // Skips the toast. DownloadTask shows the result.
                                                                return;
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                return;
                                                            }


                                                        } else {
                                                            // Snapshot false: a message, with the overlay kept.
                                                            toast = Toast.makeText(activity, "Connect to internet to get more machoframes", Toast.LENGTH_LONG);
                                                        }
                                                    } else {
                                                        // A failed live check hides the panel and shows a message.
                                                        activity.pbarLayFrame.setVisibility(View.GONE);
                                                        toast = Toast.makeText(activity, "Connect to internet to get more machoframes", Toast.LENGTH_LONG);
                                                    }

                                                } else {
                                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                                    // No reward: the overlay is hidden and a failure
                                                    // message appears.
                                                    toast = Toast.makeText(activity, "Failed to download ", Toast.LENGTH_SHORT);
                                                }
                                                toast.show();
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                                super.onRewardedAdFailedToShow(errorCode);


                                            }

                                            @Override
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                // Set so the close can start the download.
                                                adCheck = true;

                                                // Replaces the ad object and requests a new load.
                                                rewardedAd = new RewardedAd(activity.getApplicationContext(), activity.getResources().getString(R.string.reward_id));
                                                FrameActivity.loadRewardedVideoAd();
                                            }
                                        };
                                        rewardedAd.show(activity, reward);
                                    } else {
                                        // Interstitial fallback for the empty folder.
                                        if (interstitial1.isLoaded()) {
                                            interstitial1.show();
                                            interstitial1.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    // Progress state on close.
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                machof.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // The download starts. The reload still follows.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        } else {

                                                            Toast.makeText(activity, "Connect to internet to get more machoframes", Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {

                                                        // Failed live check: a message only.
                                                        Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG).show();
                                                    }

                                                    // Reloads interstitial1.
                                                    interstitial1.loadAd(new AdRequest.Builder().build());
                                                }

                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                    super.onAdFailedToLoad(errorCode);
                                                    // Falls back to interstitial2 after a failed load.
                                                    interstitial2.loadAd(new AdRequest.Builder().build());
                                                    interstitial2.show();
                                                    // Its close handler starts the macho download when
                                                    // both checks pass.
                                                    interstitial2.setAdListener(new AdListener() {
                                                        @Override
                                                        public void onAdClosed() {

                                                            activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                            activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                            activity.prbarFrame1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(activity)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        machof.mkdirs();


                                                                        String urls[] = new String[imgarry.size()];

                                                                        for (int i = 0; i < imgarry.size(); i++) {
                                                                            urls[i] = imgarry.get(i);

                                                                        }
                                                                        // Same task as the other routes.
                                                                        new DownloadTask(activity, frameType).execute(urls);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                } else {

                                                                    Toast.makeText(activity, "Connect to internet to get more machoframes", Toast.LENGTH_LONG).show();
                                                                }
                                                            }

                                                            // Reloads interstitial2.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            // Retry only.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                    });
                                                }

                                            });
                                        } else
                                            Toast.makeText(activity, "No ads available,Please try again later", Toast.LENGTH_LONG).show();

                                    }
                                }
                            });
                            activity.prbarFrame1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hides the overlay.
                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                }
                            });
                        }
                    } else if (ListAdapter2.this.frameType == 3) {
                        // lovef.listFiles() is null for a missing folder. It is used only after
                        // the isDirectory test passes.
                        File imgFile3[] = lovef.listFiles();


                        // Branch 3 is the love pack, with the loveban banner, the lovef folder and
                        // the recFrame3 list.
                        if (!lovef.isDirectory()) {
                            activity.pbarLayFrame.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.rld1.setVisibility(View.GONE);
                            activity.prbarFrame1.relLay.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.cancleImg.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.setImgLay(BitmapFactory.decodeResource(activity.getResources(), R.drawable.loveban));
                            activity.prbarFrame1.setT1("To Download love frame pack now,");
                            // The love listener replaces whatever was on the download button.
                            activity.prbarFrame1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // Rewarded ad if loaded, else the interstitial route.
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback reward = new RewardedAdCallback() {

                                            @Override
                                            public void onRewardedAdOpened() {
                                                // Reset on open for this showing.
                                                adCheck = false;
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                Toast toast = null;

                                                // An earned reward is required to start the
                                                // download.
                                                if (adCheck) {
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {


                                                                // Creates lovef, so later taps reach the file-count
                                                                // check.
                                                                lovef.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // frameType 3: the files are named love01.png
                                                                // onward.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                                // Returns so no toast is shown.
                                                                return;
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                return;
                                                            }


                                                        } else {
                                                            // Snapshot false: the love message, with the overlay
                                                            // kept in its progress state.
                                                            toast = Toast.makeText(activity, "Connect to internet to get more loveframes", Toast.LENGTH_LONG);
                                                        }
                                                    } else {
                                                        // A failed live check hides the panel and shows a message.
                                                        activity.pbarLayFrame.setVisibility(View.GONE);
                                                        toast = Toast.makeText(activity, "Connect to internet to get more loveframes", Toast.LENGTH_LONG);
                                                    }

                                                } else {
                                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                                    // No reward: the overlay is hidden.
                                                    toast = Toast.makeText(activity, "Failed to download ", Toast.LENGTH_SHORT);
                                                }
                                                toast.show();
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                                super.onRewardedAdFailedToShow(errorCode);


                                            }

                                            @Override
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                // Lets the close pass its adCheck test.
                                                adCheck = true;

                                                // A fresh rewarded ad object is created and loaded
                                                // through FrameActivity.
                                                rewardedAd = new RewardedAd(activity.getApplicationContext(), activity.getResources().getString(R.string.reward_id));
                                                FrameActivity.loadRewardedVideoAd();
                                            }
                                        };
                                        rewardedAd.show(activity, reward);
                                    } else {
                                        // Falls back to interstitial1.
                                        if (interstitial1.isLoaded()) {
                                            interstitial1.show();
                                            interstitial1.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    // Progress state on close.
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                lovef.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // Starts the love download. The reload follows.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        } else {

                                                            Toast.makeText(activity, "Connect to internet to get more loveframes", Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {

                                                        // Failed live check: the general message.
                                                        Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG).show();
                                                    }

                                                    // Reloads interstitial1.
                                                    interstitial1.loadAd(new AdRequest.Builder().build());
                                                }

                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                    super.onAdFailedToLoad(errorCode);
                                                    // Moves to interstitial2 after a failed
                                                    // interstitial1 load.
                                                    interstitial2.loadAd(new AdRequest.Builder().build());
                                                    interstitial2.show();
                                                    // Its close handler starts the love download when
                                                    // both checks pass.
                                                    interstitial2.setAdListener(new AdListener() {
                                                        @Override
                                                        public void onAdClosed() {

                                                            activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                            activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                            activity.prbarFrame1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(activity)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        lovef.mkdirs();


                                                                        String urls[] = new String[imgarry.size()];

                                                                        for (int i = 0; i < imgarry.size(); i++) {
                                                                            urls[i] = imgarry.get(i);

                                                                        }
                                                                        // Same task and URL order.
                                                                        new DownloadTask(activity, frameType).execute(urls);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                } else {

                                                                    Toast.makeText(activity, "Connect to internet to get more loveframes", Toast.LENGTH_LONG).show();
                                                                }
                                                            }

                                                            // Reloads interstitial2.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            // Retry only.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                    });
                                                }

                                            });
                                        } else
                                            Toast.makeText(activity, "No ads available,Please try again later", Toast.LENGTH_LONG).show();

                                    }
                                }
                            });
                            activity.prbarFrame1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel hides the overlay.
                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                }
                            });
                        } else if (imgFile3.length > 0) {
                            // Positions 0 to 5 map to love01.png to love06.png. Any other position
                            // changes no view.
                            if (ListviewHolder.this.getAdapterPosition() == 0) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                // Read through path_love while DownloadTask writes through lovef,
                                // so both must name the same folder.
                                bmap = decodeFile(path_love + "/love01.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                // recFrame3 is the love list, the one DownloadTask gives a white
                                // background for pos 3.
                                activity.recFrame3.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 1) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_love + "/love02.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame3.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 2) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_love + "/love03.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame3.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 3) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_love + "/love04.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame3.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 4) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_love + "/love05.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame3.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 5) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_love + "/love06.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame3.setVisibility(View.GONE);
                            }
                            // Counted per tap that finds files; every third one reaches
                            // interstitial1.show().
                            adcounter_Frame = adcounter_Frame + 1;
                            if (adcounter_Frame % 3 == 0) {
                                if (interstitial1.isLoaded()) {
                                    // The reload-only listener means this interstitial starts no
                                    // download.
                                    showFrameInterstitial();
                                }
                            }
                        } else {
                            // Empty love folder: the offer panel opens as for a missing one.
                            activity.pbarLayFrame.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.rld1.setVisibility(View.GONE);
                            activity.prbarFrame1.relLay.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.cancleImg.setVisibility(View.VISIBLE);
                            // Same banner and text as the missing-folder case.
                            activity.prbarFrame1.setImgLay(BitmapFactory.decodeResource(activity.getResources(), R.drawable.loveban));
                            activity.prbarFrame1.setT1("To Download love frame pack now,");
                            // Replaces the download listener for this tap.
                            activity.prbarFrame1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // Rewarded ad first, then interstitial1.
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback reward = new RewardedAdCallback() {

                                            @Override
                                            public void onRewardedAdOpened() {
                                                // Cleared on open.
                                                adCheck = false;
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                Toast toast = null;

                                                // True only after an earned reward.
                                                if (adCheck) {
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {


                                                                // The folder exists, so this changes nothing on
                                                                // disk.
                                                                lovef.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // Starts the love download with pos 3.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                                // Skips the toast.
                                                                return;
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                return;
                                                            }


                                                        } else {
                                                            // Snapshot false: a message, with the overlay kept.
                                                            toast = Toast.makeText(activity, "Connect to internet to get more loveframes", Toast.LENGTH_LONG);
                                                        }
                                                    } else {
                                                        // A failed live check hides the panel and shows a message.
                                                        activity.pbarLayFrame.setVisibility(View.GONE);
                                                        toast = Toast.makeText(activity, "Connect to internet to get more loveframes", Toast.LENGTH_LONG);
                                                    }

                                                } else {
                                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                                    // No reward: the overlay is hidden.
                                                    toast = Toast.makeText(activity, "Failed to download ", Toast.LENGTH_SHORT);
                                                }
                                                toast.show();
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                                super.onRewardedAdFailedToShow(errorCode);


                                            }

                                            @Override
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                // Set before close.
                                                adCheck = true;

                                                // The next rewarded ad is prepared.
                                                rewardedAd = new RewardedAd(activity.getApplicationContext(), activity.getResources().getString(R.string.reward_id));
                                                FrameActivity.loadRewardedVideoAd();
                                            }
                                        };
                                        rewardedAd.show(activity, reward);
                                    } else {
                                        // Interstitial fallback.
                                        if (interstitial1.isLoaded()) {
                                            interstitial1.show();
                                            interstitial1.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    // Progress state on close.
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                lovef.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // The download starts. The reload still runs.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        } else {

                                                            Toast.makeText(activity, "Connect to internet to get more loveframes", Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {

                                                        // Failed live check: a message only.
                                                        Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG).show();
                                                    }

                                                    // Reloads interstitial1.
                                                    interstitial1.loadAd(new AdRequest.Builder().build());
                                                }

                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                    super.onAdFailedToLoad(errorCode);
                                                    // interstitial2 after a failed interstitial1 load.
                                                    interstitial2.loadAd(new AdRequest.Builder().build());
                                                    interstitial2.show();
                                                    // Its close handler starts the same love download.
                                                    interstitial2.setAdListener(new AdListener() {
                                                        @Override
                                                        public void onAdClosed() {

                                                            activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                            activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                            activity.prbarFrame1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(activity)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        lovef.mkdirs();


                                                                        String urls[] = new String[imgarry.size()];

                                                                        for (int i = 0; i < imgarry.size(); i++) {
                                                                            urls[i] = imgarry.get(i);

                                                                        }
                                                                        // Same task as the other routes.
                                                                        new DownloadTask(activity, frameType).execute(urls);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                } else {

                                                                    Toast.makeText(activity, "Connect to internet to get more loveframes", Toast.LENGTH_LONG).show();
                                                                }
                                                            }

                                                            // Reloads interstitial2.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            // Retry only.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                    });
                                                }

                                            });
                                        } else
                                            Toast.makeText(activity, "No ads available,Please try again later", Toast.LENGTH_LONG).show();

                                    }
                                }
                            });
                            activity.prbarFrame1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hides the overlay.
                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                }
                            });
                        }
                    } else if (ListAdapter2.this.frameType == 4) {
                        // borderf.listFiles() is used only after the isDirectory test, so a null
                        // result for a missing folder is never read.
                        File imgFile4[] = borderf.listFiles();


                        // Branch 4 is the border pack, with the borderban banner, the borderf
                        // folder and the recFrame4 list, which DownloadTask turns black.
                        if (!borderf.isDirectory()) {
                            activity.pbarLayFrame.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.rld1.setVisibility(View.GONE);
                            activity.prbarFrame1.relLay.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.cancleImg.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.setImgLay(BitmapFactory.decodeResource(activity.getResources(), R.drawable.borderban));
                            activity.prbarFrame1.setT1("To Download border frame pack now,");
                            // The border listener replaces the earlier one on the download button.
                            activity.prbarFrame1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // Rewarded ad first, else the interstitial route.
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback reward = new RewardedAdCallback() {

                                            @Override
                                            public void onRewardedAdOpened() {
                                                // Reset on open.
                                                adCheck = false;
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                Toast toast = null;

                                                // An earned reward is required.
                                                if (adCheck) {
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {


                                                                // Creates borderf, so later taps reach the
                                                                // file-count check.
                                                                borderf.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // frameType 4: files 1 to 9 get a padded number and
                                                                // 10 onward do not, for example border09.png and
                                                                // border10.png.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                                // Returns so no toast is shown.
                                                                return;
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                return;
                                                            }


                                                        } else {
                                                            // Snapshot false: the border message, with the
                                                            // overlay kept in its progress state.
                                                            toast = Toast.makeText(activity, "Connect to internet to get more borderframes images ", Toast.LENGTH_LONG);
                                                        }
                                                    } else {
                                                        // A failed live check hides the panel and shows a message.
                                                        activity.pbarLayFrame.setVisibility(View.GONE);
                                                        toast = Toast.makeText(activity, "Connect to internet to get more borderframes images ", Toast.LENGTH_LONG);
                                                    }

                                                } else {
                                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                                    // No reward: the overlay is hidden.
                                                    toast = Toast.makeText(activity, "Failed to download ", Toast.LENGTH_SHORT);
                                                }
                                                toast.show();
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                                super.onRewardedAdFailedToShow(errorCode);


                                            }

                                            @Override
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                // Lets the close handler pass.
                                                adCheck = true;

                                                // A fresh rewarded ad object is created and loaded.
                                                rewardedAd = new RewardedAd(activity.getApplicationContext(), activity.getResources().getString(R.string.reward_id));
                                                FrameActivity.loadRewardedVideoAd();
                                            }
                                        };


                                        rewardedAd.show(activity, reward);
                                    } else {
                                        // Falls back to interstitial1.
                                        if (interstitial1.isLoaded()) {
                                            interstitial1.show();

                                            interstitial1.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    // Progress state on close.
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                borderf.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // Starts the border download. The reload follows.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        } else {

                                                            Toast.makeText(activity, "Connect to internet to get more borderframes images ", Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {

                                                        // Failed live check: the general message.
                                                        Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG).show();
                                                    }

                                                    // Reloads interstitial1.
                                                    interstitial1.loadAd(new AdRequest.Builder().build());
                                                }

                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                    super.onAdFailedToLoad(errorCode);
                                                    // interstitial2 after a failed load.
                                                    interstitial2.loadAd(new AdRequest.Builder().build());
                                                    interstitial2.show();
                                                    // Its close handler starts the border download when
                                                    // both checks pass.
                                                    interstitial2.setAdListener(new AdListener() {
                                                        @Override
                                                        public void onAdClosed() {

                                                            activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                            activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                            activity.prbarFrame1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(activity)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        borderf.mkdirs();


                                                                        String urls[] = new String[imgarry.size()];

                                                                        for (int i = 0; i < imgarry.size(); i++) {
                                                                            urls[i] = imgarry.get(i);

                                                                        }
                                                                        // Same task and URL order.
                                                                        new DownloadTask(activity, frameType).execute(urls);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                } else {

                                                                    Toast.makeText(activity, "Connect to internet to get more borderframes images ", Toast.LENGTH_LONG).show();
                                                                }
                                                            }

                                                            // Reloads interstitial2.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            // Retry only.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                    });
                                                }

                                            });
                                        } else
                                            Toast.makeText(activity, "No ads available,Please try again later", Toast.LENGTH_LONG).show();

                                    }
                                }
                            });
                            activity.prbarFrame1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel hides the overlay.
                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                }
                            });
                        } else if (imgFile4.length > 0) {
                            // Positions 0 to 15 map to border01.png to border16.png. From position
                            // 9 on the names have no zero pad, matching posi 10 and up in
                            // saveImageToInternalStorage.
                            if (ListviewHolder.this.getAdapterPosition() == 0) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                // Read through path_border while DownloadTask writes through
                                // borderf, so both must name the same folder.
                                bmap = decodeFile(path_border + "/border01.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                // recFrame4 is the border list, which DownloadTask gives a black
                                // background instead of white.
                                activity.recFrame4.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 1) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_border + "/border02.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame4.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 2) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_border + "/border03.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame4.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 3) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_border + "/border04.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame4.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 4) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_border + "/border05.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame4.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 5) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_border + "/border06.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame4.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 6) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_border + "/border07.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame4.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 7) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_border + "/border08.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame4.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 8) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_border + "/border09.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame4.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 9) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                // Position 9 reads border10.png, the first name written without a
                                // zero pad.
                                bmap = decodeFile(path_border + "/border10.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame4.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 10) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_border + "/border11.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame4.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 11) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_border + "/border12.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame4.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 12) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_border + "/border13.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame4.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 13) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_border + "/border14.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame4.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 14) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_border + "/border15.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame4.setVisibility(View.GONE);
                            } else if (ListviewHolder.this.getAdapterPosition() == 15) {
                                activity.backFr.setVisibility(View.VISIBLE);
                                activity.relFr.setVisibility(View.GONE);
                                bmap = decodeFile(path_border + "/border16.png");
                                activity.imgFrame1.setImageBitmap(bmap);
                                activity.recFrame4.setVisibility(View.GONE);
                            }
                            // Same shared counter as every pack; the third, sixth and later counts
                            // reach interstitial1.show().
                            adcounter_Frame = adcounter_Frame + 1;
                            if (adcounter_Frame % 3 == 0) {
                                if (interstitial1.isLoaded()) {
                                    // The reload-only listener means this ad starts no download.
                                    showFrameInterstitial();
                                }
                            }
                        } else {
                            // Empty border folder: the offer panel opens as for a missing one.
                            activity.pbarLayFrame.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.rld1.setVisibility(View.GONE);
                            activity.prbarFrame1.relLay.setVisibility(View.VISIBLE);
                            activity.prbarFrame1.cancleImg.setVisibility(View.VISIBLE);
                            // Same banner and text as the missing-folder case.
                            activity.prbarFrame1.setImgLay(BitmapFactory.decodeResource(activity.getResources(), R.drawable.borderban));
                            activity.prbarFrame1.setT1("To Download border frame pack now,");
                            // Replaces the download listener for this tap.
                            activity.prbarFrame1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // Rewarded ad first, then interstitial1.
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback reward = new RewardedAdCallback() {

                                            @Override
                                            public void onRewardedAdOpened() {
                                                // Cleared on open.
                                                adCheck = false;
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                Toast toast = null;

                                                // True only after an earned reward.
                                                if (adCheck) {
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {


                                                                // The folder exists, so this changes nothing on
                                                                // disk.
                                                                borderf.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // Starts the border download with pos 4.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                                // Skips the toast.
                                                                return;
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                return;
                                                            }


                                                        } else {
                                                            // Snapshot false: a message, with the overlay kept.
                                                            toast = Toast.makeText(activity, "Connect to internet to get more borderframes images ", Toast.LENGTH_LONG);
                                                        }
                                                    } else {
                                                        // A failed live check hides the panel and shows a message.
                                                        activity.pbarLayFrame.setVisibility(View.GONE);
                                                        toast = Toast.makeText(activity, "Connect to internet to get more borderframes images ", Toast.LENGTH_LONG);
                                                    }

                                                } else {
                                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                                    // No reward: the overlay is hidden.
                                                    toast = Toast.makeText(activity, "Failed to download ", Toast.LENGTH_SHORT);
                                                }
                                                toast.show();
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                                super.onRewardedAdFailedToShow(errorCode);


                                            }

                                            @Override
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                // Set before close.
                                                adCheck = true;

                                                // Prepares the next rewarded ad.
                                                rewardedAd = new RewardedAd(activity.getApplicationContext(), activity.getResources().getString(R.string.reward_id));
                                                FrameActivity.loadRewardedVideoAd();
                                            }
                                        };


                                        rewardedAd.show(activity, reward);
                                    } else {
                                        // Interstitial fallback.
                                        if (interstitial1.isLoaded()) {
                                            interstitial1.show();

                                            interstitial1.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    // Progress state on close.
                                                    activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                    activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                    activity.prbarFrame1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(activity)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                borderf.mkdirs();


                                                                String urls[] = new String[imgarry.size()];

                                                                for (int i = 0; i < imgarry.size(); i++) {
                                                                    urls[i] = imgarry.get(i);

                                                                }
                                                                // The download starts. The reload still runs.
                                                                new DownloadTask(activity, frameType).execute(urls);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        } else {

                                                            Toast.makeText(activity, "Connect to internet to get more borderframes images ", Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {

                                                        // Failed live check: a message only.
                                                        Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG).show();
                                                    }

                                                    // Reloads interstitial1.
                                                    interstitial1.loadAd(new AdRequest.Builder().build());
                                                }

                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                    super.onAdFailedToLoad(errorCode);
                                                    // interstitial2 after a failed interstitial1 load.
                                                    interstitial2.loadAd(new AdRequest.Builder().build());
                                                    interstitial2.show();
                                                    // Its close handler starts the same border download.
                                                    interstitial2.setAdListener(new AdListener() {
                                                        @Override
                                                        public void onAdClosed() {

                                                            activity.prbarFrame1.rld1.setVisibility(View.VISIBLE);
                                                            activity.prbarFrame1.relLay.setVisibility(View.GONE);
                                                            activity.prbarFrame1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(activity)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        borderf.mkdirs();


                                                                        String urls[] = new String[imgarry.size()];

                                                                        for (int i = 0; i < imgarry.size(); i++) {
                                                                            urls[i] = imgarry.get(i);

                                                                        }
                                                                        // Same task as the other routes.
                                                                        new DownloadTask(activity, frameType).execute(urls);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                } else {

                                                                    Toast.makeText(activity, "Connect to internet to get more borderframes images ", Toast.LENGTH_LONG).show();
                                                                }
                                                            }

                                                            // Reloads interstitial2.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            // Retry only.
                                                            interstitial2.loadAd(new AdRequest.Builder().build());
                                                        }

                                                    });
                                                }

                                            });
                                        } else
                                            Toast.makeText(activity, "No ads available,Please try again later", Toast.LENGTH_LONG).show();

                                    }
                                }
                            });
                            activity.prbarFrame1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hides the overlay.
                                    activity.pbarLayFrame.setVisibility(View.GONE);
                                }
                            });
                        }

                    }

                }
            });
        }

        // Loads the thumbnail URL for this row into the list image.
        public void bindView(int position) {
            // Only frameType 0 to 4 loads a thumbnail. For any other value the ImageView keeps
            // whatever a recycled holder last showed.
            if (frameType == 0 || frameType == 1 || frameType == 2 || frameType == 3 || frameType == 4) {
                // Picasso loads asynchronously and ties the request to img, so a later bind of the
                // same view replaces a pending load. The null means no success or error callback.
                Picasso.with(activity).load(imgarry.get(position)).into(img, null);
            }
        }

    }
}
