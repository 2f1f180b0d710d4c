/*
 * Hands a new ImageView to StickerView as the main child of a 160 by 160 dp sticker, and passes
 * images on to it; FIT_CENTER shows the whole picture, keeping its proportions.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * An image sticker for the editing frame (see StickerView for its handles and touches).
 */
public class StickerImageView extends StickerView {
    private final ImageView iv_main;
    private String ownerId;

    public StickerImageView(Context context) {
        this(context, new ImageView(context));
    }

    /**
     * The private constructor lets one ImageView go both to super, which adds it as the main
     * child, and into iv_main.
     */
    private StickerImageView(Context context, ImageView main) {
        super(context, main, 160, 160);
        iv_main = main;
        iv_main.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setImageResource(int resId) {
        iv_main.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        iv_main.setImageBitmap(bitmap);
    }
}
