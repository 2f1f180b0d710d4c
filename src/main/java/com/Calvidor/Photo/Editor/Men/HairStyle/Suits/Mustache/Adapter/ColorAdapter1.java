/*
 * Binds a list of color swatches whose taps recolor a sticker or face view that belongs to another
 * activity. onBindViewHolder shows backimages[position] and installs a click listener. At click
 * time the listener reads pos, maps the swatch's adapter position to one color resource, and
 * applies it with a MULTIPLY color filter to a view reached through that activity's static
 * getInstance(). After a color is applied it stores the position in row_index and rebinds every
 * row, and the bind step then gives the select background only to the row equal to row_index;
 * row_index is the only state kept between taps, and the target activity's getInstance() result is
 * used without a null check.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.MakeOverActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.MustacheActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;

/**
 * Color swatch strip. Tapping swatch N tints the stickerImgMu view of MustacheActivity or
 * MakeOverActivity, or FaceActivity's imgPut, depending on pos, and draws the select background
 * around that swatch only.
 */
public class ColorAdapter1 extends RecyclerView.Adapter<ColorAdapter1.MyViewHolder> {

    /**
     * Used only inside the click listener, to turn R.color ids into packed ARGB ints through
     * ContextCompat.getColor; inflation uses the parent's context instead.
     */
    public Context mContext;
    /**
     * Drawable ids for the swatch images, one per row, kept by reference as passed in. Its length
     * alone sets the row count. pos 1 and 2 color positions 0–29, and pos 3 and 4 color positions
     * 0–15; rows past that range still show, but a tap on them returns without tinting or moving
     * the highlight.
     */
    public Integer[] backimages;
    /**
     * Chooses the target screen and palette. 1 and 2 use c1–c30, 3 and 4 use cs1–cs16. Any other
     * value makes every tap a no-op.
     */
    public int pos;
    /**
     * Adapter position of the highlighted swatch. It starts at -1, which matches no position since
     * positions begin at 0, so no swatch is highlighted until the first tap that actually applies
     * a color.
     */
    public int row_index = -1;

    /**
     * i becomes pos and picks target and palette; the array reference is stored, so later writes
     * into it show up at the next bind.
     */
    public ColorAdapter1(Context mContext, Integer[] backimages, int i) {
        this.mContext = mContext;
        this.backimages = backimages;
        this.pos = i;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies the layout params, and RecyclerView adds the
        // view to itself when it lays the holder out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.colorimage, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Runs for each row shown, and again for every row after notifyDataSetChanged. It sets the
     * image, replaces the click listener with one that captures this position, and then sets the
     * highlight from row_index, so a row's look depends only on its position and the current
     * row_index.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {


        // position stays below backimages.length because getItemCount returns that length.
        holder.imageView.setImageResource(backimages[position]);
        // A new listener is attached at every bind and replaces the old one, so a recycled holder
        // never keeps the position it showed before.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // pos picks the target screen: 1 = mustache, 2 and 3 = makeover with different palettes
                int pos = ColorAdapter1.this.pos;
                // pos 1: thirty swatches on MustacheActivity's sticker view, drawn from the c
                // palette.
                if (pos == 1) {
                    ImageView imageView;

                    // Position N gives color c(N+1): position 0 gives c1, position 4 gives c5,
                    // position 29 gives c30. Any position from 30 up reaches default.
                    switch (position) {

                        case 0:
                            // stickerImgMu is a public field read straight off the activity
                            // instance, so this adapter changes that activity's view while holding
                            // only a Context.
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            // setColorFilter replaces whatever filter the view had, so switching
                            // swatches swaps the tint instead of stacking tints. With MULTIPLY
                            // each channel becomes sticker × color / 255: a sticker channel of 200
                            // under a color channel of 128 comes out near 100. White pixels take
                            // the swatch color exactly, black pixels stay black, and transparent
                            // pixels stay transparent since alpha is multiplied too.
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c1), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 1:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c2), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 2:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c3), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 3:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c4), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 4:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c5), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 5:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c6), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 6:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c7), PorterDuff.Mode.MULTIPLY);

                            break;

                        case 7:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c8), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 8:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c9), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 9:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c10), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 10:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c11), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 11:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c12), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 12:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c13), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 13:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c14), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 14:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c15), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 15:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c16), PorterDuff.Mode.MULTIPLY);

                            break;

                        // Positions 15–29 continue the same mapping onto c16–c30.
                        case 16:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c17), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 17:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c18), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 18:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c19), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 19:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c20), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 20:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c21), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 21:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c22), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 22:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c23), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 23:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c24), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 24:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c25), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 25:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c26), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 26:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c27), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 27:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c28), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 28:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c29), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 29:
                            imageView = MustacheActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c30), PorterDuff.Mode.MULTIPLY);
                            // break, unlike the default's return, leaves the switch and reaches
                            // the row_index update after the if chain, so every matched case moves
                            // the highlight.
                            break;
                        // Returns from onClick before row_index is touched, so a tap on a row past
                        // the thirtieth leaves the current tint and highlight as they were.
                        default:
                            return;

                    }


                } else if (pos == 2) {
                    // pos 2: the same c1–c30 mapping as pos 1; only the target differs,
                    // MakeOverActivity's stickerImgMu.
                    ImageView imageView;

                    // Position N again gives c(N+1), e.g. position 12 gives c13; any position from
                    // 30 up returns at default.
                    switch (position) {

                        case 0:
                            // getInstance() is dereferenced at once, so MakeOverActivity must hold
                            // a live instance whenever this list is tapped with pos 2 or 3.
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c1), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 1:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c2), PorterDuff.Mode.MULTIPLY);

                            break;
                        case 2:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c3), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 3:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c4), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 4:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c5), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 5:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c6), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 6:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c7), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 7:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c8), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 8:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c9), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 9:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c10), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 10:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c11), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 11:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c12), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 12:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c13), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 13:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c14), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 14:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c15), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 15:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c16), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 16:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c17), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 17:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c18), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 18:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c19), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 19:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c20), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 20:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c21), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 21:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c22), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 22:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c23), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 23:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c24), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 24:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c25), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 25:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c26), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 26:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c27), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 27:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c28), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 28:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c29), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 29:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.c30), PorterDuff.Mode.MULTIPLY);
                            break;
                        // Same early exit as under pos 1: no tint, and row_index unchanged.
                        default:
                            return;

                    }

                } else if (pos == 3) {
                    // pos 3: sixteen swatches on MakeOverActivity's sticker, drawn from the cs
                    // palette instead of the c palette.
                    ImageView imageView;

                    // Position N gives cs(N+1), so position 0 gives cs1 and position 15 gives
                    // cs16; rows 16 and up return at default.
                    switch (position) {
                        case 0:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs1), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 1:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            // MULTIPLY blends the color into the sticker's own pixels. This
                            // swatch therefore tints the image with whatever cs2 holds.
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs2), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 2:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs3), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 3:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs4), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 4:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs5), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 5:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs6), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 6:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs7), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 7:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs8), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 8:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs9), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 9:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs10), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 10:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs11), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 11:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs12), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 12:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs13), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 13:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs14), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 14:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs15), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 15:
                            imageView = MakeOverActivity.getInstance().stickerImgMu;
                            imageView.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, R.color.cs16), PorterDuff.Mode.MULTIPLY);
                            break;
                        // Any row from 16 up returns here, leaving the highlight on the last row
                        // that did apply a color.
                        default:
                            return;
                    }

                } else if (pos == 4) {
                    // The cs1–cs16 palette of pos 3 on FaceActivity's face overlay, each multiplied
                    // in: position N gives cs(N+1).
                    int[] skinColors = {R.color.cs1, R.color.cs2, R.color.cs3, R.color.cs4, R.color.cs5, R.color.cs6,
                            R.color.cs7, R.color.cs8, R.color.cs9, R.color.cs10, R.color.cs11, R.color.cs12,
                            R.color.cs13, R.color.cs14, R.color.cs15, R.color.cs16};
                    // Positions of 16 or more would index past the array and throw
                    // ArrayIndexOutOfBoundsException; this check turns them into a silent no-op,
                    // matching the default branches above.
                    if (position >= skinColors.length) {
                        return;
                    }
                    // Tints FaceActivity's imgPut, the same view FaceAdapter loads a thumbnail
                    // into; a later thumbnail tap changes the picture but the ImageView keeps this
                    // filter.
                    FaceActivity.getInstance().imgPut.setColorFilter(ContextCompat.getColor(ColorAdapter1.this.mContext, skinColors[position]), PorterDuff.Mode.MULTIPLY);

                } else {
                    // Any pos other than 1–4 ends here, so row_index is never set and no swatch is
                    // ever highlighted.
                    return;
                }
                // Reached only after a color was applied, because every no-op path returned
                // earlier.
                row_index = position;
                // Rebinds every row rather than just the tapped one, so the previously highlighted
                // row also rebinds and loses its select background; refreshing only the new row
                // would leave two highlighted.
                notifyDataSetChanged();

            }
        });

        // Both branches are needed because holders are recycled: a holder that showed the
        // highlighted row may be rebound to another position and would otherwise keep the select
        // background.
        if (row_index == position) {
            holder.imageView.setBackgroundResource(R.drawable.select);
        } else {
            // Resource id 0 removes the background altogether.
            holder.imageView.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows backimages alone; the palette size for pos does not limit it.
        return backimages.length;
    }


    /**
     * Holds one colorimage row. Of its three ImageViews only colorImage1 serves as the swatch; the
     * other two are hidden once, in this constructor, and nothing in this adapter shows them
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The swatch: it shows the drawable, carries the click listener and gets the select
         * background.
         */
        public ImageView imageView;
        public ImageView img2, img3;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.colorImage1);
            img2 = itemView.findViewById(R.id.stickerImg1);
            img3 = itemView.findViewById(R.id.colorImage2);
            // GONE rather than INVISIBLE, so the two hidden views take no space and the swatch
            // alone sizes the row.
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
        }
    }

}
