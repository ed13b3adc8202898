/*
 * Continuation for the suspending ProfileScreenKt.saveAvatar, whose file, context and long fields
 * keep values across suspension points.
 */
package app.ui2;

import android.content.Context;

import java.io.File;

public final class CoroutineStateMachine extends F5.c_2 {
    public File file;
    public Context context;
    public long longValue;
    public Object result;
    public int label;

    public CoroutineStateMachine(D5.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By Kotlin convention, setting the sign bit of label marks that saveAvatar is being
        // resumed with this continuation.
        this.label |= Integer.MIN_VALUE;
        return ProfileScreenKt.saveAvatar(null, null, null, this);
    }
}
