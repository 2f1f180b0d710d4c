package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Host fix, not app code: Robolectric 4.18.1's own shadow of MediaStore.Images.Media answers
 * getBitmap with a blank 100x100 bitmap; this one decodes the content resolver's stream, as the
 * SDK does. robolectric.properties registers it for every run.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowDecodingMedia {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver contentResolver, Uri uri) throws IOException {
        try (InputStream in = contentResolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
