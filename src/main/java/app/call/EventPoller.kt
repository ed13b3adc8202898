/*
 * Polls the signaling service forever, passes each returned event to onSignal and carries a
 * sequence cursor from one request to the next.
 */
package app.call

import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

internal suspend fun eventPoller() {
    // The first request uses -1, and each later request uses the seq from the previous response.
    var seq = -1L
    while (true) {
        val myId = awaitEngineTask()
        // With an empty id it waits 5 seconds and retries instead of fetching.
        if (myId.isEmpty()) {
            delay(5000)
            continue
        }
        val data = getEngine().client.fetchJsonObject(seq, myId).getOrNull()
        // A failed fetch gives null, so it waits 3 seconds and retries with the same seq.
        if (data == null) {
            delay(3000)
            continue
        }
        (data["events"] as? JsonArray)?.forEach { event ->
            runCatching { onSignal(event as JsonObject) }
        }
        // Without a "seq" in the response, keep the last one (never below 0).
        seq = data["seq"]?.jsonPrimitive?.longOrNull ?: seq.coerceAtLeast(0)
    }
}
