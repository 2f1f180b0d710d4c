/*
 * Composite view that shows download progress. It inflates the downloadpb layout into itself and
 * exposes the progress bar, images, label and layouts through public fields and small setters.
 * Inflation is posted 100 ms after construction, so the fields stay null until then, and every
 * setter needs it to have run. Only the constructors that take attributes schedule it.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.white.progressview.HorizontalProgressView;

public class DownloadProgressBar extends LinearLayout {
    public ImageView cancleImg;
    public ImageView downloadImg;
    public HorizontalProgressView hp;
    public ImageView imgLay;
    public RelativeLayout relLay;
    public RelativeLayout rld1;
    public TextView t1;

    public DownloadProgressBar(Context context) {
        super(context);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLater();
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLater();
    }

    private void inflateLater() {
        // Handler() binds to the constructing thread's looper, so the inflation runs later on that
        // same thread. Inflating with attachToRoot true adds the layout's views as children of
        // this vertical bar.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                DownloadProgressBar.this.setOrientation(LinearLayout.VERTICAL);
                View view = LayoutInflater.from(DownloadProgressBar.this.getContext()).inflate(R.layout.downloadpb, DownloadProgressBar.this, true);
                DownloadProgressBar.this.hp = view.findViewById(R.id.progress100);
                DownloadProgressBar.this.cancleImg = view.findViewById(R.id.cancleImg);
                DownloadProgressBar.this.downloadImg = view.findViewById(R.id.downloadImg);
                DownloadProgressBar.this.imgLay = view.findViewById(R.id.imgLay);
                DownloadProgressBar.this.t1 = view.findViewById(R.id.t1);
                DownloadProgressBar.this.relLay = view.findViewById(R.id.relLay);
                DownloadProgressBar.this.rld1 = view.findViewById(R.id.rld1);
            }
        }, 100L);
    }

    /**
     * Resets progress to 0 and hides rld1 with GONE, so it takes no space.
     */
    public void dismissProgress() {
        this.hp.setProgress(0);
        this.rld1.setVisibility(View.GONE);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setCancleImg(int visibility) {
        this.cancleImg.setVisibility(visibility);
    }

    public void setImgLay(Bitmap bitmap) {
        this.imgLay.setImageBitmap(bitmap);
    }

    /**
     * The Integer is unboxed when passed on, so null would throw.
     */
    public void setProgress(Integer progress) {
        this.hp.setProgress(progress);
    }

    public void setT1(String text) {
        this.t1.setText(text);
    }
}
