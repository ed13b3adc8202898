/*
 * Drains an AudioRecord in 1024-sample chunks into the owner's buffer while its recording flag
 * stays true. It doubles the buffer as needed and publishes each chunk's peak as a 0..1 level, and
 * the loop ends once the flag reads false.
 */
package app.chat.ui

import android.media.AudioRecord
import java.util.Arrays
import kotlin.math.abs

class RecordingTask(private val owner: Any, private val kind: Int, private val source: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val recorder = owner as AudioRecorder
                val recording = source as AudioRecord
                val read = ShortArray(1024)
                while (recorder.recording) {
                    val count = recording.read(read, 0, read.size)
                    // Zero or negative results, including AudioRecord error codes, are skipped and
                    // the read is retried.
                    if (count <= 0) continue
                    // errorCode serves as the write offset: with 2000 samples written, a
                    // 1024-sample read into a 3000-sample buffer doubles the buffer to 6000.
                    if (recorder.errorCode + count > recorder.buffer.size) {
                        // stop recording once the buffer has reached its size limit
                        if (recorder.buffer.size >= 7200000) {
                            recorder.recording = false
                            return
                        }
                        recorder.buffer = Arrays.copyOf(recorder.buffer, recorder.buffer.size * 2)
                    }
                    System.arraycopy(read, 0, recorder.buffer, recorder.errorCode, count)
                    recorder.errorCode += count
                    var peak = 0
                    for (index in 0 until count) {
                        peak = maxOf(peak, abs(read[index].toInt()))
                    }
                    // A peak of 6000 gives 0.5, and 12000 or more gives 1.
                    recorder.level.value = (peak / 12000f).coerceIn(0f, 1f)
                }
            }
            else -> {
                // A shrinker-merged WorkManager internal (ConstraintTrackingWorker's future update); no app code runs it.
                throw UnsupportedOperationException("RecordingTask kind $kind")
            }
        }
    }
}
