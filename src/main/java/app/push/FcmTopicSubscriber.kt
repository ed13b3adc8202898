/*
 * Registers this device's messaging token for a topic through the API, passing clear as true.
 */
package app.push

import app.runtime.AppContext
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

object FcmTopicSubscriber {

    suspend fun subscribeTopic(topic: String) {
        // An empty topic skips both the token fetch and the registration.
        if (topic.isEmpty()) return
        // Tasks.await blocks the calling thread until the token task completes; any failure
        // becomes null and ends the call without registering.
        val fcmToken = runCatching {
            Tasks.await(FirebaseMessaging.getInstance().token)
        }.getOrNull() ?: return
        val data = AppContext.current().graph
        data.api.registerPushToken(topic, fcmToken, clear = true)
    }
}
