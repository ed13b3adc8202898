package devices

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.maintenance.sessionCard
import com.fenterio.app.data.remote.SessionView

/** Session rows called in compiled form (composer and changed bits last): sessionCard of DevicesScreen. */
object SessionRows {
    @JvmStatic
    fun sessionRow(session: SessionView, onClick: (() -> Unit)?, composer: Composer, changed: Int) {
        uncheckedCast<(SessionView, (() -> Unit)?, Composer, Int) -> Unit>(row).invoke(session, onClick, composer, changed)
    }
}

private val row: @Composable (SessionView, (() -> Unit)?) -> Unit = { session, onClick -> sessionCard(session, onClick) }

/** Casts a @Composable lambda to its compiled FunctionN type, without the arity check `as` makes. */
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any): T = value as T
