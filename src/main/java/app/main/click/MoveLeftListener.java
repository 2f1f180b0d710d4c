/*
 * Click handler that nudges FaceActivity's overlay image 5 pixels left by lowering its
 * RelativeLayout left margin.
 */
package app.main.click;

import android.view.View;
import android.widget.RelativeLayout;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity;

public final class MoveLeftListener implements View.OnClickListener {
    public final FaceActivity faceActivity;

    @Override
    public final void onClick(View it) {
        FaceActivity faceActivity = this.faceActivity;
        // The cast needs imgPut to sit inside a RelativeLayout, or it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) faceActivity.imgPut.getLayoutParams();
        // No lower bound is applied, so the margin can go negative, e.g. 3 becomes -2.
        layoutParams.leftMargin -= 5;
        // Setting the params back requests a new layout; changing the object alone would not move
        // the view.
        faceActivity.imgPut.setLayoutParams(layoutParams);
    }

    public MoveLeftListener(FaceActivity faceActivity) {
        this.faceActivity = faceActivity;
    }
}
