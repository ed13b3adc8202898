// Stands for the shrunk name of a merged no-op ActivityResultCallback; kind 4 ignores the result.
package g

import androidx.activity.result.ActivityResultCallback

class a_2(private val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) = Unit
}
