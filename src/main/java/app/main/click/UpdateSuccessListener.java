package app.main.click;

import android.content.IntentSender;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import e.c.a.c.a.a.a;

import java.util.Objects;

public final class UpdateSuccessListener implements OnSuccessListener {
    public final MainActivity mainActivity;

    @Override
    public final void onSuccess(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        a updateInfo = (a) obj;
        Objects.requireNonNull(mainActivity);
        if (updateInfo.a == 2 && updateInfo.a(e.c.a.c.a.a.c_2.c(1)) != null) {
            // The update flow starts only when both checks above pass. If sending the intent
            // fails, the trace is printed and the activity carries on.
            try {
                mainActivity.mAppUpdateManager.b(updateInfo, 1, mainActivity, 123);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public UpdateSuccessListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
