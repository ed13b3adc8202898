// Stands for the shrunk name of Compose foundation's IndicationKt: a is LocalIndication; ProvidableCompositionLocal's provides is a (Kotlin users import androidx.compose.foundation.a).
package androidx.compose.foundation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue

object e_2 {
    /** LocalIndication. */
    @JvmField
    val a: ProvidableCompositionLocal<Indication> = LocalIndication
}

/** this provides value. */
fun <T> ProvidableCompositionLocal<T>.a(value: T): ProvidedValue<T> = provides(value)
