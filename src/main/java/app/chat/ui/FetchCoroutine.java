/*
 * Coroutine body that fetches a URL into the cache returned by VideoCacheManager and turns the
 * outcome into a Boolean. create copies the Context and url into a fresh instance and keeps the
 * CoroutineScope in scope. invoke chains create and invokeSuspend, and invokeSuspend runs the
 * whole download synchronously, never returning the suspended marker. Any Throwable from the cache
 * lookup or the write is caught, so callers see false rather than an exception.
 */
package app.chat.ui;

import android.content.Context;
import android.net.Uri;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Unit;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.cache.CacheWriter;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.FileDataSource;

public final class FetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Context context;
    public final String url;

    public FetchCoroutine(Continuation continuation, Context context, String url) {
        super(2, continuation);
        this.context = context;
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FetchCoroutine suspendCtx = new FetchCoroutine(continuation, this.context, this.url);
        suspendCtx.scope = obj;
        return suspendCtx;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call goes through create, so every run uses a new instance and never reuses scope
        // from an earlier run.
        return ((FetchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Writes the resource at url into the video cache; the result tells whether that succeeded.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was started with a failed result, before any network
        // or cache work.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.context;
        String str = this.url;
        Object result;
        try {
            Cache cache = VideoCacheManager.INSTANCE.getCache(context);
            Context applicationContext = context.getApplicationContext();
            Context applicationContext2 = applicationContext.getApplicationContext();
            // Network reads use a DefaultDataSource with 8000 ms connect and read timeouts, cached
            // data is read back through FileDataSource, and new bytes are written through a
            // CacheDataSink with the default fragment size.
            CacheDataSource cacheDataSource = new CacheDataSource(cache, new DefaultDataSource(applicationContext2, null, 8000, 8000, false), new FileDataSource(), new CacheDataSink(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE), 0, null);
            // CacheWriter.cache blocks this thread until the whole resource is cached or an
            // exception is thrown; the null buffer and null progress listener mean no progress
            // reporting.
            new CacheWriter(cacheDataSource, new DataSpec(Uri.parse(str)), null, null).cache();
            result = Unit.INSTANCE;
        } catch (Throwable thw) {
            result = ResultKt.createFailure(thw);
        }
        // Returns true only when the write completed without throwing; a caught Throwable becomes
        // a Failure and maps to false.
        return !(result instanceof Failure);
    }
}
