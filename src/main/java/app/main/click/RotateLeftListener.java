/*
 * Click handler that turns FaceActivity's overlay image one degree counterclockwise around its
 * pivot.
 */
package app.main.click;

import android.view.View;
import android.widget.ImageView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity;

public final class RotateLeftListener implements View.OnClickListener {
    public final FaceActivity faceActivity;

    @Override
    public final void onClick(View it) {
        ImageView imageView = this.faceActivity.imgPut;
        // View rotation is in degrees, with positive meaning clockwise; subtracting gives 0, -1,
        // -2 on repeated clicks, with no wrap at -360.
        imageView.setRotation(imageView.getRotation() - 1.0f);
    }

    public RotateLeftListener(FaceActivity faceActivity) {
        this.faceActivity = faceActivity;
    }
}
