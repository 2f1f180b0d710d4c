package app.main.click;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity$2;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity$3;

import d.b.c.g_2;

import java.util.Objects;

public final class ExitDialogListener implements View.OnClickListener {
    public final FaceActivity faceActivity;

    @Override
    public final void onClick(View it) {
        FaceActivity faceActivity = this.faceActivity;
        Objects.requireNonNull(faceActivity);
        // The builder is also stored in faceActivity.builder, and the dialog is built from that
        // stored reference, so both must stay the same object.
        g_2.a dialogBuilder = new g_2.a(faceActivity);
        faceActivity.builder = dialogBuilder;
        AlertController.b_2 params = dialogBuilder.a;
        params.f = "Alert";
        params.d = "Do you want to resest editing thimgs";
        params.f = "Do you want to close this application ?";
        params.m = false;
        // The Yes and No buttons each get a listener bound to this activity. All button texts and
        // listeners go into the one shared params object.
        FaceActivity$3 yesListener = new FaceActivity$3(faceActivity);
        AlertController.b_2 yesParams = dialogBuilder.a;
        yesParams.g = "Yes";
        yesParams.h = yesListener;
        FaceActivity$2 noListener = new FaceActivity$2(faceActivity);
        AlertController.b_2 noParams = dialogBuilder.a;
        noParams.i = "No";
        noParams.j = noListener;
        g_2 dialog = faceActivity.builder.a();
        dialog.setTitle("AlertDialogExample");
        dialog.show();
    }

    public ExitDialogListener(FaceActivity faceActivity) {
        this.faceActivity = faceActivity;
    }
}
