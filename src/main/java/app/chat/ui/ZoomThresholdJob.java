/*
 * Coroutine body that tells a ValueConsumer whether the zoom held in an EffectState is above 1.0.
 * invoke makes a fresh instance for the given continuation and runs it at once. It finishes
 * without suspending, so the consumer is called exactly once per launch.
 */
package app.chat.ui;

import app.functions.ValueConsumer;
import app.runtime.EffectState;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ZoomThresholdJob extends SuspendLambda implements Function2 {
   public final ValueConsumer onResult;
   public final EffectState zoomState;

   public ZoomThresholdJob(ValueConsumer onResult, EffectState zoomState, Continuation completion) {
      super(2, completion);
      this.onResult = onResult;
      this.zoomState = zoomState;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ZoomThresholdJob(this.onResult, this.zoomState, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ZoomThresholdJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      List reactionEmojis = ChatUiKt.reactionEmojis;
      // The comparison is strictly greater than 1.0: a zoom of exactly 1.0 reports false, 1.5
      // reports true, and any value below 1.0 reports false.
      Boolean zoomed = this.zoomState.getZoom() > 1.0F;
      // onValue receives the result as a boxed Boolean before the job returns Unit.
      this.onResult.onValue(zoomed);
      return Unit.INSTANCE;
   }
}
