package app.ui2;

import V.a_2;

public abstract class ComposableSingletonsB {
    /**
     * This field initializer runs before the static block below because of textual order. It needs
     * DialogTextLambda.aboutMe, which initializes that class.
     */
    public static final a_2 lambda1 = new a_2(559658447, DialogTextLambda.aboutMe, false);
    public static final a_2 lambda2;
    public static final a_2 lambda3;
    public static final a_2 lambda4;
    public static final a_2 lambda5;

    static {
        // The remaining holders follow the same pattern, each with its own fixed key.
        a_2 composableLambda = new a_2(444073975, DialogButtonSlot.SAVE, false);
        lambda2 = composableLambda;
        a_2 composableLambda2 = new a_2(-467388306, DialogButtonSlot.CANCEL_TEXT, false);
        lambda3 = composableLambda2;
        a_2 composableLambda3 = new a_2(1827402638, DialogButtonSlot.CANCEL_ICON, false);
        lambda4 = composableLambda3;
        a_2 composableLambda4 = new a_2(-658124297, DialogButtonSlot.SAVE_ICON, false);
        lambda5 = composableLambda4;
    }
}
