package upload

/** Told how far an avatar's preparation has got, from 0 to 1. */
fun interface ProgressListener {
    fun onProgress(fraction: Float)
}
