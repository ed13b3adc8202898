package app.util

import D5.g_2
import M5.e_2
import X5.t0_2

import app.util.x_2

import kotlin.jvm.internal.m_2

class Reducer(arity: Int, @JvmField val kind: Int) : m_2(arity), e_2 {

	override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
		// Counts t0_2 elements; a zero count yields the element itself
		0 -> {
			// A non-Int accumulator, such as null or an earlier element, counts as 1, so the next
			// match turns it into 2.
			val knob = b as g_2
			var result = a

			if (knob is t0_2) {
				val current = result as? Int ?: 1
				result = if (current == 0) knob else current + 1
			}

			result
		}

		// Keeps the first t0_2 element found
		1 -> {
			val prev = a as t0_2?
			val knob = b as g_2

			// Once an element is held it is returned at every later step, so later matches never
			// replace it.
			prev ?: if (knob is t0_2) knob else prev
		}

		// Passes the accumulated state through unchanged
		else -> {
			val nullable = a as x_2?
			val value = b as g_2

			nullable
		}
	}

	companion object {
		@JvmField
		val COUNTER = Reducer(2, 0)

		@JvmField
		val FIRST_OF = Reducer(2, 1)

		@JvmField
		val PASS_THROUGH = Reducer(2, 2)
	}
}
