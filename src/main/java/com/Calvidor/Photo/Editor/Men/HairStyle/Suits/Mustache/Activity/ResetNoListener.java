/*
 * Handles the "no" button of a FaceActivity dialog: it closes the dialog and shows a short toast,
 * leaving the picture as it is.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.widget.Toast;

public class ResetNoListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Kept only to reach the application context for the toast.
     */
    public final com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity this$0;

    public ResetNoListener(com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity facesActivity) {
        this.this$0 = facesActivity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        android.widget.Toast.makeText(this.this$0.getApplicationContext(), "you choose no action for alertbox", Toast.LENGTH_SHORT).show();
    }
}
