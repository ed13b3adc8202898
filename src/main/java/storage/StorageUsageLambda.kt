package storage

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drawing.LocaleStrings
import app.maintenance.CacheSizeReporter
import app.ui3.ColorSchemeTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The storage card's rows ([kind] 3): the cache size in [size] (below 0: not measured yet) and
 * "Очистить кэш", which clears the cache in [scope] and measures it again. Drawn in the card's
 * ColumnScope.
 */
class StorageUsageLambda(
    @JvmField val scope: CoroutineScope,
    @JvmField val context: Context,
    @JvmField val size: MutableLongState,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        K.composable<(ColumnScope, StorageUsageLambda, Composer, Int) -> Unit>(rows_)(receiver as ColumnScope, this, composer as Composer, 0)
        return Unit
    }
}

private val rows_: @Composable ColumnScope.(StorageUsageLambda) -> Unit = { a ->
    val bytes = a.size.longValue
    Text(
        if (bytes < 0) LocaleStrings.translate("Вычисляем...") else CacheSizeReporter.formatSize(bytes),
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        color = ColorSchemeTokens.textPrimary(),
        fontSize = 16.sp,
    )
    Text(
        LocaleStrings.translate("Очистить кэш"),
        Modifier.fillMaxWidth()
            .clickable {
                a.scope.launch {
                    CacheSizeReporter.clearLocalCache(a.context)
                    a.size.longValue = CacheSizeReporter.getCacheSize(a.context)
                }
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        color = ColorSchemeTokens.dangerColor(),
        fontSize = 16.sp,
    )
}
