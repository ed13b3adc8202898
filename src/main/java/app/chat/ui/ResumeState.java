/*
 * Continuation state for VideoCacheManager.tryDownload. invokeSuspend stores the resumed result
 * and sets the sign bit of label, then re-enters tryDownload with null arguments and this object.
 * The sign bit follows the Kotlin coroutine convention that marks a resumed call rather than a
 * fresh one.
 */
package app.chat.ui;

import suspension.ContinuationImpl;

public final class ResumeState extends ContinuationImpl {
    public Object result;
    public int label;
    public final VideoCacheManager owner;
    public String tag;

    public ResumeState(VideoCacheManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.tryDownload(null, null, this);
    }
}
