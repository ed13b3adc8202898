/*
 * Holds five composable lambdas built once at class load: lambda1 wraps DialogTextLambda.aboutMe
 * and the rest wrap save and cancel slots from DialogButtonSlot.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletonsB {
    /**
     * lambda1 is assigned in its declaration, which Java runs before the static block, so all five
     * fields are set before any outside code can read them.
     */
    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(559658447, false, DialogTextLambda.aboutMe);
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;
    public static final ComposableLambdaImpl lambda4;
    public static final ComposableLambdaImpl lambda5;

    static {
        ComposableLambdaImpl composableLambda = new ComposableLambdaImpl(444073975, false, DialogButtonSlot.SAVE);
        lambda2 = composableLambda;
        ComposableLambdaImpl composableLambda2 = new ComposableLambdaImpl(-467388306, false, DialogButtonSlot.CANCEL_TEXT);
        lambda3 = composableLambda2;
        ComposableLambdaImpl composableLambda3 = new ComposableLambdaImpl(1827402638, false, DialogButtonSlot.CANCEL_ICON);
        lambda4 = composableLambda3;
        ComposableLambdaImpl composableLambda4 = new ComposableLambdaImpl(-658124297, false, DialogButtonSlot.SAVE_ICON);
        lambda5 = composableLambda4;
    }
}
