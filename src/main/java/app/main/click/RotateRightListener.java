/*
 * Click handler that turns FaceActivity's overlay image one degree clockwise around its pivot.
 */
package app.main.click;

import android.view.View;
import android.widget.ImageView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity;

public final class RotateRightListener implements View.OnClickListener {
    public final FaceActivity faceActivity;

    @Override
    public final void onClick(View it) {
        ImageView imageView = this.faceActivity.imgPut;
        // View rotation is in degrees, with positive meaning clockwise; adding gives 0, 1, 2 on
        // repeated clicks, with no wrap at 360.
        imageView.setRotation(imageView.getRotation() + 1.0f);
    }

    public RotateRightListener(FaceActivity faceActivity) {
        this.faceActivity = faceActivity;
    }
}
