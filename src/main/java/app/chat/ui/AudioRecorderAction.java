/*
 * Bundles eight unrelated chat and group actions behind one invoke, picked by a type code, with
 * five untyped slots. Type 0 starts microphone capture into an AudioRecorder, type 1 scrolls to a
 * message, and type 2 passes an Animatable animation to X5.z_2.u. Types 3 to 7 pass group or
 * session work to X5.z_2.u on the given scope. Each constructor fills the slots in its own order,
 * and each case casts them back in that same order, so pairing a constructor with the wrong type
 * fails with a ClassCastException.
 */
package app.chat.ui;

import android.content.Context;
import android.media.AudioRecord;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.core.content.ContextCompat;
import app.startup.AppContainer;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import app.cache.BannedViewCounterCoroutineKt;
import app.cache.JoinGroupJobKt;
import app.cache.GroupScreens;
import app.cache.LeaveGroupActionKt;
import app.chat2.ScrollOffsetAnimatorKt;
import app.chat2.SpringFadeToZeroKt;
import app.maintenance.ContextCallbackCoroutineKt;
import app.maintenance.SessionResetCoroutineKt;
import com.fenterio.app.data.remote.BannedView;
import com.fenterio.app.data.remote.MsgView;
import java.util.List;

public final class AudioRecorderAction implements M5.a_2 {
    public final int type;
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;
    public final Object fifth;

    /**
     * Puts the scope in first, a MutableState in fourth and a Function0 in fifth, which is the
     * slot layout that cases 2 and 5 read.
     */
    public AudioRecorderAction(CoroutineScope scope, MutableState state, Object second, Object third, Function0 callback, int type) {
        this.type = type;
        this.first = scope;
        this.fourth = state;
        this.second = second;
        this.third = third;
        this.fifth = callback;
    }

    /**
     * Fixed to type 4. The BannedView goes into fifth and the state into fourth, the reverse of
     * their parameter order.
     */
    public AudioRecorderAction(CoroutineScope scope, AppContainer groupAction, String id, BannedView bannedView, MutableState state) {
        this.type = 4;
        this.first = scope;
        this.second = groupAction;
        this.third = id;
        this.fifth = bannedView;
        this.fourth = state;
    }

    /**
     * Fixed to type 3. The result callback goes into third and the result state into fifth.
     */
    public AudioRecorderAction(CoroutineScope scope, MutableState state, AppContainer groupAction, MutableState resultState, Function1 onResult) {
        this.type = 3;
        this.first = scope;
        this.fourth = state;
        this.second = groupAction;
        this.fifth = resultState;
        this.third = onResult;
    }

    /**
     * Fixed to type 6, with the extra state in third and the result state in fifth.
     */
    public AudioRecorderAction(CoroutineScope scope, AppContainer groupAction, MutableState state, MutableState resultState, MutableState extraState) {
        this.type = 6;
        this.first = scope;
        this.second = groupAction;
        this.fourth = state;
        this.fifth = resultState;
        this.third = extraState;
    }

    /**
     * Fixed to type 7. Unlike the other constructors it puts the Context in first and the scope in
     * second, which is how the default case reads them.
     */
    public AudioRecorderAction(CoroutineScope scope, AppContainer groupAction, Context context, Function0 callback, MutableState state) {
        this.type = 7;
        this.second = scope;
        this.third = groupAction;
        this.first = context;
        this.fifth = callback;
        this.fourth = state;
    }

    /**
     * Stores the slots in plain parameter order, which matches how cases 0 and 1 read first as a
     * Context or a MsgView.
     */
    public AudioRecorderAction(Object first, Object second, Object third, Object fourth, Object fifth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
	public final Object invoke() {
		// flag is what case 0 returns, and it becomes true only once recording has actually
		// started. obj stays null and is what the record falls back to when creation fails.
		boolean flag = false;
		Object obj = null;
		switch (this.type) {
			case 0: {
				Context context = (Context)this.first;
				ActivityResultLauncher launcher = (ActivityResultLauncher)this.second;
				AudioRecorder recorder = (AudioRecorder)this.third;
				MutableState recordingState = (MutableState)this.fourth;
				MutableState levelState = (MutableState)this.fifth;
				// 0 is PackageManager.PERMISSION_GRANTED. Without the permission only the request
				// is launched, and false is returned with both states left as they were.
				if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0) {
					// Microphone, 24 kHz, mono, 16-bit PCM
					int i = 24000;
					// 16 is AudioFormat.CHANNEL_IN_MONO and 2 is ENCODING_PCM_16BIT. If an error
					// code is returned, Math.max below still gives at least 4096.
					int minBufferSize = AudioRecord.getMinBufferSize(i, 16, 2);

					Object result;

					try {

						// The buffer is twice the larger of the minimum and 4096 bytes. For
						// example, a minimum of 3840 gives 4096 × 2 = 8192, and a minimum of 6000
						// gives 12000.
						int bufferSize = Math.max(minBufferSize, 1024 * 4) * 2;
						// Audio source 1 is MediaRecorder.AudioSource.MIC.
						result = new AudioRecord(1, i, 16, 2, bufferSize);


					}
					catch (final Throwable th) {
						// A constructor exception is turned into a Result failure instead of being
						// thrown, so the action reports "not recording" rather than ending the
						// click handler with an error.
						result = ResultKt.createFailure(th);
					}
					// On failure the record becomes null, and neither startRecording nor release
					// runs.
					AudioRecord audioRecord = (AudioRecord)(!(result instanceof Result.Failure) ? result : obj);
					if (audioRecord != null) {
						int state = audioRecord.getState();
						// 1 is AudioRecord.STATE_INITIALIZED. A record that did not initialise is
						// released at once instead of being kept.
						if (state == 1) {
							// The recorder fields are filled and capture is started before the
							// reader thread starts, so the thread begins with these values already
							// in place.
							recorder.recorder = audioRecord;
							recorder.errorCode = 0;
							recorder.recording = true;
							audioRecord.startRecording();
							RecordingTask runnable = new RecordingTask(recorder, 0, audioRecord);
							final Thread thread = new Thread(runnable);
							// As a daemon, the capture thread does not by itself keep the process
							// alive.
							thread.setDaemon(true);
							thread.start();

							recorder.recordThread = thread;
							flag = true;
						}
						else {
							audioRecord.release();
						}
					}
					// Once permission is held, both states are written on either outcome:
					// recording is true only on success, and the level is reset to 0.
					recordingState.setValue(flag);
					levelState.setValue(0.0f);
				}
				else {
					launcher.launch("android.permission.RECORD_AUDIO");
				}
				return flag;
			}

			case 1: {
				// first must be a MsgView, and its id picks the row that scrollToMessage targets.
				long id = ((MsgView)this.first).id;
				app.chat.ui.bridge.ChatScreenKt.scrollToMessage((CoroutineScope)this.second, (List)this.third, (androidx.compose.foundation.lazy.LazyListState)this.fourth, (ChatViewModel)this.fifth, id);
				return Unit.INSTANCE;
			}

			case 2: {
				boolean booleanValue = (Boolean) ((MutableState)
                        this.fourth).getValue();
				Animatable animatable = (Animatable)this.second;
				CoroutineScope scope = (CoroutineScope)this.first;

				// When the fourth slot's state is true, scrollOffsetAnimator runs with the pointer
				// scope and callback. Otherwise springFadeToZero runs on the same Animatable.
				if (booleanValue) {
					PointerInputScope target = (PointerInputScope)this.third;
					Function0 function0 = (Function0)this.fifth;
					X5.z_2.u(scope, null, null, (s, c) -> ScrollOffsetAnimatorKt.scrollOffsetAnimator(animatable, target, function0, (Continuation) c), 3);
				}
				else {
					X5.z_2.u(scope, null, null, (s, c) -> SpringFadeToZeroKt.springFadeToZero(animatable, (Continuation) c), 3);
				}
				return Unit.INSTANCE;
			}

			case 3: {
				MutableState busyState = (MutableState)this.fourth;
				// The busy state is set to true before the work is handed off, and the same state
				// is also passed to leaveGroupAction.
				busyState.setValue(Boolean.TRUE);
				AppContainer groupAction = (AppContainer)this.second;
				MutableState resultState = (MutableState)this.fifth;
				Function1 joinSuccess = (Function1)this.third;
				X5.z_2.u((CoroutineScope)this.first, null, null, (s, c) -> LeaveGroupActionKt.leaveGroupAction(groupAction, resultState, joinSuccess, busyState, (Continuation) c), 3);
				return Unit.INSTANCE;
			}

			case 4: {
				AppContainer groupAction = (AppContainer)this.second;
				String id = (String)this.third;
				BannedView bannedView = (BannedView)this.fifth;
				MutableState state = (MutableState)this.fourth;
				X5.z_2.u((CoroutineScope)this.first, null, null, (s, c) -> BannedViewCounterCoroutineKt.bannedViewCounter(groupAction, id, bannedView, state, (Continuation) c), 3);
				return Unit.INSTANCE;
			}

			case 5: {
				MutableState state = (MutableState)this.fourth;
				// Reading the list only makes sure its holder is initialised
				List items = GroupScreens.permissionItems;
				// The state is set to false before joinGroupJob is handed off.
				state.setValue(Boolean.FALSE);
				AppContainer groupAction = (AppContainer)this.second;
				String id = (String)this.third;
				Function0 callback = (Function0)this.fifth;
				X5.z_2.u((CoroutineScope)this.first, null, null, (s, c) -> JoinGroupJobKt.joinGroupJob(groupAction, id, callback, (Continuation) c), 3);
				return Unit.INSTANCE;
			}

			case 6: {
				AppContainer groupAction = (AppContainer)this.second;
				MutableState state = (MutableState)this.fourth;
				CoroutineScope scope = (CoroutineScope)this.first;
				MutableState resultState = (MutableState)this.fifth;
				MutableState extraState = (MutableState)this.third;
				// scope is used both as the launch scope and as an argument to
				// sessionResetCoroutine.
				X5.z_2.u(scope, null, null, (s, c) -> SessionResetCoroutineKt.sessionResetCoroutine(groupAction, state, scope, resultState, extraState, (Continuation) c), 3);
				return Unit.INSTANCE;
			}

			// This branch handles type 7 and every code not listed above.
			default: {
				AppContainer groupAction = (AppContainer)this.third;
				MutableState state = (MutableState)this.fourth;
				Context context = (Context)this.first;
				Function0 callback = (Function0)this.fifth;
				X5.z_2.u((CoroutineScope)this.second, null, null, (s, c) -> ContextCallbackCoroutineKt.contextCallbackCoroutine(groupAction, context, callback, state, (Continuation) c), 3);
				return Unit.INSTANCE;
			}

		}
	}


}
