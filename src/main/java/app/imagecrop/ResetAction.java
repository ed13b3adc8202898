package app.imagecrop;

import N.b0_2;

import android.content.Context;
import android.net.Uri;

import M5.a_2;
import X5.z_2;
import app.util.e_2;

public final class ResetAction implements a_2 {
    public final e_2 scope;
    public final boolean animated;
    public final Context context;
    public final Uri uri;
    public final b0_2 cropState;
    public final b0_2 rotationState;
    public final b0_2 mirrorState;

    public ResetAction(b0_2 cropState, b0_2 rotationState, b0_2 mirrorState, Context context, Uri uri, e_2 scope, boolean animated) {
        this.scope = scope;
        this.animated = animated;
        this.context = context;
        this.uri = uri;
        this.cropState = cropState;
        this.rotationState = rotationState;
        this.mirrorState = mirrorState;
    }

    @Override // M5.a_2
    public final Object invoke() {
        z_2.u(this.scope, null, null, new PeerConfig(this.animated, this.context, this.uri, this.cropState, this.rotationState, this.mirrorState, null), 3);
        return app.profile.ui.D_2.a;
    }
}
