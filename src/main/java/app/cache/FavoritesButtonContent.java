/*
 * Draws one of two composable pieces, picked by kind. Kind 0 passes a remembered ConstantSender
 * built with code 5 to K.m0_2.d together with ThemeTokens.ThemeToken31. Every other kind gets a
 * static bookmark ImageVector and renders ProfileScreens.menuItem with two translated strings and
 * a remembered ConstantSender built with code 6.
 */
package app.cache;

import N.V0;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.chat.ui.ConstantSender;
import app.drawing.LocaleStrings;
import app.profile.ui.ProfileScreens;
import kotlin.Unit;

public final class FavoritesButtonContent implements M5.e_2 {
    public final int kind;
    public final M5.c_2 drawingActivity;
    public FavoritesButtonContent(int kind, M5.c_2 drawingActivity) {
this.kind = kind;
        this.drawingActivity = drawingActivity;
    }
    @Override
    public Object invoke(Object composer, Object changed) {
        switch(kind) {
            // The default label comes before case 0 in the switch, but Java still routes kind 0 to
            // case 0 and only other values here.
            default: {
                Composer composerImpl = (Composer) composer;
                 // When the low two bits of changed equal 2 and the composer allows skipping,
                 // nothing is emitted and the group is skipped; for example a mask of 6 gives 6 &
                 // 3 = 2, while masks 0, 1 or 3 always compose.
                 if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Bookmark icon, built once and cached
                    ImageVector icon = a.a_2.a;
                    // The static field is shared by every instance, so the first call that finds
                    // it null builds the vector and all later calls, from any instance, reuse it.
                    if (icon == null) {
                        m0.e_2 builder = new m0.e_2("Filled.Bookmark", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = m0.G.a;
                        g0.X_2 fill = new g0.X_2(g0.u_2.b);
                        V0 path = new V0(2);
                        path.q(17.0F, 3.0F);
                        path.m(7.0F);
                        path.k(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                        path.o(5.0F, 21.0F);
                        path.p(7.0F, -3.0F);
                        path.p(7.0F, 3.0F);
                        path.u(5.0F);
                        path.k(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.i();
                        m0.e_2.a(builder, path.k, fill);
                        icon = a.a_2.a = builder.b();
                    }

                    String title = LocaleStrings.translate("Избранное");
                    String description = LocaleStrings.translate("Заметки, ссылки и пересланное");
                    // The rememberedValue and updateRememberedValue calls must stay between this
                    // startReplaceGroup and the matching endReplaceGroup so they read and write
                    // this group's slot.
                    composerImpl.startReplaceGroup(2013431744);
                    boolean changedInner = composerImpl.changed(this.drawingActivity);
                    Object obj = composerImpl.rememberedValue();

                    Object empty = Composer.Companion.getEmpty();
                    // A new ConstantSender is made only when f reports a change for
                    // drawingActivity or K returns the Composer.Companion.getEmpty() marker. Otherwise the stored action
                    // is reused unchanged.
                    if (changedInner || obj == empty) {
                        obj = new ConstantSender(6, this.drawingActivity);
                        composerImpl.updateRememberedValue(obj);
                    }
                    // The cast requires ConstantSender to be a Function0; otherwise it throws
                    // ClassCastException on the first render.
                    final kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) obj;
                    composerImpl.endReplaceGroup();
                    ProfileScreens.menuItem(icon, title, description, action, composerImpl, 0 , 0);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composerImpl = (Composer) composer;
                 if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                } else {
                    composerImpl.startReplaceGroup(-1875887312);
                    boolean changedInner = composerImpl.changed(this.drawingActivity);
                    Object obj = composerImpl.rememberedValue();

                    Object empty = Composer.Companion.getEmpty();
                    // Same rule as the other branch: a new ConstantSender, here with code 5, is
                    // made only when drawingActivity changed or the slot still holds the empty
                    // marker.
                    if (changedInner || obj == empty) {
                        obj = new ConstantSender(5, this.drawingActivity);

                        composerImpl.updateRememberedValue(obj);
                    }
                    final kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) obj;
                    composerImpl.endReplaceGroup();
                    // ThemeToken31 is the composable lambda ThemeTokens builds from
                    // ActionButtonContent.Companion.getCancelText6().
                    K.m0_2.d(action, null, false, null, null, null, null, null, null, ThemeTokens.ThemeToken31, composerImpl, 805306368);
                }
                return Unit.INSTANCE;
            }
        
        }
    }
}
