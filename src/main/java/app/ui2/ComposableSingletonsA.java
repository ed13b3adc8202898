package app.ui2;

import V.a_2;

/**
 * Holders are built once at class initialization. Each wraps a shared slot or text instance under
 * its own fixed int key.
 */
public abstract class ComposableSingletonsA {
    public static final a_2 lambda1;
    public static final a_2 lambda2;
    public static final a_2 lambda3;
    public static final a_2 lambda4;
    public static final a_2 lambda5;
    public static final a_2 lambda6;

    static {
        a_2 composableLambda = new a_2(1400203249, DialogButtonSlot.DELETE, false);
        lambda1 = composableLambda;
        a_2 composableLambda2 = new a_2(-963638413, DialogButtonSlot.CANCEL, false);
        lambda2 = composableLambda2;
        // Reading DialogTextLambda.deleteFriend here initializes that class first if needed.
        a_2 composableLambda3 = new a_2(-2129661768, DialogTextLambda.deleteFriend, false);
        lambda3 = composableLambda3;
        a_2 composableLambda4 = new a_2(-1668518256, DialogButtonSlot.BLOCK, false);
        lambda4 = composableLambda4;
        a_2 composableLambda5 = new a_2(262607378, DialogButtonSlot.CANCEL_OUTLINED, false);
        lambda5 = composableLambda5;
        a_2 composableLambda6 = new a_2(62146840, DialogTextLambda.cannotWrite, false);
        lambda6 = composableLambda6;
    }
}
