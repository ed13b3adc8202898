/*
 * Reads the width, height, rotation and duration of the media at videoUri with
 * MediaMetadataRetriever and fills Compose state once. The size goes into sizeState only while its
 * first value is still 0. The duration goes into positionState only while it is still 0, and on
 * that first fill seekPosition may also set progressState. The retriever is released on both the
 * normal and the failing path. Any exception is caught, so the state simply stays as it was.
 */
package app.imagecrop;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ranges.ClosedFloatingPointRange;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import kotlin.text.StringsKt;

public final class ExtractVideoMetadata extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final Uri videoUri;
    public final long seekPosition;
    public final MutableState sizeState;
    public final MutableLongState positionState;
    public final MutableState progressState;
    /**
     * Set only by create, from the receiver it is given.
     */
    public Object scope;

    public ExtractVideoMetadata(Context context, Uri uri, long seekPosition, MutableState sizeState, MutableLongState positionState, MutableState progressState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.videoUri = uri;
        this.seekPosition = seekPosition;
        this.sizeState = sizeState;
        this.positionState = positionState;
        this.progressState = progressState;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        MutableLongState longState = this.positionState;
        MutableState rangeState = this.progressState;
        ExtractVideoMetadata extractVideoMetadata = new ExtractVideoMetadata(this.context, this.videoUri, this.seekPosition, this.sizeState, longState, rangeState, continuation);
        extractVideoMetadata.scope = scope;
        return extractVideoMetadata;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        ExtractVideoMetadata task = (ExtractVideoMetadata) create((CoroutineScope) receiver, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.context;
        Uri uri = this.videoUri;
        MutableState sizeState = this.sizeState;
        MutableLongState positionState = this.positionState;
        MutableState progressState = this.progressState;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(context, uri);
                // keys: 18 video width, 19 video height, 24 rotation, 9 duration
                String widthText = mediaMetadataRetriever.extractMetadata(18);
                // Defaults to 0, so missing or non-numeric rotation text counts as unrotated.
                int rotation = 0;
                Integer parsedWidth;
                int width;
                // Missing or non-numeric width text yields 0, and a 0 width later blocks the size
                // update; height is handled the same way.
                if (widthText != null && (parsedWidth = StringsKt.toIntOrNull(widthText)) != null) {
                    width = parsedWidth;
                } else {
                    width = 0;
                }
                String heightText = mediaMetadataRetriever.extractMetadata(19);
                Integer parsedHeight;
                int height;
                if (heightText != null && (parsedHeight = StringsKt.toIntOrNull(heightText)) != null) {
                    height = parsedHeight;
                } else {
                    height = 0;
                }
                String rotationText = mediaMetadataRetriever.extractMetadata(24);
                if (rotationText != null) {
                    Integer parsedRotation = StringsKt.toIntOrNull(rotationText);
                    if (parsedRotation != null) {
                        rotation = parsedRotation;
                    }
                }
                String durationText = mediaMetadataRetriever.extractMetadata(9);
                Long parsedDuration;
                long durationMs;
                // An unparseable duration gives 0, which skips the whole duration branch below.
                if (durationText != null && (parsedDuration = StringsKt.toLongOrNull(durationText)) != null) {
                    durationMs = parsedDuration;
                } else {
                    durationMs = 0L;
                }
                if (width > 0 && height > 0) {
                    int none = CropScreens.NONE;
                    // Fills only an empty size, so a size already stored is never overwritten.
                    if (((Number) ((Pair) sizeState.getValue()).getFirst()).intValue() == 0) {
                        Pair dimensionsPair;
                        // A rotation that is not a multiple of 180 swaps the pair. Example:
                        // 1920x1080 with rotation 90 is stored as (1080, 1920).
                        if (rotation % 180 != 0) {
                            dimensionsPair = new Pair(new Integer(height), new Integer(width));
                        } else {
                            dimensionsPair = new Pair(new Integer(width), new Integer(height));
                        }
                        sizeState.setValue(dimensionsPair);
                    }
                }
                if (durationMs > 0L) {
                    int none = CropScreens.NONE;
                    // The duration is written only when none is stored yet, and the seek fraction
                    // is applied only on that first fill.
                    if (positionState.getValue() == 0L) {
                        positionState.setValue(durationMs);
                        long seekPosition = this.seekPosition;
                        // Example: a seekPosition of 3000 with a duration of 12000 gives the range
                        // 0.0..0.25. A value of 0, or one at or past the end, leaves progressState
                        // unchanged.
                        if (1L <= seekPosition && seekPosition < durationMs) {
                            float start = (float) seekPosition / durationMs;
                            progressState.setValue(kotlin.ranges.RangesKt.rangeTo(0.0f, start));
                        }
                    }
                }
            } catch (Throwable th) {
                // Released before rethrowing, so the retriever is freed even when setDataSource or
                // an extraction throws.
                mediaMetadataRetriever.release();
                throw th;
            }
            mediaMetadataRetriever.release();
        } catch (Throwable th2) {
            // The failure is wrapped and discarded, and the coroutine still completes with Unit.
            ResultKt.createFailure(th2);
        }
        return Unit.INSTANCE;
    }
}
