/*
 * Composable content lambdas that share one class. The kind chosen at construction selects what to
 * draw, and target carries the one object that branch needs, cast to CallActivity, CallUi,
 * UiMessage, ChatView, FriendView or SessionView. Kind 0 is the call activity's content: it
 * follows the call state, closes the activity once the call is gone, and otherwise shows
 * CallScreen. The other kinds draw one small piece: the call's nick and title, message metadata,
 * or one line of dialog text built from localized strings.
 */
package app.call;

import K.H2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.chat.ui.MessageViewKt;
import app.chat.ui.UiMessage;
import app.compose.ComposeUtils;
import app.core.AppContext;
import app.drawing.LocaleStrings;
import app.graphics.BrushFactory;
import kotlin.reflect.KFunction;
import app.ref.ActivityFunctionReference;
import app.ui3.ColorSchemeTokens;
import com.fenterio.app.calls.CallActivity;
import com.fenterio.app.data.remote.ChatView;
import com.fenterio.app.data.remote.FriendView;
import com.fenterio.app.data.remote.SessionView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallComposeContent implements Function2 {
    public final int kind;
    public final Object target;

    public CallComposeContent(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) o;
                // When the low two bits of the changed flags equal 2 and composer.getSkipping() holds,
                // composer.skipToGroupEnd() runs instead of the body; every branch below opens with this same
                // gate.
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The state is collected once per composition. isNull becomes the effect key,
                    // so the finish check runs again whenever the call appears or disappears.
                    State state = ComposeUtils.collectAsState(CallManager.callStateAlias, composer);
                    Boolean isNull = (CallUi) state.getValue() == null;
                    composer.startReplaceGroup(598580639);
                    boolean f = composer.changed(state);
                    CallActivity activity = (CallActivity) target;
                    boolean z = f | composer.changed(activity);
                    Object o2 = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The remembered job is rebuilt when the state object or the activity changes,
                    // or when nothing is stored yet. Otherwise the stored instance is reused
                    // across recompositions.
                    if (z || o2 == empty) {
                        o2 = new FinishIfClearedJob(activity, state, null);
                        composer.updateRememberedValue(o2);
                    }
                    Function2 effect = (Function2) o2;
                    composer.endReplaceGroup();
                    // When the key turns true, FinishIfClearedJob sees a null CallUi and finishes
                    // the activity.
                    ComposeUtils.runEffect(effect, composer, isNull);
                    CallUi value = (CallUi) state.getValue();
                    // CallScreen is drawn only while a call is present. With a null state nothing
                    // more is emitted in this pass.
                    if (value != null) {
                        composer.startReplaceGroup(-1870798098);
                        CallActivity activity1 = (CallActivity) target;
                        boolean h = composer.changed(activity1);
                        Object o3 = composer.rememberedValue();
                        // The askScreen reference is remembered per activity, so CallScreen gets
                        // the same Function0 instance until the activity changes.
                        if (h || o3 == empty) {
                            o3 = new ActivityFunctionReference(0, activity1, CallActivity.class, "askScreen", "askScreen()V", 0, 2);
                            composer.updateRememberedValue(o3);
                        }
                        KFunction e1 = (KFunction) o3;
                        composer.endReplaceGroup();
                        CallScreenKt.CallScreen(value, (Function0) e1, composer, 0);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    CallUi value = (CallUi) target;
                    // Shows the call's nick and title through AppContext.text, with the other
                    // arguments fixed.
                    AppContext.text(value.nick, 124, null, false, value.title, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Message metadata is drawn in BrushFactory.defaultColor.
                    long color = BrushFactory.defaultColor;
                    MessageViewKt.renderMetadata((UiMessage) target, color, null, composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Builds the clear-history question by inserting the chat title into the
                    // localized template, and draws it in the scheme's error color.
                    H2_2.b(LocaleStrings.format("Очистить историю с %s?", ((ChatView) target).getTitle()), null, ColorSchemeTokens.errorColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Shows the friend's title in the scheme's primary color.
                    H2_2.b(((FriendView) target).getTitle(), null, ColorSchemeTokens.primaryColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String device = ((SessionView) target).getDevice();
                    // A device string of length zero falls back to the localized unknown-device
                    // label. The localized sign-out suffix, which starts with a space, is appended
                    // in both cases.
                    String name = device.length() == 0 ? LocaleStrings.translate("Неизвестное устройство") : device;
                    String suffix = LocaleStrings.translate(" выйдет из аккаунта.");
                    H2_2.b(name + suffix, null, ColorSchemeTokens.primaryColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
