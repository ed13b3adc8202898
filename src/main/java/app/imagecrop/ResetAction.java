/*
 * Click handler for the reset action. Each invocation hands the captured scope and a new
 * PeerConfig to z_2.u, then returns Unit. The PeerConfig is built from the animated flag, context,
 * uri and the crop, rotation and mirror states.
 */
package app.imagecrop;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import X5.z_2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetAction implements Function0<Object> {
    public final CoroutineScope scope;
    public final boolean animated;
    public final Context context;
    public final Uri uri;
    public final MutableState cropState;
    public final MutableState rotationState;
    public final MutableState mirrorState;

    public ResetAction(MutableState cropState, MutableState rotationState, MutableState mirrorState, Context context, Uri uri, CoroutineScope scope, boolean animated) {
        this.scope = scope;
        this.animated = animated;
        this.context = context;
        this.uri = uri;
        this.cropState = cropState;
        this.rotationState = rotationState;
        this.mirrorState = mirrorState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A new PeerConfig is built on every click from the current field values. Nothing is
        // cached between clicks; the two nulls and the trailing 3 are passed as given.
        z_2.u(this.scope, null, null, new PeerConfig(this.animated, this.context, this.uri, this.cropState, this.rotationState, this.mirrorState, null), 3);
        return Unit.INSTANCE;
    }
}
