/*
 * Static helpers that let a CallActivity show over the lock screen and turn the screen on.
 */
package app.call;

import com.fenterio.app.calls.CallActivity;

public abstract class CallWindowFlags {
    public static void showOverLockScreen(CallActivity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void turnScreenOn(CallActivity activity) {
        activity.setTurnScreenOn(true);
    }
}
