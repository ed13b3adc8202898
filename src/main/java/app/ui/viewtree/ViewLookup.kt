/*
 * Kind 0 returns a view's parent if that parent is a View. Kind 1 returns the view's tag as a
 * TagHolder. Either returns null otherwise.
 */
package app.ui.viewtree

import android.view.View
import com.fenterio.app.R

class ViewLookup(val kind: Int) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? = when (kind) {
        0 -> (view as View).parent as? View
        else -> (view as View).getTag(R.id.view_tag_context) as? TagHolder
    }
    companion object {
        val PARENT_LOOKUP = ViewLookup(0)
        val TAG_LOOKUP = ViewLookup(1)
    }
}
