/*
 * Confirms the current edit: it snapshots the lay1 view into a bitmap, saves it in the background
 * under the current step index, then switches the screen back to the main tab with undo, redo and
 * refresh shown.
 */
package app.main.click;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity;

public final class SaveAndShowListener implements View.OnClickListener {
    public final FaceActivity faceActivity;

    @Override
    public final void onClick(View it) {
        FaceActivity faceActivity = this.faceActivity;
        // The snapshot is taken before any visibility changes below, so it reflects the layout as
        // edited.
        Bitmap bitmapOfView = faceActivity.getBitmapOfView(faceActivity.lay1);
        AsyncTask task = faceActivity.new SaveTask(faceActivity, bitmapOfView, faceActivity.intCount);
        // The index is read before the increment at the end; e.g. intCount 3 saves step 3, sets
        // undoCount1 to 3, then intCount becomes 4.
        faceActivity.undoCount1 = faceActivity.intCount;
        task.execute(new String[0]);
        faceActivity.layTab.setVisibility(View.VISIBLE);
        faceActivity.layBottom.setVisibility(View.GONE);
        faceActivity.done.setVisibility(View.GONE);
        faceActivity.save.setVisibility(View.VISIBLE);
        faceActivity.imgMore.setVisibility(View.GONE);
        faceActivity.flip.setVisibility(View.GONE);
        faceActivity.redo.setVisibility(View.VISIBLE);
        faceActivity.undo.setVisibility(View.VISIBLE);
        faceActivity.refresh.setVisibility(View.VISIBLE);
        faceActivity.fabTab1.setVisibility(View.GONE);
        faceActivity.fab.setVisibility(View.VISIBLE);
        // Back to the undo/redo menu: the face tap hid its group and showed the flip/skin group.
        faceActivity.fabLay1.setVisibility(View.VISIBLE);
        faceActivity.fabLay2.setVisibility(View.GONE);
        // Incrementing last means the next confirmed edit is saved under the next index.
        faceActivity.intCount++;
    }

    public SaveAndShowListener(FaceActivity faceActivity) {
        this.faceActivity = faceActivity;
    }
}
