/*
 * A two-argument suspend lambda that asks the server for an upload's status and returns a Long: -1
 * when the status endpoint answers 404, otherwise the "have" field of the JSON reply. create
 * copies the client, upload id and token into a fresh instance, and invoke runs the body at once
 * with no suspension point, so the request blocks the running thread.
 */
package app.remote.coroutines;

import app.profile.ui.ResultUtils;
import com.fenterio.app.data.remote.ApiClient;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class UploadStatusLambda extends SuspendLambda implements Function2 {
    public final ApiClient api;
    public final String token;
    public final String uploadId;

    /**
     * The second argument becomes uploadId and the third the token, the reverse of the field order
     * above.
     */
    public UploadStatusLambda(ApiClient api, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.api = api;
        this.uploadId = str;
        this.token = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.uploadId;
        String str2 = this.token;
        return new UploadStatusLambda(this.api, str, str2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UploadStatusLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.throwOnFailure(obj);
            ApiClient api = this.api;
            StringBuilder sb = new StringBuilder();
            sb.append(api.baseUrl);
            sb.append("/upload/status?id=");
            String str = this.uploadId;
            // The id is form-encoded, so an id such as "a b" is sent as "id=a+b".
            sb.append(URLEncoder.encode(str, "UTF-8"));
            HttpURLConnection openConnection2 = ApiClient.openConnection2(api, sb.toString(), "GET", this.token);
            // On 404 the connection is closed and -1 is returned, which keeps a missing upload
            // apart from a reported value of 0.
            if (openConnection2.getResponseCode() == 404) {
                openConnection2.disconnect();
                return new Long(-1L);
            }
            // Any other status is read as text, parsed as a JSON object, and its "have" entry read
            // as a long.
            JsonObject jsonObject = JsonElementKt.getJsonObject(api.json.parseToJsonElement(ApiClient.readResponse(api, openConnection2)));
            return new Long(ApiClient.getLong(jsonObject, "have"));
        } catch (Throwable throwable) {
            // Every failure, including checked I/O exceptions, leaves this method unwrapped and
            // undeclared.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
