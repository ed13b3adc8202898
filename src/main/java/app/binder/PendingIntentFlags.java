/*
 * Decides once, at class load, whether PendingIntent flags for the running Android release should
 * include FLAG_MUTABLE.
 */
package app.binder;

import android.os.Build;

public abstract class PendingIntentFlags {
    // 33554432 is PendingIntent.FLAG_MUTABLE, used from Android S (and its previews) on.
    public static final int mutableFlag;

    static {
        int i = Build.VERSION.SDK_INT;
        boolean mutable = false;
        if (i >= 31) {
            mutable = true;
        } else if (i >= 30) {
            String codename = Build.VERSION.CODENAME;
            if (codename.length() == 1 && codename.charAt(0) >= 'S' && codename.charAt(0) <= 'Z') {
                mutable = true;
            }
        }
        mutableFlag = mutable ? 33554432 : 0;
    }
}
