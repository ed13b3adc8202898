// Stands for Play services' OnSuccessListener, made from a Kotlin function.
package listener

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListener(private val block: (Any?) -> Any?) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        block(result)
    }
}
