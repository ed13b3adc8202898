/*
 * Posts a media file as a coroutine body: invokeSuspend sends exactly length bytes from source to
 * baseUrl's /media endpoint, adding the name as an encoded query parameter when it is non-empty,
 * and reports the running byte total to progress. The reply read by ApiClient.readResponse is
 * parsed as a JSON object and its "key" string is returned. invoke runs a fresh copy made by
 * create with Unit.
 */
package app.remote.coroutines;

import app.profile.ui.ResultUtils;
import app.profile.ui.Unit;
import app.util2.CloseableKt;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.SuspendLambda;
import functions.BinaryAction;
import functions.ValueCallback;
import compose.ComposeCache;
import scopes.CoroutineScope;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import kotlinx.serialization.json.JsonElementKt;

public final class UploadMediaJob extends SuspendLambda implements BinaryAction {
    public final String name;

    public final ApiClient client;

    public final String token;

    public final long length;

    public final String contentType;

    public final InputStream source;

    /**
     * Called after every write with the bytes uploaded so far.
     */
    public final ValueCallback progress;

    public UploadMediaJob(String name, ApiClient client, String token, long length, String contentType, InputStream source, ValueCallback progress, coroutineapi.Continuation $completion) {
        super(2, $completion);
        this.name = name;
        this.client = client;
        this.token = token;
        this.length = length;
        this.contentType = contentType;
        this.source = source;
        this.progress = progress;
    }

    @Override
    public coroutineapi.Continuation create(Object value, coroutineapi.Continuation $completion) {
        // Copies the captured fields into a new instance tied to the given completion; value is
        // ignored.
        return new UploadMediaJob(name, client, token, length, contentType, source, progress, $completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((UploadMediaJob) create((CoroutineScope) p1, (coroutineapi.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        try {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.check($result);
            String url;
            // An empty name omits the query parameter; a name "my clip.mp4" becomes
            // "/media?name=my+clip.mp4".
            if (name.length() == 0) {
                url = ComposeCache.join(client.baseUrl, "/media");
            } else {
                url = client.baseUrl + "/media?name=" + URLEncoder.encode(name, "UTF-8");
            }
            HttpURLConnection cxn = ApiClient.openConnection2(client, url, "POST", token);
            cxn.setDoOutput(true);
            cxn.setReadTimeout(120_000);
            // Fixed length → HttpURLConnection writes it as Content-Length instead of chunking.
            cxn.setFixedLengthStreamingMode(length);
            // contentType is sent as given, with no default.
            cxn.setRequestProperty("Content-Type", contentType);
            {
                OutputStream os = cxn.getOutputStream();
                Throwable th = null;
                try {
                    final long total = length;
                    byte[] buf = new byte[32 * 1024];
                    long uploaded = 0;
                    while (uploaded < total) {
                        // The cast is lossless because the minimum is at most 32768; length 40000
                        // reads at most 32768, then 7232 bytes.
                        int want = (int) Math.min(buf.length, total - uploaded);
                        int n = source.read(buf, 0, want);
                        // A short source is an error, since the fixed Content-Length must be met
                        // exactly.
                        if (n < 0) throw new IllegalStateException("source ended early");
                        os.write(buf, 0, n);
                        uploaded += n;
                        // progress receives the running total, for example 32768 then 40000.
                        progress.invoke(uploaded);
                    }
                } catch (Throwable thrown) {
                    try {
                        throw thrown;
                    } finally {
                        CloseableKt.closeFinally(os, thrown);
                    }
                }
                CloseableKt.closeFinally(os, th);
            }
            String body = ApiClient.readResponse(client, cxn);
            // A reply of {"key":"abc"} returns "abc".
            return ApiClient.getString(JsonElementKt.getJsonObject(client.json.parseToJsonElement(body)), "key");
        } catch (Throwable undeclared) {
            // Checked exceptions leave unwrapped through sneakyThrow, which never returns.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
