// Stands for a shrunk merged static holder; Q is Compose's lerp(Offset, Offset, fraction) (offsets packed); u is the app's sheet row (icon and label, red when destructive) in its compiled form; z is foundation's awaitEachGesture.
package c1

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    private val eachGesture: suspend (PointerInputScope, suspend AwaitPointerEventScope.() -> Unit) -> Unit =
        { scope, block -> scope.awaitEachGesture(block) }

    /** awaitEachGesture(block) on scope, the caller's continuation passed by hand. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun z(scope: PointerInputScope, block: Any?, continuation: Any?): Any? =
        (eachGesture as (Any?, Any?, Any?) -> Any?)(scope, block, continuation)

    /** lerp(start, stop, fraction), packed as Compose packs an Offset (x's float bits high, y's low). */
    @JvmStatic
    fun Q(start: Long, stop: Long, fraction: Float): Long = lerp(unpack(start), unpack(stop), fraction).let {
        (it.x.toRawBits().toLong() shl 32) or (it.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    /**
     * One row of a bottom sheet: [icon], 16 dp, [label]; a click runs [onClick]. A destructive row
     * is drawn in the error colour. Bit 2 of [default] takes destructive's default (false).
     */
    @JvmStatic
    fun u(changed: Int, default: Int, onClick: () -> Unit, composer: Composer, label: String, icon: ImageVector, destructive: Boolean) {
        val row = SheetRow(label, icon, if (default and 4 != 0) false else destructive, onClick)
        @Suppress("UNCHECKED_CAST")
        composable<(SheetRow, Composer, Int) -> Unit>(sheetRow).invoke(row, composer, 0)
    }

    private fun unpack(packed: Long) = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

    // Also a material-icons cache: g is the one the inlined Outlined.Download builder fills.

    /** The Outlined.Download vector, once built. */
    @JvmField
    var g: ImageVector? = null
}

private data class SheetRow(val label: String, val icon: ImageVector, val destructive: Boolean, val onClick: () -> Unit)

private val sheetRow: @Composable (SheetRow) -> Unit = { r ->
    val color = if (r.destructive) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().clickable(onClick = r.onClick).padding(horizontal = 20.dp, vertical = 14.dp),
    ) {
        Icon(r.icon, contentDescription = null, tint = color)
        Spacer(Modifier.width(16.dp))
        Text(r.label, color = color)
    }
}

/** Casts a @Composable lambda to its compiled FunctionN type without the arity check `as` makes (a ComposableLambda reports arity 2 there). */
@Suppress("UNCHECKED_CAST")
private fun <T> composable(value: Any): T = value as T
