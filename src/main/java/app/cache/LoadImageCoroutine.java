/*
 * Coroutine body that loads the content behind a Uri with UriLoader.load and returns that result.
 * create passes context and uri into a fresh instance, and invoke runs that instance's
 * invokeSuspend at once.
 */
package app.cache;

import android.content.Context;
import android.net.Uri;
import app.media.UriLoader;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class LoadImageCoroutine extends F5.j_2 implements M5.e_2 {
    public final Context context;
    public final Uri uri;

    public LoadImageCoroutine(Context context, Uri uri, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadImageCoroutine(this.context, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadImageCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed incoming result is rethrown here before loading; with no suspension point, the
        // loader's value is returned directly and never the suspended marker.
        ResultKt.throwOnFailure(obj);
        return UriLoader.load(this.context, this.uri);
    }
}
