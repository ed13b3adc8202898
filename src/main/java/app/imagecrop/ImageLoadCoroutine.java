package app.imagecrop;

import android.content.Context;
import android.net.Uri;

import D5.d_2;
import E5.a_2;
import F5.j_2;
import M5.e_2;
import X5.x_2;

public final class ImageLoadCoroutine extends j_2 implements e_2 {
    public final Context context;
    public final Uri uri;

    public ImageLoadCoroutine(Context context, Uri uri, d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new ImageLoadCoroutine(context, uri, continuation);
    }

    @Override // M5.e_2
    public final Object invoke(Object obj, Object obj2) {
        return ((ImageLoadCoroutine) create((x_2) obj, (d_2) obj2)).invokeSuspend(app.profile.ui.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        y5.p_2.c(obj);
        Context context = this.context;
        Uri uri = this.uri;
        return CropScreens.loadScaledBitmap(context, uri);
    }
}
