/*
 * Renders one fixed text label, picked by kind, by passing the translated literal and a color from
 * ColorSchemeTokens to H2_2.b. Ten shared instances cover kinds 0 through 9, and ThemeTokens wraps
 * them into composable lambdas. Each branch first checks whether the composer may skip and, if so,
 * emits nothing. Only kind 4 uses the secondary text color; every other kind uses the primary one.
 */
package app.cache;

import K.H2_2;
import app.drawing.LocaleStrings;
import app.ui3.ColorSchemeTokens;
import kotlin.Unit;

/**
 * Instances hold no state but kind, so the static singletons can be shared by every caller; the
 * public constructor also allows other kinds, which all fall to the default branch.
 */
public final class GroupActionContent implements M5.e_2 
{
    public static final GroupActionContent ADD_FRIENDS = new GroupActionContent(0);
    public static final GroupActionContent GROUP_NAME = new GroupActionContent(1);
    public static final GroupActionContent GROUP_DESCRIPTION = new GroupActionContent(2);
    public static final GroupActionContent RESET_LINK = new GroupActionContent(3);
    public static final GroupActionContent OLD_LINK_WARNING = new GroupActionContent(4);
    public static final GroupActionContent DISCUSSION_GROUP = new GroupActionContent(5);
    public static final GroupActionContent EXCLUDE_MEMBER = new GroupActionContent(6);
    public static final GroupActionContent CHANNEL_LINK = new GroupActionContent(7);
    public static final GroupActionContent PERMISSIONS = new GroupActionContent(8);
    /**
     * EMPTY_LIST has kind 9, which no case names, so it renders through the default branch.
     */
    public static final GroupActionContent EMPTY_LIST = new GroupActionContent(9);
    /**
     * Selects the label: 0 to 8 each have their own case, and 9 or any other value, negative
     * included, reaches default.
     */
    public final int kind;

    public GroupActionContent(int kind) {
this.kind=kind;
    }
    @Override
    public Object invoke(Object composerArg, Object changedArg) 
    {
        switch (kind) {
            case 0:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // A changed mask whose low two bits are 2, with a composer that allows skipping,
                // skips the group: 2, 6 and 10 skip then, while 0, 1 and 3 always render. Every
                // branch below repeats this same check.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 0, the ADD_FRIENDS instance: the literal goes through
                    // LocaleStrings.translate before display, and the other arguments are zeros,
                    // nulls and the mask 131066, the same in every branch.
                    H2_2.b(LocaleStrings.translate("Добавить друзей"),
                            null, ColorSchemeTokens.primaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
    
            case 1:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 1, GROUP_NAME, makes the same call with its own literal and the primary
                    // text color.
                    H2_2.b(LocaleStrings.translate("Название группы"),
                            null, ColorSchemeTokens.primaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
    
            case 2:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 2, GROUP_DESCRIPTION, again with the primary text color.
                    H2_2.b(LocaleStrings.translate("Описание группы"),
                            null, ColorSchemeTokens.primaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
    
            case 3:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 3, RESET_LINK, uses the primary text color like the branches before it.
                    H2_2.b(LocaleStrings.translate("Сбросить ссылку?"),
                            null, ColorSchemeTokens.primaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
    
            case 4:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 4, OLD_LINK_WARNING, is the only branch that asks ColorSchemeTokens for
                    // secondaryText, so its line is drawn in the secondary color.
                    H2_2.b(LocaleStrings.translate("Старая ссылка перестанет работать."),
                            null, ColorSchemeTokens.secondaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
    
            case 5:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 5, DISCUSSION_GROUP, with the primary text color.
                    H2_2.b(LocaleStrings.translate("Группа для обсуждения"),
                            null, ColorSchemeTokens.primaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
    
            case 6:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 6, EXCLUDE_MEMBER, with the primary text color.
                    H2_2.b(LocaleStrings.translate("Исключить из группы?"),
                            null, ColorSchemeTokens.primaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
    
            case 7:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 7, CHANNEL_LINK, with the primary text color.
                    H2_2.b(LocaleStrings.translate("Ссылка канала"),
                            null, ColorSchemeTokens.primaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
    
            case 8:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 8, PERMISSIONS, the last kind with a case of its own.
                    H2_2.b(LocaleStrings.translate("Разрешения"), null,
                            ColorSchemeTokens.primaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                            0, 131066);
                }
                return Unit.INSTANCE;
            }
    
            default:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Reached by EMPTY_LIST and by any kind outside 0 to 8, so an unknown kind
                    // shows this label instead of failing.
                    H2_2.b(LocaleStrings.translate("Чёрный список"),
                            null, ColorSchemeTokens.primaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
    }
    }
}
