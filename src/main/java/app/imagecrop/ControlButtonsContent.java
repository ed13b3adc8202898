/*
 * Composes the editor's control buttons through CropScreens.labeledTitle. Rotate and flip are
 * always shown; crop and sound appear only when isCompact is false. Each button's click action is
 * created once and stored in the composition inside its own replace group, so recompositions reuse
 * the same lambda object. All the actions share mediaState. The crop and sound buttons take their
 * checked look from cropState and muteState, read during composition.
 */
package app.imagecrop;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FlipKt;
import androidx.compose.material.icons.filled.RotateRightKt;
import app.chat.ui.ToggleAction;
import app.chat2.ResetStateAction;
import app.drawing.LocaleStrings;
import kotlin.Unit;
import app.util2.AppUtilsKt;

import androidx.compose.ui.graphics.vector.ImageVector;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;


public final class ControlButtonsContent implements M5.e_2 {
    public final boolean isCompact;
    public final MutableIntState stateHolder;
    public final MutableState mediaState;
    public final MutableState flipState;
    public final MutableState cropState;
    public final MutableState muteState;

    public ControlButtonsContent(boolean isCompact, MutableIntState stateHolder, MutableState mediaState, MutableState flipState, MutableState cropState, MutableState muteState) {
        this.isCompact = isCompact;
        this.stateHolder = stateHolder;
        this.mediaState = mediaState;
        this.flipState = flipState;
        this.cropState = cropState;
        this.muteState = muteState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two bits equal 2, no argument changed. If the composer also allows
        // skipping, the whole body is skipped.
        if ((((Number) changedArg).intValue() & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ImageVector rotateIcon = RotateRightKt.getRotateRight(Icons.Filled.INSTANCE);
        String rotateLabel = LocaleStrings.translate("Повернуть");
        Composer composer2 = composer;
        composer2.startReplaceGroup(1105383176);
        Object remembered = composer2.rememberedValue();
        // The empty sentinel marks "nothing remembered yet", and the same value is used for every
        // remember check below.
        Object empty = Composer.Companion.getEmpty();
        MutableState mediaState = this.mediaState;
        if (remembered == empty) {
            // Created only on first composition. Later passes get the stored instance back,
            // capturing stateHolder and mediaState.
            remembered = new kotlinx.serialization.json.internal.E_2(stateHolder, 14, mediaState);
            composer2.updateRememberedValue(remembered);
        }
        kotlin.jvm.functions.Function0 rotateAction = (kotlin.jvm.functions.Function0) remembered;
        composer2.endReplaceGroup();
        // Rotate and flip pass false for the checked flag, so they never show a selected state.
        CropScreens.labeledTitle(3072, 4, rotateAction, composer, rotateLabel, rotateIcon, false);
        ImageVector flipIcon = FlipKt.getFlip(Icons.Filled.INSTANCE);
        String flipLabel = LocaleStrings.translate("Отразить");
        composer2 = composer;
        composer2.startReplaceGroup(1105387088);
        remembered = composer2.rememberedValue();
        if (remembered == empty) {
            remembered = new ToggleAction(flipState, mediaState, 2);
            composer2.updateRememberedValue(remembered);
        }
        kotlin.jvm.functions.Function0 flipAction = (kotlin.jvm.functions.Function0) remembered;
        composer2.endReplaceGroup();
        CropScreens.labeledTitle(3072, 4, flipAction, composer, flipLabel, flipIcon, false);
        composer2 = composer;
        // This group is opened whatever isCompact is and closed after the if, so the group
        // structure is the same in compact and wide layouts.
        composer2.startReplaceGroup(1105390027);
        if (!isCompact) {
            // Icons.Filled.Crop (the compiled form builds and caches it inline).
            ImageVector cropIcon = androidx.compose.material.icons.filled.CropKt.getCrop(androidx.compose.material.icons.Icons.Filled.INSTANCE);
            String cropLabel = LocaleStrings.translate("Кадр");
            MutableState state = this.cropState;
            // Reading the state here ties the button's checked look to cropState, so a change
            // triggers recomposition.
            boolean checked = CropScreens.readChecked(state);
            composer2.startReplaceGroup(1105392011);
            Object rememberedCrop = composer2.rememberedValue();
            if (rememberedCrop == empty) {
                rememberedCrop = new ToggleAction(state, mediaState, 3);
                composer2.updateRememberedValue(rememberedCrop);
            }
            kotlin.jvm.functions.Function0 cropAction = (kotlin.jvm.functions.Function0) rememberedCrop;
            composer2.endReplaceGroup();
            CropScreens.labeledTitle(3072, 0, cropAction, composer, cropLabel, cropIcon, checked);
        }
        composer2.endReplaceGroup();
        if (!isCompact) {
            MutableState muteState = this.muteState;
            ImageVector volumeIcon;
            // True shows the volume-off icon; false shows the app's volume-up icon.
            if ((Boolean) muteState.getValue()) {
                // Icons.AutoMirrored.Filled.VolumeOff (the compiled form builds and caches it inline).
                volumeIcon = androidx.compose.material.icons.automirrored.filled.VolumeOffKt.getVolumeOff(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE);
            } else {
                volumeIcon = AppUtilsKt.volumeUpIcon();
            }
            String soundLabel = LocaleStrings.translate("Звук");
            // The same muteState value drives the checked look, so the icon and the selection
            // always agree.
            boolean isEnabled = (Boolean) muteState.getValue();
            composer2.startReplaceGroup(1105398767);
            Object rememberedMute = composer2.rememberedValue();
            if (rememberedMute == empty) {
                rememberedMute = new ResetStateAction(5, muteState);
                composer2.updateRememberedValue(rememberedMute);
            }
            kotlin.jvm.functions.Function0 muteAction = (kotlin.jvm.functions.Function0) rememberedMute;
            composer2.endReplaceGroup();
            CropScreens.labeledTitle(3072, 0, muteAction, composer, soundLabel, volumeIcon, isEnabled);
        }
        return Unit.INSTANCE;
    }
}
