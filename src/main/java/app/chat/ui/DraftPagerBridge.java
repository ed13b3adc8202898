package app.chat.ui;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * DraftPagerContent as the plain Function4 (pager scope, page, composer, changed) that a
 * remembered composable lambda calls: the Kotlin class implements its composable function type
 * without the erased invoke(Object, Object, Object, Object), so this hands on to its typed invoke.
 */
public final class DraftPagerBridge implements Function4<Object, Object, Object, Object, Object> {
    private final DraftPagerContent content;

    public DraftPagerBridge(DraftPagerContent content) {
        this.content = content;
    }

    @Override
    public Object invoke(Object pager, Object page, Object composer, Object changed) {
        content.invoke((PagerScope) pager, ((Number) page).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
