package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditTextLayout12;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.StickerImageView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.StickerTextView;
import d.m.a.d_2;
import java.util.ArrayList;
import java.util.List;

/**
 * Text-sticker editing screen. Every panel here edits only the sticker whose index is held in
 * increase.
 */
public class BgEraser extends d_2 implements EditTextLayout12.BottomSheetListener {
    public ImageView txt_color, txt_font, txt_format, txt_shadow, txt_size;
    public RecyclerView font_rec, font_rec1;
    public SeekBar sizeBar, sizeBar1;


    private boolean flag4 = true;
    /**
     * Values of 0 or below are replaced with 200 when the shadow tab opens. After that it follows
     * the shadow seek bar's progress.
     */
    public int radius_shadow;

    /**
     * A single toggle shared by underline and bold. A press of either one flips it, so the next
     * press of the other reads the flipped state.
     */
    public boolean flag = true;

    public ImageView bold, underline, rightFormat, leftFormat, centerFormat;


    public Typeface face1 = null;
    public Typeface face2 = null;
    public Bitmap bmapSticker = null;

    public List<StickerImageView> stickerImageViews = new ArrayList<>();

    /**
     * Indexed by increase, and by the fixed indices 0 to 19 in btnClickListener1 to
     * btnClickListener20. Firing a listener whose index is past the end throws
     * ArrayIndexOutOfBoundsException, and any use before assignment throws NullPointerException.
     */
    public StickerTextView[] stv;

    public LinearLayout txt_format1;


    /**
     * Static, so it holds the last selected sticker's text across every instance of this screen,
     * not per screen.
     */
    public static String txt_ed;


    public String AdHandleBgEraser4="true",AdHandleBgEraser5="true";
    public int activity_num=0;


    public Integer[] txtColor = new Integer[]{
            R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11, R.drawable.c12, R.drawable.c13, R.drawable.c14, R.drawable.c15, R.drawable.c16, R.drawable.c17, R.drawable.c18, R.drawable.c19, R.drawable.c20, R.drawable.c21, R.drawable.c22,
            R.drawable.c23, R.drawable.c24, R.drawable.c25, R.drawable.c26, R.drawable.c27, R.drawable.c28, R.drawable.c29, R.drawable.c30
    };
    public Integer[] txtColor1 = new Integer[]{
            R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11, R.drawable.c12, R.drawable.c13
    };

    public Integer[] imagesCol = new Integer[]{
            R.drawable.f15, R.drawable.f2,
            R.drawable.f9, R.drawable.f2, R.drawable.f16
            , R.drawable.f8, R.drawable.f1f,
            R.drawable.fg10, R.drawable.f4, R.drawable.f11, R.drawable.f12, R.drawable.f7, R.drawable.f3, R.drawable.f17

    };


    /**
     * Index into stv of the sticker that the format, colour and size actions apply to. It starts
     * at 0, so stv[0] must exist before any panel is used.
     */
    public int increase = 0;

    public boolean listenerNotClicked = false;


    /**
     * Selecting sticker N (listener N maps to index N - 1) makes it the edit target, shows its
     * controls and copies its current text into txt_ed. Other stickers' controls are not hidden
     * here.
     */
    public View.OnClickListener btnClickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            increase = 0;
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
            // Each case resets all five format icons and then marks only the pressed one with its
            // _1 variant. That is why every icon is set again in every branch.
            switch (v.getId()) {
                case R.id.rightFormat:
                    rightFormat.setImageResource(R.drawable.rightalign_1);
                    leftFormat.setImageResource(R.drawable.leftalign);
                    centerFormat.setImageResource(R.drawable.centeralign);
                    underline.setImageResource(R.drawable.underline);
                    bold.setImageResource(R.drawable.bold);

                    // Alignment changes only the gravity of the selected sticker's text view. The
                    // underline and bold state are left as they are.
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

                    if (flag) {

                        // OR adds the underline bit and keeps the other paint flags. The else
                        // branch clears only that bit with AND NOT.
                        stv[increase].tv_main.setPaintFlags(stv[increase].tv_main.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                        flag = false;
                    } else {

                        stv[increase].tv_main.setPaintFlags(stv[increase].tv_main.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);


                        flag = true;
                    }
                    break;
                case R.id.bold:
                    // The current typeface is read first so that bolding keeps the sticker's font
                    // family and changes only the style.
                    face2 = stv[increase].tv_main.getTypeface();

                    rightFormat.setImageResource(R.drawable.rightalign);
                    leftFormat.setImageResource(R.drawable.leftalign);
                    centerFormat.setImageResource(R.drawable.centeralign);
                    underline.setImageResource(R.drawable.underline);
                    bold.setImageResource(R.drawable.bold_1);


                    if (flag) {

                        // Whether this bolds or un-bolds depends on the shared flag, not on the
                        // typeface's current style.
                        stv[increase].tv_main.setTypeface(face2, Typeface.BOLD);
                        flag = false;
                    } else {

                        stv[increase].tv_main.setTypeface(face2, Typeface.NORMAL);

                        flag = true;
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
            // Every tab shows its own panel, hides the others and swaps its icon to the _1
            // variant. A new layout manager and adapter are built on each tap, so the list's
            // scroll position starts over.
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

                    // The adapter's third argument tells the shared list adapter which tab it
                    // serves: 1 here for fonts, 0 for text colour and 2 for shadow.
                    LinearLayoutManager layoutManager_swap = new LinearLayoutManager(BgEraser.this, LinearLayoutManager.HORIZONTAL, false);
                    font_rec1.setLayoutManager(layoutManager_swap);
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

                    // Opening the colour tab resets the selected sticker's text to black before
                    // any palette choice is made.
                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.black));

                    LinearLayoutManager layoutManager_txt = new LinearLayoutManager(BgEraser.this, LinearLayoutManager.HORIZONTAL, false);
                    font_rec.setLayoutManager(layoutManager_txt);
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



                    // These are attached on every tap of the format tab. Setting a click listener
                    // replaces the earlier one, so repeated taps do not stack handlers.
                    rightFormat.setOnClickListener(mClick);
                    leftFormat.setOnClickListener(mClick);
                    centerFormat.setOnClickListener(mClick);
                    bold.setOnClickListener(mClick);
                    underline.setOnClickListener(mClick);
                    break;
                case R.id.shadow_txt:
                    sizeBar1.setVisibility(View.VISIBLE);
                    font_rec.setVisibility(View.VISIBLE);
                    font_rec1.setVisibility(View.GONE);
                    sizeBar.setVisibility(View.GONE);


                    txt_color.setImageResource(R.drawable.colortext);
                    txt_format.setImageResource(R.drawable.format);
                    txt_font.setImageResource(R.drawable.font);
                    txt_size.setImageResource(R.drawable.textsize);
                    txt_shadow.setImageResource(R.drawable.shadow_1);
                    // Keeps any positive radius from an earlier visit. Only an unset or
                    // non-positive value gets the default of 200.
                    if (radius_shadow <= 0) {
                        radius_shadow = 200;
                    }
                    // Replaces any earlier listener. The radius is only stored here; moving the
                    // bar does not change the text view directly.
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
                    // The shadow palette uses txtColor1, which holds the first 13 entries of the
                    // 30 in txtColor.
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

                    // Attached again on each visit to the size tab; the new listener replaces the
                    // old one. Every change applies to whichever sticker is selected at that
                    // moment.
                    sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Progress is a pixel size; below 100 a fixed size in sp is used
                            if (progress >= 100) {
                                // For example, progress 150 gives exactly 150 px.
                                stv[increase].tv_main.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
                            } else {
                                // setTextSize(float) uses sp, so this floor scales with the font
                                // scale and density. At a scale of 3, 100 sp is 300 px, which is
                                // larger than some of the px sizes the bar can produce at or just
                                // above 100.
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

}
