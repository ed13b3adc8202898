/*
 * A two-argument suspend lambda that performs a GET on a given path with a token and returns the
 * response text as read by ApiClient.readResponse; create copies the path, token and client into a
 * fresh instance, and invoke runs its body at once.
 */
package app.remote.coroutines;

import app.profile.ui.ResultUtils;
import com.fenterio.app.data.remote.ApiClient;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchTextLambda extends SuspendLambda implements Function2 {
    public final ApiClient api;
    public final String path;
    public final String token;

    public FetchTextLambda(ApiClient api, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.api = api;
        this.path = str;
        this.token = str2;
    }

    /**
     * The first argument is ignored; only the captured path and token carry over to the new
     * instance.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.path;
        String str2 = this.token;
        return new FetchTextLambda(this.api, str, str2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike CacheClearLambda, the body's result is returned to the caller.
        return ((FetchTextLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        String str = this.token;
        ApiClient api = this.api;
        // Runs with no suspension point, so the connection and read block the thread that runs
        // this lambda until done.
        return ApiClient.readResponse(api, ApiClient.openConnection2(api, this.path, "GET", str));
    }
}
