package app.imagecrop;

import app.chat.ui.ToggleAction;
import app.chat2.ResetStateAction;
import app.drawing.LocaleStrings;
import app.profile.ui.Unit;
import app.util2.AppUtilsKt;
import app.util2.CloseableKt;

import icons.AppContext;

import paint.BrushFactory;
import paint.DemoteMemberAction;

import paths.StringHashing;

import runtime.Composer;
import runtime.ComposerKeys;
import runtime.EmptyComposerKey;
import runtime.MutableState2;
import runtime.PathBuilder;
import runtime.StateCounter;

import vector.IconBuilder;
import vector.VectorDefaults;
import vector.VectorIcon;

/**
 * Composable body for the edit toolbar. It always shows rotate and flip buttons, and adds crop and
 * sound buttons only when isCompact is false.
 */
public final class ControlButtonsContent implements callbacks.BinaryAction {
    public final boolean isCompact;
    public final StateCounter stateHolder;
    public final MutableState2 mediaState;
    public final MutableState2 flipState;
    public final MutableState2 cropState;
    public final MutableState2 muteState;

    public ControlButtonsContent(boolean isCompact, StateCounter stateHolder, MutableState2 mediaState, MutableState2 flipState, MutableState2 cropState, MutableState2 muteState) {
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
        // Low two bits equal to 2 mean the caller reports no changed inputs, so the composer may
        // skip the whole body.
        if ((((Number) changedArg).intValue() & 3) == 2) {
            if (composer.isSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        VectorIcon rotateIcon = AppContext.rotateIcon();
        String rotateLabel = LocaleStrings.translate("Повернуть");
        Composer composer2 = composer;
        // The action is created only while the slot is empty, so it keeps the stateHolder and
        // mediaState it saw on first composition.
        composer2.startReplaceGroup(1105383176);
        Object remembered = composer2.rememberedValue();
        EmptyComposerKey empty = ComposerKeys.EMPTY;
        MutableState2 mediaState = this.mediaState;
        if (remembered == empty) {
            remembered = new kotlinx.serialization.json.internal.E_2(stateHolder, 14, mediaState);
            composer2.updateRememberedValue(remembered);
        }
        callbacks.Function0 rotateAction = (callbacks.Function0) remembered;
        composer2.endGroup(false);
        // Rotate has no checked state, so false is passed as the last argument.
        CropScreens.labeledTitle(3072, 4, rotateAction, composer, rotateLabel, rotateIcon, false);
        VectorIcon flipIcon = AppContext.flipIcon();
        String flipLabel = LocaleStrings.translate("Отразить");
        composer2 = composer;
        composer2.startReplaceGroup(1105387088);
        remembered = composer2.rememberedValue();
        if (remembered == empty) {
            // Like the rotate action, this is built once per slot, so later field values do not
            // reach it.
            remembered = new ToggleAction(flipState, mediaState, 2);
            composer2.updateRememberedValue(remembered);
        }
        callbacks.Function0 flipAction = (callbacks.Function0) remembered;
        composer2.endGroup(false);
        CropScreens.labeledTitle(3072, 4, flipAction, composer, flipLabel, flipIcon, false);
        composer2 = composer;
        // This group is opened and closed whether or not isCompact is set, so the slot layout
        // around it stays the same in both modes.
        composer2.startReplaceGroup(1105390027);
        if (!isCompact) {
            VectorIcon cropIcon = CloseableKt.cropIcon;
            // The icon is built on first use and stored in CloseableKt.cropIcon, so later
            // compositions reuse the same instance.
            if (cropIcon == null) {
                // The path coordinates below are in a 24 by 24 viewport.
                IconBuilder builder = new IconBuilder("Filled.Crop", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = VectorDefaults.defaultFillType;
                DemoteMemberAction fill = new DemoteMemberAction(BrushFactory.defaultBrush);
                PathBuilder pathBuilder = new PathBuilder(2);
                pathBuilder.moveTo(17.0f, 15.0f);
                pathBuilder.horizontalLineTo(2.0f);
                pathBuilder.verticalLineTo(7.0f);
                pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder.horizontalLineToRelative(9.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineTo(8.0f);
                pathBuilder.verticalLineToRelative(8.0f);
                pathBuilder.close();
                pathBuilder.moveTo(7.0f, 17.0f);
                pathBuilder.verticalLineTo(1.0f);
                pathBuilder.horizontalLineToRelative(5.0f);
                pathBuilder.verticalLineToRelative(4.0f);
                pathBuilder.horizontalLineToRelative(1.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineTo(4.0f);
                pathBuilder.verticalLineToRelative(10.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineTo(10.0f);
                pathBuilder.verticalLineToRelative(4.0f);
                pathBuilder.horizontalLineTo(2.0f);
                pathBuilder.verticalLineToRelative(-4.0f);
                pathBuilder.horizontalLineTo(4.0f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.horizontalLineToRelative(7.0f);
                pathBuilder.close();
                IconBuilder.addPath(builder, pathBuilder.nodes, fill);
                cropIcon = builder.build();
                CloseableKt.cropIcon = cropIcon;
            }
            String cropLabel = LocaleStrings.translate("Кадр");
            MutableState2 state = this.cropState;
            // The crop button is drawn checked while cropState is checked.
            boolean checked = CropScreens.readChecked(state);
            composer2.startReplaceGroup(1105392011);
            Object rememberedCrop = composer2.rememberedValue();
            if (rememberedCrop == empty) {
                // Captures the cropState read just above, once per slot.
                rememberedCrop = new ToggleAction(state, mediaState, 3);
                composer2.updateRememberedValue(rememberedCrop);
            }
            callbacks.Function0 cropAction = (callbacks.Function0) rememberedCrop;
            composer2.endGroup(false);
            CropScreens.labeledTitle(3072, 0, cropAction, composer, cropLabel, cropIcon, checked);
        }
        // Closes the group opened before the isCompact check.
        composer2.endGroup(false);
        if (!isCompact) {
            MutableState2 muteState = this.muteState;
            VectorIcon volumeIcon;
            // When muteState is true, the volume-off icon is shown; otherwise the volume-up icon
            // is shown.
            if ((Boolean) muteState.getValue()) {
                volumeIcon = CloseableKt.volumeOffIcon;
                // Built once and cached in CloseableKt.volumeOffIcon, as with the crop icon.
                if (volumeIcon == null) {
                    // The true flag marks this icon as auto-mirrored.
                    IconBuilder builder = new IconBuilder("AutoMirrored.Filled.VolumeOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true,
                            96);
                    int fillType = VectorDefaults.defaultFillType;
                    DemoteMemberAction fill = new DemoteMemberAction(BrushFactory.defaultBrush);
                    PathBuilder pathBuilder = StringHashing.startPath(16.5f, 12.0f);
                    pathBuilder.curveToRelative(0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f);
                    pathBuilder.verticalLineToRelative(2.21f);
                    pathBuilder.lineToRelative(2.45f, 2.45f);
                    pathBuilder.curveToRelative(0.03f, -0.2f, 0.05f, -0.41f, 0.05f, -0.63f);
                    pathBuilder.close();
                    pathBuilder.moveTo(19.0f, 12.0f);
                    pathBuilder.curveToRelative(0.0f, 0.94f, -0.2f, 1.82f, -0.54f, 2.64f);
                    pathBuilder.lineToRelative(1.51f, 1.51f);
                    pathBuilder.curveTo(20.63f, 14.91f, 21.0f, 13.5f, 21.0f, 12.0f);
                    pathBuilder.curveToRelative(0.0f, -4.28f, -2.99f, -7.86f, -7.0f, -8.77f);
                    pathBuilder.verticalLineToRelative(2.06f);
                    pathBuilder.curveToRelative(2.89f, 0.86f, 5.0f, 3.54f, 5.0f, 6.71f);
                    pathBuilder.close();
                    pathBuilder.moveTo(4.27f, 3.0f);
                    pathBuilder.lineTo(3.0f, 4.27f);
                    pathBuilder.lineTo(7.73f, 9.0f);
                    pathBuilder.lineTo(3.0f, 9.0f);
                    pathBuilder.verticalLineToRelative(6.0f);
                    pathBuilder.horizontalLineTo(4.0f);
                    pathBuilder.lineToRelative(5.0f, 5.0f);
                    pathBuilder.verticalLineToRelative(-6.73f);
                    pathBuilder.lineToRelative(4.25f, 4.25f);
                    pathBuilder.curveToRelative(-0.67f, 0.52f, -1.42f, 0.93f, -2.25f, 1.18f);
                    pathBuilder.verticalLineToRelative(2.06f);
                    pathBuilder.curveToRelative(1.38f, -0.31f, 2.63f, -0.95f, 3.69f, -1.81f);
                    pathBuilder.lineTo(19.73f, 21.0f);
                    pathBuilder.lineTo(21.0f, 19.73f);
                    pathBuilder.lineToRelative(-9.0f, -9.0f);
                    pathBuilder.lineTo(4.27f, 3.0f);
                    pathBuilder.close();
                    pathBuilder.moveTo(12.0f, 4.0f);
                    pathBuilder.lineTo(9.91f, 6.09f);
                    pathBuilder.lineTo(12.0f, 8.18f);
                    pathBuilder.lineTo(12.0f, 4.0f);
                    pathBuilder.close();
                    IconBuilder.addPath(builder, pathBuilder.nodes, fill);
                    volumeIcon = builder.build();
                    CloseableKt.volumeOffIcon = volumeIcon;
                }
            } else {
                volumeIcon = AppUtilsKt.volumeUpIcon();
            }
            String soundLabel = LocaleStrings.translate("Звук");
            // The button's checked state is read from the same muteState value that chose the
            // icon, so the two always agree.
            boolean isEnabled = (Boolean) muteState.getValue();
            composer2.startReplaceGroup(1105398767);
            Object rememberedMute = composer2.rememberedValue();
            if (rememberedMute == empty) {
                // Built once per slot and bound to the muteState that was present on first
                // composition.
                rememberedMute = new ResetStateAction(5, muteState);
                composer2.updateRememberedValue(rememberedMute);
            }
            callbacks.Function0 muteAction = (callbacks.Function0) rememberedMute;
            composer2.endGroup(false);
            CropScreens.labeledTitle(3072, 0, muteAction, composer, soundLabel, volumeIcon, isEnabled);
        }
        return Unit.INSTANCE;
    }
}
