package app.chat.ui;

import android.content.Context;
import android.media.AudioRecord;
import app.cache.BannedViewCounterCoroutine;
import app.cache.GroupCallbackCoroutine;
import app.cache.GroupScreens;
import app.cache.JoinGroupJob;
import app.chat2.ScrollOffsetAnimator;
import app.chat2.SpringFadeToZero;
import app.cache.LeaveGroupAction;
import app.maintenance.ContextCallbackCoroutine;
import app.maintenance.SessionResetCoroutine;
import com.fenterio.app.data.remote.BannedView;
import com.fenterio.app.data.remote.MsgView;
import java.util.List;

/**
 * Several actions share this class and are picked by type. The five slots mean different things
 * for each type, and each constructor fixes the slot layout that invoke's casts for that type
 * expect.
 */
public final class AudioRecorderAction implements M5.a_2 {
    public final int type;
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;
    public final Object fifth;

    public AudioRecorderAction(X5.x_2 scope, N.b0_2 state, Object second, Object third, M5.a_2 callback, int type) {
        this.type = type;
        this.first = scope;
        this.fourth = state;
        this.second = second;
        this.third = third;
        this.fifth = callback;
    }

    public AudioRecorderAction(X5.x_2 scope, LeaveGroupAction groupAction, String id, BannedView bannedView, N.b0_2 state) {
        this.type = 4;
        this.first = scope;
        this.second = groupAction;
        this.third = id;
        this.fifth = bannedView;
        this.fourth = state;
    }

    public AudioRecorderAction(c6.e_2 scope, N.b0_2 state, LeaveGroupAction groupAction, N.b0_2 resultState, M5.c_2 onResult) {
        this.type = 3;
        this.first = scope;
        this.fourth = state;
        this.second = groupAction;
        this.fifth = resultState;
        this.third = onResult;
    }

    public AudioRecorderAction(c6.e_2 scope, LeaveGroupAction groupAction, N.b0_2 state, N.b0_2 resultState, N.b0_2 extraState) {
        this.type = 6;
        this.first = scope;
        this.second = groupAction;
        this.fourth = state;
        this.fifth = resultState;
        this.third = extraState;
    }

    /**
     * For type 7 the scope goes into second and the context into first, the reverse of the other
     * constructors.
     */
    public AudioRecorderAction(c6.e_2 scope, LeaveGroupAction groupAction, Context context, M5.a_2 callback, N.b0_2 state) {
        this.type = 7;
        this.second = scope;
        this.third = groupAction;
        this.first = context;
        this.fifth = callback;
        this.fourth = state;
    }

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
		boolean flag = false;
		Object obj = null;
		switch (this.type) {
			case 0: {
				Context context = (Context)this.first;
				d.i_2 launcher = (d.i_2)this.second;
				AudioRecorder recorder = (AudioRecorder)this.third;
				N.b0_2 recordingState = (N.b0_2)this.fourth;
				N.b0_2 levelState = (N.b0_2)this.fifth;
				// Only a result of 0 proceeds to recording. Any other result asks for the
				// permission through the launcher and leaves both states untouched.
				if (b1.a_2.a(context, "android.permission.RECORD_AUDIO") == 0) {
					// Microphone, 24 kHz, mono, 16-bit PCM
					int i = 24000;
					int minBufferSize = AudioRecord.getMinBufferSize(i, 16, 2);

					Object result;

					try {

						// Example: a minimum of 1920 gives max(1920, 4096) * 2 = 8192 bytes.
						// getMinBufferSize reports errors as negative values, and those also end
						// up as 8192.
						int bufferSize = Math.max(minBufferSize, 1024 * 4) * 2;
						result = new AudioRecord(1, i, 16, 2, bufferSize);


					}
					catch (final Throwable th) {
						// A throw from construction is caught here. The next line treats any
						// y5.n_2 result as having no recorder.
						result = y5.p_2.b(th);
					}
					AudioRecord audioRecord = (AudioRecord)(!(result instanceof y5.n_2) ? result : obj);
					if (audioRecord != null) {
						int state = audioRecord.getState();
						// State 1 is AudioRecord.STATE_INITIALIZED. Any other state means the
						// instance cannot record, so it is released straight away.
						if (state == 1) {
							// The recorder fields are set before recording and the reader thread
							// start, so the thread sees them already in place.
							recorder.recorder = audioRecord;
							recorder.errorCode = 0;
							recorder.recording = true;
							audioRecord.startRecording();
							RecorderTask runnable = new RecorderTask(recorder, 0, audioRecord);
							final Thread thread = new Thread(runnable);
							// As a daemon, the reader thread does not by itself keep the process's
							// JVM from exiting.
							thread.setDaemon(true);
							thread.start();

							recorder.recordThread = thread;
							flag = true;
						}
						else {
							audioRecord.release();
						}
					}
					// The recording state is true only when recording actually started. The level
					// is reset to 0 on both success and failure.
					recordingState.setValue(flag);
					levelState.setValue(0.0f);
				}
				else {
					launcher.e0("android.permission.RECORD_AUDIO");
				}
				// Returns whether recording started, which is false when the permission was
				// requested instead.
				return flag;
			}

			case 1: {
				long id = ((MsgView)this.first).id;
				ChatScreenKt.scrollToMessage((X5.x_2)this.second, (List)this.third, (u.u_2)this.fourth, (ChatViewModel)this.fifth, id);
				return app.profile.ui.D_2.a;
			}

			case 2: {
				// fourth must hold a Boolean. True animates toward the target with the callback,
				// and false launches the other animation with only the animatable.
				boolean booleanValue = (Boolean) ((N.b0_2)
                        this.fourth).getValue();
				n.d_2 animatable = (n.d_2)this.second;
				X5.x_2 scope = (X5.x_2)this.first;

				if (booleanValue) {
					s0.C_2 target = (s0.C_2)this.third;
					M5.a_2 function0 = (M5.a_2)this.fifth;
					X5.z_2.u(scope, null, null, new ScrollOffsetAnimator(animatable, target, function0, null), 3);
				}
				else {
					X5.z_2.u(scope, null, null, new SpringFadeToZero(animatable, null), 3);
				}
				return app.profile.ui.D_2.a;
			}

			case 3: {
				N.b0_2 busyState = (N.b0_2)this.fourth;
				// The busy flag is set before the join job is launched, so it is already true when
				// the job starts.
				busyState.setValue(Boolean.TRUE);
				LeaveGroupAction groupAction = (LeaveGroupAction)this.second;
				N.b0_2 resultState = (N.b0_2)this.fifth;
				M5.c_2 joinSuccess = (M5.c_2)this.third;
				JoinGroupJob jgj = new JoinGroupJob(groupAction, resultState, joinSuccess, busyState, null);
				X5.z_2.u((c6.e_2)this.first, null, null, jgj, 3);
				return app.profile.ui.D_2.a;
			}

			case 4: {
				LeaveGroupAction groupAction = (LeaveGroupAction)this.second;
				String id = (String)this.third;
				BannedView bannedView = (BannedView)this.fifth;
				N.b0_2 state = (N.b0_2)this.fourth;
				BannedViewCounterCoroutine counter = new BannedViewCounterCoroutine(groupAction, id, bannedView, state, null);
				X5.z_2.u((X5.x_2)this.first, null, null, counter, 3);
				return app.profile.ui.D_2.a;
			}

			case 5: {
				N.b0_2 state = (N.b0_2)this.fourth;
				// Reading the list only makes sure its holder is initialised
				List items = GroupScreens.permissionItems;
				// The state is cleared before the callback job is launched.
				state.setValue(Boolean.FALSE);
				LeaveGroupAction groupAction = (LeaveGroupAction)this.second;
				String id = (String)this.third;
				M5.a_2 callback = (M5.a_2)this.fifth;
				GroupCallbackCoroutine job = new GroupCallbackCoroutine(groupAction, id, callback, null);
				X5.z_2.u((X5.x_2)this.first, null, null, job, 3);
				return app.profile.ui.D_2.a;
			}

			case 6: {
				LeaveGroupAction groupAction = (LeaveGroupAction)this.second;
				N.b0_2 state = (N.b0_2)this.fourth;
				c6.e_2 scope = (c6.e_2)this.first;
				N.b0_2 resultState = (N.b0_2)this.fifth;
				N.b0_2 extraState = (N.b0_2)this.third;
				X5.z_2.u(scope, null, null, new SessionResetCoroutine(groupAction, state, scope, resultState, extraState, null), 3);
				return app.profile.ui.D_2.a;
			}

			// The default case covers type 7 and any unknown type, and its casts assume the type-7
			// constructor's slot layout.
			default: {
				LeaveGroupAction groupAction = (LeaveGroupAction)this.third;
				N.b0_2 state = (N.b0_2)this.fourth;
				Context context = (Context)this.first;
				M5.a_2 callback = (M5.a_2)this.fifth;
				ContextCallbackCoroutine job = new ContextCallbackCoroutine(groupAction, context, callback, state, null);
				X5.z_2.u((c6.e_2)this.second, null, null, job, 3);
				return app.profile.ui.D_2.a;
			}

		}
	}


}
