// Stands for the shrunk name of androidx.activity's merged ActivityResultContracts; kind 1 is RequestPermission.
package c2

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

@Suppress("FunctionName")
fun a_2(kind: Int): ActivityResultContract<String, Boolean> = when (kind) {
    1 -> ActivityResultContracts.RequestPermission()
    else -> throw IllegalArgumentException("kind $kind")
}
