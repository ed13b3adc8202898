// Stands for the shrunk name of androidx.activity.ComponentActivity, with its shrunk registerForActivityResult.
package c

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

open class m_2 : ComponentActivity() {
    /** registerForActivityResult(contract, callback). */
    fun <I, O> k(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> =
        registerForActivityResult(contract, callback)
}
