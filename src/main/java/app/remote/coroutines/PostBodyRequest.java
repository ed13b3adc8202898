/*
 * Suspend lambda that sends one POST with a fixed body and Content-Type through
 * ApiClient.openConnection2 and returns whatever ApiClient.readResponse yields. create rebuilds
 * the lambda with the same captured request for a new completion. invoke does the same and then
 * runs the new instance at once with Unit.
 */
package app.remote.coroutines;

import app.coroutines.base.SuspendLambda;
import app.functions.BinaryAction;
import app.coroutines.Continuation;
import app.concurrency.CoroutineScope;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.ResultUtils;
import app.profile.ui.Unit;
import app.util2.CloseableKt;
import com.fenterio.app.data.remote.ApiClient;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class PostBodyRequest extends SuspendLambda implements BinaryAction {
    public final String baseUrl;
    public final byte[] body;
    public final String contentType;
    public final String path;
    public final ApiClient remoteSource;

    public PostBodyRequest(ApiClient apiClient, String baseUrl, String path, String contentType, byte[] body, Continuation continuation) {
        // Arity 2 matches the scope and continuation parameters that invoke receives.
        super(2, continuation);
        this.remoteSource = apiClient;
        this.baseUrl = baseUrl;
        this.path = path;
        this.contentType = contentType;
        this.body = body;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        String str = this.contentType;
        byte[] bArr = this.body;
        return new PostBodyRequest(this.remoteSource, this.baseUrl, this.path, str, bArr, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PostBodyRequest) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.throwOnFailure(obj);
            HttpURLConnection openConnection = ApiClient.openConnection2(this.remoteSource, this.baseUrl, "POST", this.path);
            // HttpURLConnection must allow output before getOutputStream is called, otherwise it
            // throws a ProtocolException.
            openConnection.setDoOutput(true);
            openConnection.setRequestProperty("Content-Type", this.contentType);
            OutputStream outputStream = openConnection.getOutputStream();
            try {
                outputStream.write(this.body);
            } catch (Throwable writeError) {
                CloseableKt.closeFinally(outputStream, writeError);
                throw writeError;
            }
            // The stream is closed before readResponse, so the whole body has been handed to the
            // connection before the reply is read.
            CloseableKt.closeFinally(outputStream, null);
            return ApiClient.readResponse(this.remoteSource, openConnection);
        } catch (Throwable error) {
            // Checked exceptions such as IOException leave unchanged instead of wrapped, since
            // invokeSuspend declares none.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so nothing is checked and the original throwable is thrown here; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
