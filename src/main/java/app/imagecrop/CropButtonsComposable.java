/*
 * Builds the crop toolbar content, three labeled icon buttons drawn through
 * CropScreens.labeledTitle: rotate, flip and refresh. Each button's click handler is kept in its
 * own remember slot. All three handlers share cropState, rotationState and mirrorState. The rotate
 * handler is rebuilt only when enabled changes, and the flip handler is built once. The reset
 * handler also captures the context, uri and coroutine scope and is rebuilt when any of those
 * changes. Labels pass through LocaleStrings.translate before display.
 */
package app.imagecrop;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FlipKt;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.material.icons.filled.RotateRightKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.actions.StatesAction;
import app.call.CallTask;
import app.drawing.LocaleStrings;

import android.content.Context;
import android.net.Uri;

public final class CropButtonsComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Context context;
    public final Uri uri;
    public final MutableState cropState;
    public final MutableState rotationState;
    public final MutableState mirrorState;

    public CropButtonsComposable(MutableState cropState, MutableState rotationState, MutableState mirrorState, Context context, Uri uri, kotlinx.coroutines.CoroutineScope scopeRef, boolean enabled) {
        this.enabled = enabled;
        this.scope = scopeRef;
        this.context = context;
        this.uri = uri;
        this.cropState = cropState;
        this.rotationState = rotationState;
        this.mirrorState = mirrorState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low bits equal to 2 mean the caller reports no change. If the composer also allows
        // skipping, the whole body is skipped and the previous buttons stay in place.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.graphics.vector.ImageVector rotateIcon = RotateRightKt.getRotateRight(Icons.Filled.INSTANCE);
            String text = LocaleStrings.translate("Повернуть");
            // Each remember block sits in its own replace group with a fixed key. This keeps the
            // remembered slots aligned between compositions, so moving or removing a group shifts
            // which handler each button gets.
            composer.startReplaceGroup(1051989352);
            boolean enabled = this.enabled;
            // Only enabled is compared here, not the three state objects. Passing new state
            // instances alone does not rebuild the rotate handler.
            boolean changed = composer.changed(enabled);
            Object value = composer.rememberedValue();
            if (changed || value == Composer.Companion.getEmpty()) {
                value = new CallTask(this.cropState, this.rotationState, this.mirrorState, enabled);
                composer.updateRememberedValue(value);
            }
            Function0 onClick = (Function0) value;
            composer.endReplaceGroup();
            CropScreens.labeledTitle(0, 4, onClick, composer, text, rotateIcon, false);
            androidx.compose.ui.graphics.vector.ImageVector mirrorIcon = FlipKt.getFlip(Icons.Filled.INSTANCE);
            String text2 = LocaleStrings.translate("Отразить");
            composer.startReplaceGroup(1051997583);
            Object value2 = composer.rememberedValue();
            // Nothing is compared for the flip handler, so the StatesAction created on first
            // composition, with 8 passed through as given, is reused from then on.
            if (value2 == Composer.Companion.getEmpty()) {
                value2 = new StatesAction(this.cropState, this.rotationState, this.mirrorState, 8);
                composer.updateRememberedValue(value2);
            }
            Function0 onClick2 = (Function0) value2;
            composer.endReplaceGroup();
            CropScreens.labeledTitle(3072, 4, onClick2, composer, text2, mirrorIcon, false);
            androidx.compose.ui.graphics.vector.ImageVector resetIcon = RefreshKt.getRefresh(Icons.Filled.INSTANCE);
            String text3 = LocaleStrings.translate("Сбросить");
            composer.startReplaceGroup(1052004297);
            // The checks are combined with | rather than ||, so every changedInstance and changed
            // call runs on each composition. The handler is rebuilt if scope, context, uri or
            // enabled differs from last time.
            boolean scopeChanged = composer.changedInstance(this.scope);
            boolean contextChanged = composer.changedInstance(this.context) | scopeChanged;
            Uri uri = this.uri;
            boolean uriChanged = contextChanged | composer.changedInstance(uri);
            boolean resetEnabled = this.enabled;
            boolean changed2 = uriChanged | composer.changed(resetEnabled);
            Object value3 = composer.rememberedValue();
            if (changed2 || value3 == Composer.Companion.getEmpty()) {
                Context context = this.context;
                value3 = new ResetAction(this.cropState, this.mirrorState, this.rotationState, context, uri, this.scope, resetEnabled);
                composer.updateRememberedValue(value3);
            }
            Function0 onClick3 = (Function0) value3;
            composer.endReplaceGroup();
            CropScreens.labeledTitle(0, 4, onClick3, composer, text3, resetIcon, false);
        }
        return Unit.INSTANCE;
    }
}
