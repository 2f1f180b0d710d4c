/*
 * Handles the "yes" button of FaceActivity's reset dialog: it reloads .TempS/TempS_100.png, the
 * photo MainActivity saved for the editors, into editing_Bitmap and shows it in imgEdFace.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.os.Build;
import android.os.Environment;

public class ResetYesListener implements android.content.DialogInterface.OnClickListener {
    public final com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity this$0;

    public ResetYesListener(com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity facesActivity) {
        this.this$0 = facesActivity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
        // The path is built the same way MainActivity writes it, so the two must change together.
        this.this$0.editing_Bitmap = this.this$0
                .getBitmap((Build.VERSION.SDK_INT >= 29 ? this.this$0.getExternalFilesDir(null) : Environment.getExternalStorageDirectory()) + "/Android/data/" + this.this$0
                        .getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
        // If getBitmap returns null, editing_Bitmap is null and the view keeps its current image.
        if (this.this$0.editing_Bitmap != null) {
            this.this$0.imgEdFace.setImageBitmap(this.this$0.editing_Bitmap);
        }
    }
}
