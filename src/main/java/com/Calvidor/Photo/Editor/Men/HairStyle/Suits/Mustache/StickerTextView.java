package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * A text sticker for the editing frame: tv_main shows the text, shrunk to fit the sticker's box
 * (see StickerView for its handles and touches).
 */
public class StickerTextView extends StickerView {
    public AutoResizeEditeText tv_main;

    public StickerTextView(Context context) {
        this(context, new AutoResizeEditeText(context));
    }

    private StickerTextView(Context context, AutoResizeEditeText main) {
        super(context, main, 240, 120);
        tv_main = main;
        tv_main.setTextColor(Color.BLACK);
        tv_main.setGravity(Gravity.CENTER);
        // The upper bound of the fitted size; the text is shrunk from here to fit the box.
        tv_main.setTextSize(TypedValue.COMPLEX_UNIT_SP, 100);
    }

    public void setText(String text) {
        tv_main.setText(text);
    }
}
