/*
 * Bundles unrelated zero-argument handlers into one Function0, and the action code fixed at
 * construction picks the branch that invoke runs. Codes 0 to 5 are call controls. Each one reads
 * CallManager.callState and either writes back a copy of the CallUi with one or two fields changed
 * or delegates to a CallManager method such as hangUp or declineCall. The other codes start a job
 * on CallManager.scope, build and return a value, set MainRedirector.redirectPending, or only
 * return Unit. Call-control branches return Unit even when they change nothing, for example when
 * no call is present.
 */
package app.call;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.app.NotificationManager;
import android.content.Context;

import X5.z_2;
import app.chat.nav.MainRedirector;
import app.runtime.AppContext;
import app.ui2.ProfileComponents;
import app.util.Holder;
import com.fenterio.app.MeowApp;
import com.fenterio.app.calls.CallService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.json.l_2;

import org.webrtc.EglBase;

import androidx.compose.runtime.SnapshotStateKt;

public final class CallActionHandler implements Function0 {
    public final int action;

    public CallActionHandler(int action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0: {
                // accept a ringing incoming call
                MutableStateFlow callState = CallManager.callState;
                MutableStateFlow state = CallManager.callState;
                CallUi value = (CallUi) state.getValue();
                // Acceptance needs a present, incoming call that is still in Ringing. Outgoing
                // calls and calls already past ringing are left as they are, so a second tap does
                // nothing.
                if (value != null && value.incoming) {
                    CallPhase ringing = CallPhase.Ringing;
                    if (value.phase == ringing) {
                        // Ringing stops before the state moves on, and then the notification is
                        // cancelled. A throw from getSystemService or cancel is caught and wrapped
                        // into a failure value that is discarded, so acceptance continues anyway.
                        CallManager.stopRinging();
                        MeowApp app = MeowApp.instance;
                        Context context = AppContext.INSTANCE.current();
                        try {
                            // dismiss the call notification
                            context.getSystemService(NotificationManager.class).cancel(7701);
                        } catch (Throwable e1) {
                            ResultKt.createFailure(e1);
                        }
                        // The new phase is Connecting. The video flag is copied into both the
                        // camera slot and the speaker slot, so a video call starts with camera and
                        // speaker on and a voice call with both off.
                        CallPhase connecting = CallPhase.Connecting;
                        boolean d = value.video;
                        state.setValue(value.copy(value.id, value.nick, value.title, value.video, value.incoming, connecting,
                                value.since, value.mic, d, value.screen, d, value.theirCamera, value.theirScreen, value.theirMic, value.note));
                        // CallService starts only after the state update. AcceptCallCoroutine then
                        // receives the CallUi from before the update, which is captured in value.
                        CallService.start(AppContext.INSTANCE.current());
                        z_2.u(CallManager.scope, null, null, new AcceptCallCoroutine(value, null), 3);
                    }
                }
                return unit;
            }
            case 1: {
                MutableStateFlow callState = CallManager.callState;
                MutableStateFlow state = CallManager.callState;
                CallUi value = (CallUi) state.getValue();
                if (value != null) {
                    CallSession session = CallManager.currentSession;
                    // Flips mic. The audio track is set to !mic, which is the new mic value, so a
                    // call with mic false gets an enabled track. Without a session only the UI
                    // state changes.
                    boolean mic = value.mic;
                    if (session != null) {
                        session.audioTrack.setEnabled(!mic);
                    }
                    state.setValue(value.copy(value.id, value.nick, value.title, value.video, value.incoming, value.phase,
                            value.since, !mic, value.camera, value.screen, value.speaker, value.theirCamera, value.theirScreen, value.theirMic, value.note));
                    // Pending signals are flushed after every toggle, including when no session
                    // exists.
                    CallManager.flushPendingSignals();
                }
                return unit;
            }
            case 2: {
                MutableStateFlow callState = CallManager.callState;
                CallManager.hangUp();
                return unit;
            }
            case 3: {
                MutableStateFlow callState = CallManager.callState;
                CallUi value = (CallUi) callState.getValue();
                // A null state gives a null phase, which never equals Ended, so only an ended call
                // is cleared to null.
                if ((value != null ? value.phase : null) == CallPhase.Ended) {
                    callState.setValue(null);
                }
                return unit;
            }
            case 4: {
                MutableStateFlow callState = CallManager.callState;
                CallManager.declineCall();
                return unit;
            }
            case 5: {
                MutableStateFlow callState = CallManager.callState;
                MutableStateFlow state = CallManager.callState;
                CallUi value = (CallUi) state.getValue();
                if (value != null) {
                    boolean on;
                    // The new speaker value goes into the state first and is then applied through
                    // setSpeakerOn.
                    boolean on1 = on = !value.speaker;
                    state.setValue(value.copy(value.id, value.nick, value.title, value.video, value.incoming, value.phase,
                            value.since, value.mic, value.camera, value.screen, on, value.theirCamera, value.theirScreen, value.theirMic, value.note));
                    CallManager.setSpeakerOn(on1);
                }
                return unit;
            }
            case 6:
                z_2.u(CallManager.scope, null, null, new StartCallJob(2, null), 3);
                return unit;
            case 7:
                // Returns a new EglBase from EglBase.create rather than Unit.
                return EglBase.create();

            case 8: {
                // Only reads the static field, which initializes CallSession on first use. Nothing
                // else happens here.
                WebRtcFactory helper = CallSession.factoryHelper;
                return unit;
            }

            case 9:
                return l_2.b();

            case 10:
                return l_2.c();

            case 11:
                return l_2.d();

            case 12:
                return l_2.e();

            case 13:
                return l_2.f();

            case 14:
                return new Holder();

            case 15:
                return null;

            case 16: {
                float size = ProfileComponents.avatarSize;
                return unit;
            }

            case 17:
                return unit;

            case 18:
                return unit;

            case 19:
                // Returns a new snapshot state holding an empty string. It uses structural
                // equality, so writing an equal string does not count as a change.
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

            default: {
                // Any code not matched above, including 20 and higher or a negative code, sets
                // redirectPending to true.
                MainRedirector redirector = MainRedirector.INSTANCE;
                Boolean value = Boolean.TRUE;
                MainRedirector.redirectPending.setValue(value);
                return unit;
            }
        }
    }
}
