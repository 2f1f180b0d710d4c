/*
 * Click handler that nudges FaceActivity's overlay image 5 pixels right by raising its
 * RelativeLayout left margin.
 */
package app.main.click;

import android.view.View;
import android.widget.RelativeLayout;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity;

public final class MoveRightListener implements View.OnClickListener {
    public final FaceActivity faceActivity;

    @Override
    public final void onClick(View it) {
        FaceActivity faceActivity = this.faceActivity;
        // The cast needs imgPut to sit inside a RelativeLayout, or it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) faceActivity.imgPut.getLayoutParams();
        // No upper bound is applied; for example, 20 becomes 25 and then 30 on repeated clicks.
        layoutParams.leftMargin += 5;
        // Setting the params back requests a new layout so the shift shows on screen.
        faceActivity.imgPut.setLayoutParams(layoutParams);
    }

    public MoveRightListener(FaceActivity faceActivity) {
        this.faceActivity = faceActivity;
    }
}
