/*
 * Click handler that enlarges FaceActivity's overlay image by adding a fixed 0.1 to both scale
 * axes.
 */
package app.main.click;

import android.view.View;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity;

public final class ZoomInListener implements View.OnClickListener {
    public final FaceActivity faceActivity;

    @Override
    public final void onClick(View it) {
        FaceActivity faceActivity = this.faceActivity;
        float scaleX = faceActivity.imgPut.getScaleX();
        float scaleY = faceActivity.imgPut.getScaleY();
        // The step is additive, not proportional: 1.0, 1.1, 1.2 on repeated clicks. It is computed
        // in double and then narrowed to float, and both axes get the same step.
        faceActivity.imgPut.setScaleX((float) (((double) scaleX) + 0.1d));
        faceActivity.imgPut.setScaleY((float) (((double) scaleY) + 0.1d));
    }

    public ZoomInListener(FaceActivity faceActivity) {
        this.faceActivity = faceActivity;
    }
}
