package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditTextLayout12;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.StickerImageView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;

import d.m.a.d_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class BgEraser extends d_2 implements
        EditTextLayout12.BottomSheetListener {
    public static String path_txtstckr, path_machostckr, path_bg, txt_ed;
    public static File txtstckrf, bgf, machostckrf;
    public RelativeLayout background2, pbarLaySticker, txtStckrRel;
    public ImageView bg_image2;
    public ProgressDialog p;
    public StickerImageView siv;
    public Boolean isInternetPresent;

    @Override
    public void onDestroy() {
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
        // onRestart also sets this view visible, so it is shown again when the activity comes
        // back.
        this.background2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        ImageView imageView;
        Bitmap bitmap;
        // API 29 and up read from the app-specific external directory; older versions read from
        // the shared external storage root. The path must match the one SaveTask writes to.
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
        ImageView imageView;
        Bitmap bitmap;
        // onResume follows onRestart, so after a restart the image is loaded twice. Only onRestart
        // also shows background2.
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

    public class SaveTask extends AsyncTask<String, Integer, String> {
        public Bitmap bmp;
        public Context mContext;
        public boolean isVis = false;

        public SaveTask(Context context, Bitmap bitmap) {
            this.mContext = context;
            this.bmp = bitmap;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the activity field p rather than in the task, and
            // onPostExecute dismisses it through that field.
            BgEraser.this.p = new ProgressDialog(BgEraser.this);
            BgEraser.this.p.setMessage("Image Processing");
            BgEraser.this.p.setTitle("Please Wait");
            // Only touches outside the dialog are blocked. Back can still cancel it, because
            // setCancelable is not called.
            BgEraser.this.p.setCanceledOnTouchOutside(false);
            BgEraser.this.p.show();
            isVis = true;
        }

        @Override
        public String doInBackground(String... strArr) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so Bitmap.compress ignores the quality value of 40.
            bmp.compress(Bitmap.CompressFormat.PNG, 40, byteArrayOutputStream);
            String str;
            if (Build.VERSION.SDK_INT >= 29) {
                str = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";
            } else {
                str = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";
            }
            File file = new File(str);
            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is the file that onResume and onRestart read back. Any existing copy is deleted
            // first so the new bytes replace it.
            File file2 = new File(str + "TempS_100.png");
            try {
                if (file2.exists()) {
                    file2.delete();
                }
                file2.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
                fileOutputStream.close();
            } catch (Exception ignore) {
            }
            // The result is always null, and write errors are swallowed above.
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            // isVis limits dismissal to the dialog this task showed in onPreExecute.
            if (isVis) {
                if (BgEraser.this.p != null && BgEraser.this.p.isShowing()) {
                    BgEraser.this.p.dismiss();
                    isVis = false;
                }
            }
            // The next screen opens whether or not the file write succeeded.
            BgEraser.this.startActivity(new Intent(BgEraser.this, CategoriesActivity.class));
            System.gc();
            System.gc();
        }
    }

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
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            Rect rect = new Rect();
            rect.left = getLeft() - layoutParams.leftMargin;
            rect.top = getTop() - layoutParams.topMargin;
            rect.right = getRight() - layoutParams.rightMargin;
            rect.bottom = getBottom() - layoutParams.bottomMargin;
            Paint paint = new Paint();
            paint.setStrokeWidth(6.0f);
            // -16777216 is 0xFF000000, which is opaque black.
            paint.setColor(-16777216);
            paint.setTextSize(20.0f);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rect, paint);
        }
    }

    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder1> {

        public int pos;
        public StickerImageView siv;
        private final ArrayList<String> stickerIds;
        public WeakReference<BgEraser> mContext;
        public Boolean isInternetPresent;

        public StickerAdapter(BgEraser mContext, ArrayList<String> stickerIds, int pos) {
            // A weak reference keeps the adapter from holding the activity alive. get() returns
            // null once the activity has been collected.
            this.mContext = new WeakReference<>(mContext);
            this.stickerIds = stickerIds;
            this.pos = pos;
        }

        @Override
        public StickerAdapter.MyViewHolder1 onCreateViewHolder(ViewGroup viewGroup, int pos) {
            StickerAdapter.MyViewHolder1 myViewHolder1 = new StickerAdapter.MyViewHolder1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.colorimage, viewGroup, false));
            // The connectivity check and the new StickerImageView run once per view holder
            // created, not on every bind.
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
            // The adapter holds the caller's list itself, so changes to that list change the
            // count.
            return stickerIds.size();
        }

        private void loadingImage(WeakReference<BgEraser> context, boolean visibility) {
            context.get().pbarLaySticker.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

        public URL stringToURL(String str) {
            try {
                return new URL(str);
            } catch (MalformedURLException malformedURLException) {
                malformedURLException.printStackTrace();
                return null;
            }
        }

        private void saveImageToInternalStorage(Bitmap image, int pos, int type) {
            File file;
            if (type == 1) {
                // Positions below 10 are zero-padded to two digits. For example, pos 7 gives
                // "textsticker07.png" and pos 12 gives "textsticker12.png". Positions of 100 or
                // more get three digits.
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
    }
}
