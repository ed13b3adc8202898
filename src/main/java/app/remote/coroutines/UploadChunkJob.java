/*
 * Sends one chunk of an upload as a coroutine body: invokeSuspend streams exactly length bytes
 * from source in a PUT to baseUrl's /upload/chunk, reports the running byte total to progress,
 * then reads the reply. A 2xx or 409 reply yields the server's "have" count as a Long, 404 yields
 * -1 and any other status throws. invoke builds a fresh copy through create and runs it with Unit,
 * so each call gets its own instance.
 */
package app.remote.coroutines;

import app.media.actions.UploadProgressLambda;
import app.profile.ui.ResultUtils;
import app.profile.ui.Unit;
import app.util2.CloseableKt;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.SuspendLambda;
import functions.BinaryAction;
import charsets.Encodings;
import scopes.CoroutineScope;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import kotlinx.serialization.json.JsonElementKt;
import textio.AppContext;

public final class UploadChunkJob extends SuspendLambda implements BinaryAction {
    public final ApiClient client;

    public final String uploadId;

    public final long offset;

    public final String token;

    /**
     * Exact byte count of the chunk; it fixes the Content-Length, and the read loop stops once
     * this many bytes are written.
     */
    public final int length;

    /**
     * Read from its current position and never closed here, so the caller keeps ownership.
     */
    public final InputStream source;

    /**
     * Receives the cumulative bytes sent after each write, not the size of that write.
     */
    public final UploadProgressLambda progress;

    public UploadChunkJob(ApiClient client, String uploadId, long offset, String token, int length, InputStream source, UploadProgressLambda progress, coroutineapi.Continuation $completion) {
        super(2, $completion);
        this.client = client;
        this.uploadId = uploadId;
        this.offset = offset;
        this.token = token;
        this.length = length;
        this.source = source;
        this.progress = progress;
    }

    @Override
    public coroutineapi.Continuation create(Object value, coroutineapi.Continuation $completion) {
        // The first argument is ignored; only the captured fields are copied to the new instance.
        return new UploadChunkJob(client, uploadId, offset, token, length, source, progress, $completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((UploadChunkJob) create((CoroutineScope) p1, (coroutineapi.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        try {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.check($result);
            // Both values land in the query string; URLEncoder turns an id "a b" into "a+b", and
            // offset 1048576 adds "&offset=1048576".
            String url = client.baseUrl + "/upload/chunk?id=" + URLEncoder.encode(uploadId, "UTF-8") + "&offset=" + offset;
            HttpURLConnection cxn = ApiClient.openConnection2(client, url, "PUT", token);
            cxn.setDoOutput(true);
            // Read timeout of 120000 ms, two minutes, while waiting on the response.
            cxn.setReadTimeout(60_000 * 2);
            // HttpURLConnection then requires exactly length bytes: writing more fails at once,
            // and writing fewer fails when the stream is closed.
            cxn.setFixedLengthStreamingMode(length);
            cxn.setRequestProperty("Content-Type", "application/octet-stream");
            {
                OutputStream os = cxn.getOutputStream();
                Throwable th = null;
                try {
                    // Each read is capped by remaining, so length 150000 reads at most 65536,
                    // 65536 and 18928 bytes and never pulls bytes past the chunk from source.
                    byte[] buf = new byte[64 * 1024];
                    int remaining = length;
                    long sent = 0;
                    while (remaining > 0) {
                        int n = source.read(buf, 0, Math.min(buf.length, remaining));
                        if (n < 0) throw new IllegalStateException("source ended early");
                        os.write(buf, 0, n);
                        remaining -= n;
                        sent += n;
                        progress.invoke(sent);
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
            int code = cxn.getResponseCode();
            String body = null;
            {
                InputStream stream;
                // Success bodies come from the input stream and others from the error stream,
                // which can be null, hence the check below.
                if (200 <= code && code < 300) {
                    stream = cxn.getInputStream();
                } else {
                    stream = cxn.getErrorStream();
                }
                if (stream != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Encodings.UTF_8), 8 * 1024);
                    try {
                        body = AppContext.readText(reader);
                    } catch (Throwable thrown) {
                        try {
                            throw thrown;
                        } finally {
                            CloseableKt.closeFinally(reader, thrown);
                        }
                    }
                    CloseableKt.closeFinally(reader, null);
                }
            }
            if (body == null) {
                body = "";
            }
            cxn.disconnect();
            // 409 still reports how many bytes the server already has; 404 means the upload is unknown
            long have;
            if ((200 <= code && code < 300) || code == 409) {
                have = ApiClient.getLong(JsonElementKt.getJsonObject(client.json.parseToJsonElement(body)), "have");
            } else {
                if (code != 404) {
                    // For example, a 500 with body "busy" throws "HTTP 500: busy".
                    String message = "HTTP " + code + ": " + body;
                    throw new IllegalStateException(message.toString());
                }
                have = -1L;
            }
            return have;
        } catch (Throwable undeclared) {
            // Checked exceptions such as IOException from the connection leave unwrapped;
            // sneakyThrow never returns, and the throw only satisfies the compiler.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
