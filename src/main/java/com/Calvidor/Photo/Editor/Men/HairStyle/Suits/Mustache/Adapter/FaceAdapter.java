/*
 * Shows drawable thumbnails and, on a tap, loads the tapped drawable into FaceActivity's imgPut
 * and switches that activity's controls to editing. onBindViewHolder only sets each row's image;
 * the click listener is installed once per holder and finds its row through getAdapterPosition()
 * at click time. The listener works on state held by FaceActivity: the view fields and isMain of
 * the getInstance() result, and the static counter adcounter_face.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;

/**
 * Thumbnail list; tapping a thumbnail puts the same drawable into FaceActivity's imgPut and shows
 * the edit controls.
 */
public class FaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Drawable ids; each id serves both as the row's thumbnail and as the image put into imgPut,
     * and the array length is the row count.
     */
    public int[] picturePath1;
    public Context context;

    public FaceAdapter(Context context, int[] picturePath1) {
        this.context = context;
        this.picturePath1 = picturePath1;
    }

    @Override
    public int getItemCount() {
        return picturePath1.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // The cast holds because onCreateViewHolder creates only MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.img.setImageResource(picturePath1[position]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listhair, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.hairListImg1);


            // Set once when the holder is created, not at each bind, so it reads
            // getAdapterPosition() on each click to learn which drawable the holder shows now.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FaceActivity faceActivity = FaceActivity.getInstance();
                    faceActivity.imgPut.setImageResource(picturePath1[getAdapterPosition()]);
                    // Shows the edit controls, the reverse of ShowMainListener. The flip and skin
                    // buttons come back too, as done and the swatch list hide them.
                    faceActivity.layTab.setVisibility(View.GONE);
                    faceActivity.layBottom.setVisibility(View.VISIBLE);
                    faceActivity.done.setVisibility(View.VISIBLE);
                    faceActivity.save.setVisibility(View.GONE);
                    faceActivity.fabLay1.setVisibility(View.GONE);
                    faceActivity.fabLay2.setVisibility(View.VISIBLE);
                    faceActivity.fabTab1.setVisibility(View.VISIBLE);
                    faceActivity.flip.setVisibility(View.VISIBLE);
                    faceActivity.imgMore.setVisibility(View.VISIBLE);
                    // Set after the views are switched; nothing in this adapter reads it back.
                    faceActivity.isMain = false;
                    // Pre-increment: the static adcounter_face grows by one on every thumbnail tap
                    // and counter takes the new value mod 3, e.g. 5 becomes 6 and counter is 0;
                    // past Integer.MAX_VALUE the value wraps negative and the remainder can be -1
                    // or -2.
                    int counter = ++FaceActivity.adcounter_face % 3;
                }
            });
        }
    }
}
