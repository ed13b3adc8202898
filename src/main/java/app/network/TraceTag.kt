package app.network

import app.auth.LoginCode
import app.auth.PollDenied
import app.auth.PollExpired
import app.auth.PollPending
import app.auth.PollResult
import app.auth.PollSuccess
import com.fenterio.app.data.remote.ApiClient
import java.net.URLEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * The login API: a nick asks for a confirmation code, which another signed-in device approves.
 */
class TraceTag(private val api: ApiClient) {

    /** Starts a login for nick; the server answers with a code and when it expires (epoch ms). */
    suspend fun authenticate(nick: String): Result<LoginCode> = runCatching {
        val body = "{\"nick\":${JsonPrimitive(nick)}}"
        val root = api.json.parseToJsonElement(api.postJson("${api.baseUrl}/auth/start", "", body)).jsonObject
        LoginCode(root.getValue("code").jsonPrimitive.content, root.getValue("expiresAt").jsonPrimitive.longOrNull ?: 0L)
    }

    /** Asks whether the code was approved, denied or has expired. */
    suspend fun poll(code: String): Result<PollResult> = runCatching {
        val url = "${api.baseUrl}/auth/poll?code=${URLEncoder.encode(code, "UTF-8")}"
        val root = api.json.parseToJsonElement(api.requestJson(url, "")).jsonObject
        when (root["status"]?.jsonPrimitive?.content) {
            "ok" -> PollSuccess(root["nick"]?.jsonPrimitive?.content.orEmpty(), root.getValue("token").jsonPrimitive.content)
            "denied" -> PollDenied
            "expired" -> PollExpired
            else -> PollPending
        }
    }
}
