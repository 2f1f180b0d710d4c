/*
 * Adapts an array of file paths to a grid: the count and items come straight from the array, each
 * item id is its position, and getView reuses or inflates gridview_item and decodes the path at
 * that position into its image. Each call reads the file from disk again, and no bitmap is kept
 * between calls.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;

/**
 * Thumbnails of the saved pictures for ViewActivity's grid, one cell a path.
 */
public class GridViewAdapter extends BaseAdapter {
    private final Activity activity;
    private final String[] filepath;

    public GridViewAdapter(Activity activity, String[] filepath) {
        this.activity = activity;
        this.filepath = filepath;
    }

    public int getCount() {
        return filepath.length;
    }

    public Object getItem(int position) {
        return filepath[position];
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled convertView still holds an older picture, so the image is set on every call;
     * decodeFile gives null for a missing or unreadable file, which leaves the cell empty.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.gridview_item, parent, false);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A quarter of the width and height is enough for a cell.
        options.inSampleSize = 4;
        ((ImageView) convertView.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(filepath[position], options));
        return convertView;
    }
}
