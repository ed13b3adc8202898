@file:JvmName("CropScreens")

package app.imagecrop

import androidx.compose.runtime.MutableState

/**
 * A constant the compiled callers read only to load this file class before they use its
 * helpers; its value means nothing.
 */
const val NONE: Int = 0

/** The Boolean a toggle's state holds (crop on, frame shown). */
fun readChecked(state: MutableState<*>): Boolean = state.value as Boolean
