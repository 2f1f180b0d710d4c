/*
 * Click handler that builds and shows a modal yes/no dialog on FaceActivity; the answer is handled
 * by ResetYesListener or ResetNoListener, each bound to the same activity.
 */
package app.main.click;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.ResetNoListener;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.ResetYesListener;

import java.util.Objects;

public final class ExitDialogListener implements View.OnClickListener {
    public final FaceActivity faceActivity;

    @Override
    public final void onClick(View it) {
        FaceActivity faceActivity = this.faceActivity;
        Objects.requireNonNull(faceActivity);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(faceActivity);
        // The builder is stored on the activity before the buttons are added; create() below reads
        // it back through that field, so it must point at this same builder.
        faceActivity.builder = dialogBuilder;
        dialogBuilder.setMessage("Alert");
        dialogBuilder.setTitle("Do you want to resest editing thimgs");
        // A second setMessage replaces the first, so this text is the one shown.
        dialogBuilder.setMessage("Do you want to close this application ?");
        // Back press and outside taps cannot dismiss the dialog, so the user must pick Yes or No.
        dialogBuilder.setCancelable(false);
        // The Yes and No buttons each get a listener bound to this activity. All button texts and
        // listeners go into the one shared builder.
        ResetYesListener yesListener = new ResetYesListener(faceActivity);
        dialogBuilder.setPositiveButton("Yes", yesListener);
        ResetNoListener noListener = new ResetNoListener(faceActivity);
        dialogBuilder.setNegativeButton("No", noListener);
        AlertDialog dialog = faceActivity.builder.create();
        // A title set on the created dialog replaces the one given to the builder.
        dialog.setTitle("AlertDialogExample");
        dialog.show();
    }

    public ExitDialogListener(FaceActivity faceActivity) {
        this.faceActivity = faceActivity;
    }
}
