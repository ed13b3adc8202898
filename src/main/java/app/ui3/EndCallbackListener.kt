/*
 * Adapts an AnimationEndAction to an Animator listener and runs it when the animation ends, which
 * Android also reports after a cancel.
 */
package app.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import callbacks.AnimationEndAction

internal class EndCallbackListener(
    private val onEnd: AnimationEndAction,
) : AnimatorListenerAdapter() {
    
    override fun onAnimationEnd(animation: Animator) {
        onEnd.invoke()
    }
}
