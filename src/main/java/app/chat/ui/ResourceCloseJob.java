/*
 * Coroutine body that closes one Closeable when run and does not let a failure from close escape.
 * invoke makes a fresh instance for the given scope and continuation and runs it at once. With no
 * suspension point, it completes in one step.
 */
package app.chat.ui;

import java.io.Closeable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResourceCloseJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final Closeable resource;

   public ResourceCloseJob(Closeable resource, Continuation completion) {
      super(2, completion);
      this.resource = resource;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ResourceCloseJob job = new ResourceCloseJob(this.resource, completion);
      // The scope passed to create is stored on the new instance, not on the one create was called
      // on.
      job.scope = value;
      return job;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ResourceCloseJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope)this.scope;
      Closeable resource = this.resource;

      // Failures while closing are caught and dropped.
      try {
         resource.close();
      } catch (Throwable e) {
         // Catching Throwable covers errors as well as exceptions. createFailure only wraps the
         // throwable in a Result value that is discarded, so the job returns Unit either way.
         ResultKt.createFailure(e);
      }

      return Unit.INSTANCE;
   }
}
