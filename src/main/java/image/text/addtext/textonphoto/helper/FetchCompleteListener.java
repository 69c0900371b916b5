/*
 * Logs whether a completed Play services Task succeeded or failed under the firebasecfg tag; it
 * reads no result and changes no state.
 */
package image.text.addtext.textonphoto.helper;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FetchCompleteListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.d("firebasecfg", "Fetch Succeeded");
        } else {
            Log.d("firebasecfg", "Fetch Failed");
        }
    }
}
