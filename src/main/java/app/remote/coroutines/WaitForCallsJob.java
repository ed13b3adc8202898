/*
 * Runs one GET request to /calls/wait under baseUrl and returns the reply string from
 * ApiClient.readResponse; invoke runs a fresh copy made by create with Unit.
 */
package app.remote.coroutines;

import app.profile.ui.ResultUtils;
import app.profile.ui.Unit;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.SuspendLambda;
import functions.BinaryAction;
import compose.ComposeCache;
import scopes.CoroutineScope;
import java.net.HttpURLConnection;

public final class WaitForCallsJob extends SuspendLambda implements BinaryAction {
    public final ApiClient client;

    /**
     * A negative value selects peek mode; zero or more is sent as a since parameter.
     */
    public final long since;

    public final String token;

    public WaitForCallsJob(ApiClient client, long since, String token, coroutineapi.Continuation $completion) {
        super(2, $completion);
        this.client = client;
        this.since = since;
        this.token = token;
    }

    @Override
    public coroutineapi.Continuation create(Object value, coroutineapi.Continuation $completion) {
        return new WaitForCallsJob(client, since, token, $completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((WaitForCallsJob) create((CoroutineScope) p1, (coroutineapi.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.check($result);
            // since -1 gives "/calls/wait?peek=1"; since 0 or more uses ComposeCache.prefixed to
            // build the since parameter.
            HttpURLConnection cxn = ApiClient.openConnection2(client,
                    client.baseUrl + "/calls/wait?" + (since < 0 ? "peek=1" : ComposeCache.prefixed(since, "since=")), "GET", token);
            // A 40000 ms read timeout bounds how long the request can wait for the reply.
            cxn.setReadTimeout(40_000);
            return ApiClient.readResponse(client, cxn);
    }
}
