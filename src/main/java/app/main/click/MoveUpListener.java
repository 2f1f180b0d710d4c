/*
 * Click handler that nudges FaceActivity's overlay image 5 pixels up by lowering its
 * RelativeLayout top margin.
 */
package app.main.click;

import android.view.View;
import android.widget.RelativeLayout;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity;

public final class MoveUpListener implements View.OnClickListener {
    public final FaceActivity faceActivity;

    @Override
    public final void onClick(View it) {
        FaceActivity faceActivity = this.faceActivity;
        // The cast needs imgPut to sit inside a RelativeLayout, or it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) faceActivity.imgPut.getLayoutParams();
        // No lower bound is applied, so the margin can go negative, e.g. 2 becomes -3.
        layoutParams.topMargin -= 5;
        // Setting the params back requests a new layout so the shift shows on screen.
        faceActivity.imgPut.setLayoutParams(layoutParams);
    }

    public MoveUpListener(FaceActivity faceActivity) {
        this.faceActivity = faceActivity;
    }
}
