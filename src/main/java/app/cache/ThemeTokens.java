package app.cache;

/**
 * Holds shared V.a_2 values, each built from one content instance of this package. Every field is
 * assigned once in the static block below and never reassigned.
 */
public abstract class ThemeTokens {
  public static final V.a_2 ThemeToken01;
  public static final V.a_2 ThemeToken02;
  public static final V.a_2 ThemeToken03;
  public static final V.a_2 ThemeToken04;
  public static final V.a_2 ThemeToken05;
  public static final V.a_2 ThemeToken06;
  public static final V.a_2 ThemeToken07;
  public static final V.a_2 ThemeToken08;
  public static final V.a_2 ThemeToken09;
  public static final V.a_2 ThemeToken10;
  public static final V.a_2 ThemeToken11;
  public static final V.a_2 ThemeToken12;
  public static final V.a_2 ThemeToken13;
  public static final V.a_2 ThemeToken14;
  public static final V.a_2 ThemeToken15;
  public static final V.a_2 ThemeToken16;
  public static final V.a_2 ThemeToken17;
  public static final V.a_2 ThemeToken18;
  public static final V.a_2 ThemeToken19;
  public static final V.a_2 ThemeToken20;
  public static final V.a_2 ThemeToken21;
  public static final V.a_2 ThemeToken22;
  public static final V.a_2 ThemeToken23;
  public static final V.a_2 ThemeToken24;
  public static final V.a_2 ThemeToken25;
  public static final V.a_2 ThemeToken26;
  public static final V.a_2 ThemeToken27;
  public static final V.a_2 ThemeToken28;
  public static final V.a_2 ThemeToken29;
  public static final V.a_2 ThemeToken30;
  public static final V.a_2 ThemeToken31;
  public static final V.a_2 ThemeToken32;

  static {
    // Running this block makes ActionButtonContent and GroupActionContent initialize first. Their
    // own static setup must not read fields of this class, or it would see them still null. Keep
    // each int paired with its content instance and the false flag when reordering.
    ThemeToken01 = new V.a_2(2026585869, ActionButtonContent.TOKEN_01, false);
    ThemeToken02 = new V.a_2(470143090, ActionButtonContent.TOKEN_02, false);
    ThemeToken03 = new V.a_2(-384396368, ActionButtonContent.TOKEN_03, false);
    ThemeToken04 = new V.a_2(1857310088, ActionButtonContent.TOKEN_04, false);
    ThemeToken05 = new V.a_2(-2092829046, ActionButtonContent.TOKEN_05, false);

    // Field numbers do not follow the GroupActionContent kinds. PERMISSIONS (kind 8) is in
    // ThemeToken06, EMPTY_LIST in ThemeToken08 and ADD_FRIENDS in ThemeToken10.
    ThemeToken06 = new V.a_2(546032015, GroupActionContent.PERMISSIONS, false);


    ThemeToken07 = new V.a_2(1838994033, ActionButtonContent.TOKEN_07, false);
    ThemeToken08 = new V.a_2(126183608, GroupActionContent.EMPTY_LIST, false);
    ThemeToken09 = new V.a_2(29090448, ActionButtonContent.TOKEN_09, false);
    ThemeToken10 = new V.a_2(-1683719977, GroupActionContent.ADD_FRIENDS, false);
    ThemeToken11 = new V.a_2(-1780813137, ActionButtonContent.TOKEN_11, false);
    ThemeToken12 = new V.a_2(-1113431247, ActionButtonContent.TOKEN_12, false);
    ThemeToken13 = new V.a_2(801343734, GroupActionContent.GROUP_NAME, false);
    ThemeToken14 = new V.a_2(704250574, ActionButtonContent.TOKEN_14, false);
    ThemeToken15 = new V.a_2(1371632464, ActionButtonContent.TOKEN_15, false);
    ThemeToken16 = new V.a_2(-1008559851, GroupActionContent.GROUP_DESCRIPTION, false);
    ThemeToken17 = new V.a_2(-1105653011, ActionButtonContent.TOKEN_17, false);
    ThemeToken18 = new V.a_2(-438271121, ActionButtonContent.TOKEN_18, false);
    ThemeToken19 = new V.a_2(1476503860, GroupActionContent.RESET_LINK, false);
    ThemeToken20 = new V.a_2(-337288843, GroupActionContent.OLD_LINK_WARNING, false);
    ThemeToken21 = new V.a_2(646249483, ActionButtonContent.TOKEN_21, false);
    ThemeToken22 = new V.a_2(2046792590, ActionButtonContent.TOKEN_22, false);
    ThemeToken23 = new V.a_2(906317254, ActionButtonContent.TOKEN_23, false);
    ThemeToken24 = new V.a_2(236889005, ActionButtonContent.TOKEN_24, false);
    ThemeToken25 = new V.a_2(-2143303310, GroupActionContent.DISCUSSION_GROUP, false);
    ThemeToken26 = new V.a_2(-1339760495, ActionButtonContent.TOKEN_26, false);
    ThemeToken27 = new V.a_2(2100667343, ActionButtonContent.TOKEN_27, false);
    ThemeToken28 = new V.a_2(1799909226, GroupActionContent.EXCLUDE_MEMBER, false);
    ThemeToken29 = new V.a_2(1951754098, ActionButtonContent.TOKEN_29, false);
    ThemeToken30 = new V.a_2(-1744839429, ActionButtonContent.TOKEN_30, false);
    ThemeToken31 = new V.a_2(-659104502, ActionButtonContent.TOKEN_31, false);
    ThemeToken32 = new V.a_2(-818091057, GroupActionContent.CHANNEL_LINK, false);
  }
}
