package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * One saved picture, full size: the path comes from ViewActivity as extra "filepath".
 */
public class ViewImage extends Activity {
    public ImageView imageView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        imageView = (ImageView) findViewById(R.id.full_image_view);
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("filepath")));
    }
}
