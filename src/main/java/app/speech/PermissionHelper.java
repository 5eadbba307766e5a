package app.speech;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.util.Log;

/**
 * Asked by the screens when TextSpeaker reports a language that the speech engine lacks: offers the
 * engine's voice data install.
 */
public final class PermissionHelper {
    /**
     * The one shared instance; the private constructor keeps others from being made.
     */
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    /**
     * requestCode comes back in the activity's onActivityResult. If no app handles the install
     * action, the request is only logged and the user sees nothing.
     */
    public void requestPermission(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA), requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e("PermissionHelper", "no speech engine to install voice data: " + e.getMessage());
        }
    }
}
