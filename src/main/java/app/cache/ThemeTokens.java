/*
 * Holds 32 shared composable lambdas built once when the class is first initialized. Each comes
 * from composableLambdaInstance with a fixed integer key, a false tracked flag, and a content
 * block. That block is either a getter result from ActionButtonContent.Companion or one of the
 * GroupActionContent singletons. Other code reads these static fields, as FavoritesButtonContent
 * does with ThemeToken31, instead of building the lambdas itself.
 */
package app.cache;

/**
 * Declared abstract with only static members, so it is never instantiated and serves only as a
 * holder for the fields below.
 */
public abstract class ThemeTokens {
  /**
   * Every field is final and assigned exactly once in the static block; the numbering follows that
   * block's order, not the content each one wraps.
   */
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken01;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken02;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken03;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken04;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken05;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken06;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken07;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken08;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken09;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken10;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken11;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken12;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken13;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken14;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken15;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken16;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken17;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken18;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken19;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken20;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken21;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken22;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken23;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken24;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken25;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken26;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken27;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken28;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken29;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken30;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken31;
  public static final androidx.compose.runtime.internal.ComposableLambda ThemeToken32;

  static {
    // Reading any one field runs this whole block, so all 32 lambdas are created together on first
    // access, and each ActionButtonContent.Companion getter is called once, here.
    ThemeToken01 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2026585869, false, ActionButtonContent.Companion.getAnimatedIcon());
    ThemeToken02 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(470143090, false, ActionButtonContent.Companion.getDeleteText());
    ThemeToken03 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-384396368, false, ActionButtonContent.Companion.getCancelPrimaryText2());
    ThemeToken04 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1857310088, false, ActionButtonContent.Companion.getSaveText());
    ThemeToken05 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2092829046, false, ActionButtonContent.Companion.getCancelText());

    // Reading GroupActionContent.PERMISSIONS initializes GroupActionContent first if needed, so
    // its singletons exist before being wrapped; this one renders kind 8.
    ThemeToken06 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(546032015, false, GroupActionContent.PERMISSIONS);


    ThemeToken07 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1838994033, false, ActionButtonContent.Companion.getCloseText());
    // EMPTY_LIST has kind 9 and renders through GroupActionContent's default branch.
    ThemeToken08 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(126183608, false, GroupActionContent.EMPTY_LIST);
    ThemeToken09 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(29090448, false, ActionButtonContent.Companion.getDoneText());
    // Wraps ADD_FRIENDS, kind 0; like the other singleton entries, it shares its instance with any
    // code that reads the constant directly.
    ThemeToken10 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1683719977, false, GroupActionContent.ADD_FRIENDS);
    ThemeToken11 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1780813137, false, ActionButtonContent.Companion.getSaveText2());
    ThemeToken12 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1113431247, false, ActionButtonContent.Companion.getCancelText2());
    // Wraps GROUP_NAME, kind 1, drawn in the primary text color.
    ThemeToken13 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(801343734, false, GroupActionContent.GROUP_NAME);
    ThemeToken14 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(704250574, false, ActionButtonContent.Companion.getSaveText3());
    ThemeToken15 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1371632464, false, ActionButtonContent.Companion.getCancelText4());
    // Wraps GROUP_DESCRIPTION, kind 2.
    ThemeToken16 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1008559851, false, GroupActionContent.GROUP_DESCRIPTION);
    ThemeToken17 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1105653011, false, ActionButtonContent.Companion.getResetText());
    ThemeToken18 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-438271121, false, ActionButtonContent.Companion.getCancelPrimaryText());
    // Wraps RESET_LINK, kind 3; the next field wraps OLD_LINK_WARNING, kind 4, the only label
    // drawn in the secondary text color.
    ThemeToken19 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1476503860, false, GroupActionContent.RESET_LINK);
    ThemeToken20 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-337288843, false, GroupActionContent.OLD_LINK_WARNING);
    ThemeToken21 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(646249483, false, ActionButtonContent.Companion.getUnlinkText());
    ThemeToken22 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2046792590, false, ActionButtonContent.Companion.getCancelText3());
    ThemeToken23 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(906317254, false, ActionButtonContent.Companion.getCancelText5());
    ThemeToken24 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(236889005, false, ActionButtonContent.Companion.getDoneText2());
    // Wraps DISCUSSION_GROUP, kind 5.
    ThemeToken25 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2143303310, false, GroupActionContent.DISCUSSION_GROUP);
    ThemeToken26 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1339760495, false, ActionButtonContent.Companion.getExcludeText());
    ThemeToken27 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2100667343, false, ActionButtonContent.Companion.getCancelPrimaryText3());
    // Wraps EXCLUDE_MEMBER, kind 6.
    ThemeToken28 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1799909226, false, GroupActionContent.EXCLUDE_MEMBER);
    ThemeToken29 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1951754098, false, ActionButtonContent.Companion.getSaveText4());
    ThemeToken30 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1744839429, false, ActionButtonContent.Companion.getCancelText7());
    // This is the field FavoritesButtonContent passes to K.m0_2.d in its kind 0 branch.
    ThemeToken31 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-659104502, false, ActionButtonContent.Companion.getCancelText6());
    // Wraps CHANNEL_LINK, kind 7, the last field the block assigns.
    ThemeToken32 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-818091057, false, GroupActionContent.CHANNEL_LINK);
  }
}
