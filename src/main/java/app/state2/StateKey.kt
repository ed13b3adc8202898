/*
 * Serves as a key pairing a value with an ImageLoader: two keys match when their values match and
 * their configs are equal. B3.i_2 values get a field-by-field comparison and a matching hash, and
 * owner plays no part in either.
 */
package app.state2

import coil.ImageLoader
import java.util.Arrays

class StateKey(val value: Any?, val owner: StateOwner, val config: ImageLoader) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateKey) return false
        val left = value
        val right = other.value
        // For B3.i_2, some fields compare with == and others by identity, so otherwise equal
        // values holding distinct instances in identity-compared fields are unequal.
        val sameValue = when {
            left === right -> true
            left is B3.i_2 && right is B3.i_2 ->
                left.a == right.a && left.b == right.b && left.d == right.d && left.e === right.e &&
                    left.g == right.g && left.i == right.i && left.k === right.k && left.l === right.l &&
                    left.m === right.m && left.n === right.n && left.o === right.o && left.p === right.p &&
                    left.q === right.q && left.w == right.w && left.x === right.x && left.f === right.f &&
                    left.y == right.y
            else -> left == right
        }
        return sameValue && config == other.config
    }

    override fun hashCode(): Int {
        val model = value
        val valueHash = when {
            model is B3.i_2 -> {
                var result = model.a.hashCode() * 31
                // Multiplying by 961 (31 × 31) is two rounds of the usual 31 multiplier.
                result = (model.b.hashCode() + result) * 961
                // A null d adds 0.
                result = (result + (model.d?.hashCode() ?: 0)) * 961
                result = (model.e.hashCode() + result) * 961
                // g always contributes a hash of 1
                result = ((1 + result) * 31 + Arrays.hashCode(model.i.k)) * 31
                result = (result + model.k.hashCode()) * 31
                result = (result + model.l.hashCode()) * 31
                result = (result + model.m.hashCode()) * 31
                result = (result + model.n.hashCode()) * 31
                result = (model.o.hashCode() + result) * 31
                result = (model.p.hashCode() + result) * 31
                result = (model.q.hashCode() + result) * 31
                result = (model.w.hashCode() + result) * 31
                result = (model.x.hashCode() + result) * 31
                result = (model.f.hashCode() + result) * 31
                // y contributes through the hash of its k property, not y's own hashCode.
                model.y.k.hashCode() + result
            }
            // Other values use their own hashCode; a null value hashes to 0.
            model != null -> model.hashCode()
            else -> 0
        }
        // Example: a null value with a config hash of 7 gives 0 * 31 + 7 = 7.
        return valueHash * 31 + config.hashCode()
    }

}
