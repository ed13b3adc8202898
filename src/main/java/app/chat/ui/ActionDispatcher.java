/*
 * Dispatches one click action, either by calling a callback at once or by launching a suspend task
 * through CoroutineBuilders.launch on a captured CoroutineScope. Each constructor fixes mode and
 * spreads its arguments over the same six Object fields in its own layout. invoke then casts those
 * fields back by mode, so a field's type depends on which constructor filled it. Modes 0 and 1 act
 * on a UiMessage, mode 2 runs AddFriendSuspendLambda, mode 3 runs groupJoiner, and mode 4 or any
 * other value runs sessionSaveCoroutine. Every launched task also receives stateHolder.
 */
package app.chat.ui;

import android.content.Context;
import kotlin.Unit;
import com.fenterio.app.data.remote.FriendView;
import com.fenterio.app.data.remote.SessionView;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.cache.AddFriendSuspendLambda;
import app.cache.GroupJoinerKt;
import app.cache.UsernameStatus;
import app.cache.GroupScreens;
import java.util.List;
import jobs.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;
import app.maintenance.SessionSaveCoroutineKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import app.startup.AppContainer;

public final class ActionDispatcher implements Function0<Unit> {
    public final Object context;
    public final MutableState stateHolder;
    public final int mode;
    public final Object state;
    public final Object callback;
    public final Object scope;
    public final Object label;

    /**
     * Mode 3 layout: state holds the UsernameStatus, stateHolder the String state whose emptiness
     * invoke checks, callback the AppContainer, label the String and context the Function1.
     */
    public ActionDispatcher(Function1 context, MutableState token, AppContainer throwable, CoroutineScope job, String string, UsernameStatus message) {
        this.mode = 3;
        this.state = message;
        this.scope = job;
        this.stateHolder = token;
        this.callback = throwable;
        this.label = string;
        this.context = context;
    }

    /**
     * Mode 2 layout: unlike the other constructors, state holds the scope to launch on and scope
     * holds the chatId String.
     */
    public ActionDispatcher(CoroutineScope selectable, AppContainer container, String chatId, FriendView id, MutableState selectedId, MutableState connectStatus) {
        this.mode = 2;
        this.state = selectable;
        this.callback = container;
        this.scope = chatId;
        this.label = id;
        this.stateHolder = selectedId;
        this.context = connectStatus;
    }

    /**
     * Mode 4 layout: state holds the AppContainer, callback the SessionView, and label and context
     * the two extra MutableStates.
     */
    public ActionDispatcher(CoroutineScope coroutineScopeRef, AppContainer appContainer, SessionView sessionView, MutableState mutableState2, MutableState mutableState22, MutableState mutableState23) {
        this.mode = 4;
        this.scope = coroutineScopeRef;
        this.state = appContainer;
        this.callback = sessionView;
        this.stateHolder = mutableState2;
        this.label = mutableState22;
        this.context = mutableState23;
    }

    /**
     * Used for modes 0 and 1, the only branches whose casts fit this layout; label must be a
     * MutableFloatState for mode 0 and a Function0 for mode 1.
     */
    public ActionDispatcher(UiMessage uiMessage, Function0 function0, CoroutineScope coroutineScopeRef, Object obj, Context context, MutableState mutableState2, int i) {
        this.mode = i;
        this.state = uiMessage;
        this.callback = function0;
        this.scope = coroutineScopeRef;
        this.label = obj;
        this.context = context;
        this.stateHolder = mutableState2;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.context;
        Object obj2 = this.label;
        Object obj3 = this.scope;
        Object obj4 = this.callback;
        Object obj5 = this.state;
        switch (this.mode) {
            case 0:
                UiMessage uiMessage = (UiMessage) obj5;
                if (uiMessage.failed) {
                    ((Function0) obj4).invoke();
                } else {
                    MutableFloatState effectState = (MutableFloatState) obj2;
                    // The float state is reset to 0 before launching, and that same object is then
                    // passed to saveVideoTask2 along with stateHolder.
                    effectState.setFloatValue(0.0f);
                    CoroutineBuilders.launch((CoroutineScope) obj3, null, null, (s, c) -> SaveVideoTask2Kt.saveVideoTask2((Context) obj, uiMessage, effectState, this.stateHolder, (Continuation) c), 3);
                }
                return unit;
            case 1:
                UiMessage uiMessage2 = (UiMessage) obj5;
                // failed is tested before expired, so a message with both flags only runs the
                // fallback; an expired one is shared in a coroutine, and any other message runs
                // the Function0 in label.
                if (uiMessage2.failed) {
                    ((Function0) obj4).invoke();
                } else if (uiMessage2.expired) {
                    CoroutineBuilders.launch((CoroutineScope) obj3, null, null, (s, c) -> ShareVideoTaskKt.shareVideoTask((Context) obj, uiMessage2, this.stateHolder, (Continuation) c), 3);
                } else {
                    ((Function0) obj2).invoke();
                }
                return unit;
            case 2:
                // Launches on the scope kept in state; a new AddFriendSuspendLambda is built for
                // each run and invoked with the launch scope and continuation.
                CoroutineBuilders.launch((CoroutineScope) obj5, null, null, (s, c) -> new AddFriendSuspendLambda((AppContainer) obj4, (String) obj3, (FriendView) obj2, this.stateHolder, (MutableState) obj).invoke((CoroutineScope) s, (Continuation) c), 3);
                return unit;
            case 3:
                List list = GroupScreens.permissionItems;
                // With an empty string in stateHolder the join always launches; with a non-empty
                // one it launches only for UsernameStatus.Free. Example: "" launches with any
                // status, "ab" with Free launches, "ab" with any other status returns at once.
                if (((String) this.stateHolder.getValue()).length() > 0) {
                    UsernameStatus planType = UsernameStatus.Free;
                    if (((UsernameStatus) obj5) != planType) {
                        return unit;
                    }
                }
                CoroutineBuilders.launch((CoroutineScope) obj3, null, null, (s, c) -> GroupJoinerKt.groupJoiner((AppContainer) obj4, (String) obj2, this.stateHolder, (Function1) obj, (Continuation) c), 3);
                return unit;
            default:
                // Mode 4 and any unlisted mode land here; the scope is passed twice, once as the
                // launch scope and once as an argument to sessionSaveCoroutine.
                CoroutineBuilders.launch((CoroutineScope) obj3, null, null, (s, c) -> SessionSaveCoroutineKt.sessionSaveCoroutine((AppContainer) obj5, (SessionView) obj4, this.stateHolder, (CoroutineScope) obj3, (MutableState) obj2, (MutableState) obj, (Continuation) c), 3);
                return unit;
        }
    }
}
