/*
 * Click handler that saves a snapshot of the lay1 view in the background and logs a save event to
 * Firebase Analytics.
 */
package app.main.click;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity;

import app.util.BundleUtils;

import java.util.Objects;

public final class SaveClickListener implements View.OnClickListener {
    public final FaceActivity faceActivity;

    @Override
    public final void onClick(View it) {
        Objects.requireNonNull(faceActivity);
        // From API 29 the save runs without a storage permission check; below that the permission
        // must already be granted.
        if (Build.VERSION.SDK_INT >= 29) {
            faceActivity.new SaveTask1(faceActivity, faceActivity.getBitmapOfView(faceActivity.lay1)).execute(new String[0]);
        } else if (!faceActivity.checkStoragePermission1()) {
            // When permission is missing, nothing is saved on this click; the user has to click
            // again after granting.
            faceActivity.requestStoragePermission();
        } else {
            faceActivity.new SaveTask1(faceActivity, faceActivity.getBitmapOfView(faceActivity.lay1)).execute(new String[0]);
        }
        // The analytics event is logged on every click, including when only a permission request
        // was made.
        Bundle bundle = BundleUtils.createBundle("CatActivity", "CatActivity");
        faceActivity.mFirebaseAnalytics.logEvent("Face_Save_Btn", bundle);
    }

    public SaveClickListener(FaceActivity faceActivity) {
        this.faceActivity = faceActivity;
    }
}
