/*
 * Handles the result of a Play in-app update check, starting an immediate update flow only when an
 * update is available and the immediate type is allowed.
 */
package app.main.click;

import android.content.IntentSender;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Objects;

public final class UpdateSuccessListener implements OnSuccessListener {
    public final MainActivity mainActivity;

    @Override
    public final void onSuccess(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        // The listener is declared without a type parameter, so the result arrives as Object and
        // is cast; any other type would throw ClassCastException.
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        Objects.requireNonNull(mainActivity);
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                // Request code 123 is returned with the flow's result to MainActivity's activity
                // result callback.
                mainActivity.mAppUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, mainActivity, 123);
            } catch (IntentSender.SendIntentException e) {
                // If the flow cannot be launched, the error is only logged and the app carries on
                // without updating.
                e.printStackTrace();
            }
        }
    }

    public UpdateSuccessListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
