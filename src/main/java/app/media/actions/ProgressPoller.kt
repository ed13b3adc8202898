/*
 * Reports a Media3 transformer's export progress to the listener every 200 ms, until the
 * continuation awaiting the export is no longer active.
 */
package app.media.actions

import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay

suspend fun pollProgress(
    cont: CancellableContinuation<Boolean>,
    transformer: Transformer,
    listener: ScreenContent,
) {
   val holder = ProgressHolder()

   while (cont.isActive) {

       if (transformer.getProgress(holder) == Transformer.PROGRESS_STATE_AVAILABLE){
           // Progress is a percentage, so 45 becomes 0.45.
           val value = holder.progress.toFloat() / 100f
           listener.onProgress(value)
       }
       delay(200)
   }
}
