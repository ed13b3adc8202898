/*
 * Uploads an avatar video as a coroutine body: invokeSuspend POSTs all of videoBytes as video/mp4
 * to the /avatar/video/raw path under baseUrl and returns the reply string from
 * ApiClient.readResponse. invoke runs a fresh copy made by create.
 */
package app.remote.coroutines;

import app.profile.ui.ResultUtils;
import app.profile.ui.Unit;
import app.util2.CloseableKt;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.SuspendLambda;
import functions.BinaryAction;
import compose.ComposeCache;
import scopes.CoroutineScope;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class UploadVideoJob extends SuspendLambda implements BinaryAction {
    public final ApiClient client;

    public final String token;

    /**
     * The constructor keeps this array reference, so changes made to the array before the write
     * are sent.
     */
    public final byte[] videoBytes;

    public UploadVideoJob(ApiClient client, String token, byte[] videoBytes, coroutineapi.Continuation $completion) {
        super(2, $completion);
        this.client = client;
        this.token = token;
        this.videoBytes = videoBytes;
    }

    @Override
    public coroutineapi.Continuation create(Object value, coroutineapi.Continuation $completion) {
        return new UploadVideoJob(client, token, videoBytes, $completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((UploadVideoJob) create((CoroutineScope) p1, (coroutineapi.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        try {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.check($result);
            HttpURLConnection cxn = ApiClient.openConnection2(client, ComposeCache.join(client.baseUrl, "/avatar/video/raw"), "POST", token);
            // Two-minute read timeout, that is 120000 ms.
            cxn.setReadTimeout(120_000);
            // No streaming mode is set, so HttpURLConnection buffers the whole body in memory
            // before sending it.
            cxn.setDoOutput(true);
            cxn.setRequestProperty("Content-Type", "video/mp4");
            {
                OutputStream os = cxn.getOutputStream();
                Throwable e = null;
                try {
                    // The whole array goes in one write call, with no progress reporting.
                    os.write(videoBytes);
                } catch (Throwable thrown) {
                    try {
                        throw thrown;
                    } finally {
                        CloseableKt.closeFinally(os, thrown);
                    }
                }
                CloseableKt.closeFinally(os, e);
            }
            return ApiClient.readResponse(client, cxn);
        } catch (Throwable undeclared) {
            // Checked exceptions pass through sneakyThrow unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
