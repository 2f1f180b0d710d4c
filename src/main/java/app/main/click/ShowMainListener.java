/*
 * Click handler that leaves the bottom editing panel and returns FaceActivity to its main tab
 * layout, with Save and the first floating button group visible, and marks the main view as
 * active.
 */
package app.main.click;

import android.view.View;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity;

public final class ShowMainListener implements View.OnClickListener {
    public final FaceActivity faceActivity;

    @Override
    public final void onClick(View it) {
        FaceActivity faceActivity = this.faceActivity;
        // Unlike SaveAndShowListener, this only switches views; it takes no snapshot and leaves
        // intCount unchanged.
        faceActivity.layTab.setVisibility(View.VISIBLE);
        faceActivity.layBottom.setVisibility(View.GONE);
        faceActivity.done.setVisibility(View.GONE);
        faceActivity.save.setVisibility(View.VISIBLE);
        faceActivity.fabLay1.setVisibility(View.VISIBLE);
        faceActivity.fabLay2.setVisibility(View.GONE);
        faceActivity.isMain = true;
    }

    public ShowMainListener(FaceActivity faceActivity) {
        this.faceActivity = faceActivity;
    }
}
