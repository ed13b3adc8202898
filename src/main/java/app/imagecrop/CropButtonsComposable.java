package app.imagecrop;

import N.b0_2;
import N.l_2;
import N.p_2;
import M5.a_2;
import app.actions.StatesAction;
import app.call.CallTask;
import app.drawing.LocaleStrings;

import android.content.Context;
import android.net.Uri;

public final class CropButtonsComposable implements M5.e_2 {
    public final boolean enabled;
    public final c6.e_2 scope;
    public final Context context;
    public final Uri uri;
    public final b0_2 cropState;
    public final b0_2 rotationState;
    public final b0_2 mirrorState;

    public CropButtonsComposable(b0_2 cropState, b0_2 rotationState, b0_2 mirrorState, Context context, Uri uri, c6.e_2 scopeRef, boolean enabled) {
        this.enabled = enabled;
        this.scope = scopeRef;
        this.context = context;
        this.uri = uri;
        this.cropState = cropState;
        this.rotationState = rotationState;
        this.mirrorState = mirrorState;
    }

    @Override // M5.e_2
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.O();
        } else {
            m0.f_2 rotateIcon = x4.b_2.z();
            String text = LocaleStrings.translate("Повернуть");
            composer.T(1051989352);
            boolean enabled = this.enabled;
            boolean changed = composer.g(enabled);
            Object value = composer.K();
            if (changed || value == l_2.a) {
                value = new CallTask(this.cropState, this.rotationState, this.mirrorState, enabled);
                composer.d0(value);
            }
            a_2 onClick = (a_2) value;
            composer.p(false);
            CropScreens.labeledTitle(0, 4, onClick, composer, text, rotateIcon, false);
            m0.f_2 mirrorIcon = x4.b_2.u();
            String text2 = LocaleStrings.translate("Отразить");
            composer.T(1051997583);
            Object value2 = composer.K();
            if (value2 == l_2.a) {
                value2 = new StatesAction(this.cropState, this.rotationState, this.mirrorState, 8);
                composer.d0(value2);
            }
            a_2 onClick2 = (a_2) value2;
            composer.p(false);
            CropScreens.labeledTitle(3072, 4, onClick2, composer, text2, mirrorIcon, false);
            m0.f_2 resetIcon = u6.d_2.n();
            String text3 = LocaleStrings.translate("Сбросить");
            composer.T(1052004297);
            boolean scopeChanged = composer.h(this.scope);
            boolean contextChanged = composer.h(this.context) | scopeChanged;
            Uri uri = this.uri;
            boolean uriChanged = contextChanged | composer.h(uri);
            boolean resetEnabled = this.enabled;
            boolean changed2 = uriChanged | composer.g(resetEnabled);
            Object value3 = composer.K();
            if (changed2 || value3 == l_2.a) {
                Context context = this.context;
                value3 = new ResetAction(this.cropState, this.mirrorState, this.rotationState, context, uri, this.scope, resetEnabled);
                composer.d0(value3);
            }
            a_2 onClick3 = (a_2) value3;
            composer.p(false);
            CropScreens.labeledTitle(0, 4, onClick3, composer, text3, resetIcon, false);
        }
        return app.profile.ui.D_2.a;
    }
}
