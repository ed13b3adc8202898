/*
 * Coroutine body that sets a controller's enabled flag to a value fixed at construction. invoke
 * makes a fresh copy bound to the given continuation and runs it at once. With no suspension
 * point, it finishes in one step and returns Unit.
 */
package app.chat.ui;

import app.controls.ToggleController;
import app.controls.ToggleControllerImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ControllerEnableJob extends SuspendLambda implements Function2 {
   public final boolean enabled;
   public final ToggleController controller;

   public ControllerEnableJob(ToggleController controller, boolean enabled, Continuation completion) {
      super(2, completion);
      this.controller = controller;
      this.enabled = enabled;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // A new instance per launch keeps each run's continuation separate while reusing the same
      // controller and flag.
      return new ControllerEnableJob(this.controller, this.enabled, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ControllerEnableJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, before the controller is touched.
      ResultKt.throwOnFailure(result);
      boolean enabled = this.enabled;
      ((ToggleControllerImpl)this.controller).setEnabled(enabled);
      return Unit.INSTANCE;
   }
}
