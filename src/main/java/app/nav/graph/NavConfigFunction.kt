/*
 * Packs many small one-argument functions into one class, chosen by kind. They configure JSON
 * builders, navigation argument types, popUpTo options and screen transitions. Some kinds build
 * other kinds: each popUpTo kind passes the next kind as its builder block, and each transition
 * kind passes kind 13, 14 or 19 as its slide offset function. A wrong argument type for a kind
 * throws ClassCastException at the cast.
 */
package app.nav.graph

import androidx.compose.animation.SizeTransform
import androidx.navigation.NavType
import app.nav.builder
import app.nav.popUpTo
import app.nav.host.NavHostHelper
import app.ui.anim.AnimationSpecs
import app.util.NameValuePair
import com.fenterio.app.data.send.Outgoing
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.l_2
import kotlinx.serialization.json.x_2
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

class NavConfigFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> arg
        1 -> SizeTransform()
        2 -> (arg as Sequence<Any?>).iterator()
        // Null test: true only when the argument is null.
        3 -> arg == null
        // Kinds 4, 5, 6 and 8 all do the same thing: they let decoding skip JSON keys that match
        // no property.
        4 -> { (arg as JsonBuilder).ignoreUnknownKeys = true }
        5 -> { (arg as JsonBuilder).ignoreUnknownKeys = true }
        6 -> { (arg as JsonBuilder).ignoreUnknownKeys = true }
        7 -> { arg as ClassSerialDescriptorBuilder; Unit }
        8 -> { (arg as JsonBuilder).ignoreUnknownKeys = true }
        // Keeps every field of the Outgoing except body, which becomes empty.
        9 -> (arg as Outgoing).copy(body = "")
        // Formats a pair as name, tab, value, for example "a\tb".
        10 -> (arg as NameValuePair).let { "${it.name}\t${it.value}" }
        11 -> l_2.a(arg as ClassSerialDescriptorBuilder)
        12 -> x_2.a(arg as Map.Entry<*, *>)
        // Negative quarter of the input, with integer division truncating toward zero: 400 gives
        // -100, and 3 gives 0.
        13 -> -(arg as Int) / 4
        // Identity offset: returns the input unchanged.
        14 -> arg as Int
        15 -> (arg as NavArgumentBuilder).builder.let { it.type = NavType.StringType }
        // Optional long argument that can be null and defaults to 0L.
        16 -> (arg as NavArgumentBuilder).builder.let { it.type = NavType.LongType; it.defaultValue = 0L; it.nullable = true }
        17 -> (arg as NavArgumentBuilder).builder.let { it.type = NavType.StringType }
        18 -> (arg as NavArgumentBuilder).builder.let { it.type = NavType.StringType }
        19 -> -(arg as Int) / 4
        // Pops the back stack to "profile/{peer}", and kind 21 makes the pop remove that entry
        // too.
        20 -> { (arg as NavOptionsBuilder).popUpTo("profile/{peer}", NavConfigFunction(21)); Unit }
        21 -> { (arg as PopUpToBuilder).inclusive = true }
        // Slides in with the unchanged offset from kind 14 and fades in over 260 ms.
        22 -> (arg as AnimatedContentTransitionScope<NavBackStackEntry>).let { NavHostHelper.slideIn(NavConfigFunction(14)).plus(NavHostHelper.fadeIn(AnimationSpecs.ofDuration(260, 0, null, 6), 0x2)) }
        // Slides out with the negative quarter offset from kind 13 and fades out over 200 ms.
        23 -> (arg as AnimatedContentTransitionScope<NavBackStackEntry>).let { NavHostHelper.slideOut(NavConfigFunction(13)).plus(NavHostHelper.fadeOut(AnimationSpecs.ofDuration(200, 0, null, 6), 0x2)) }
        // Slides in from the negative quarter offset of kind 19 and fades in over 220 ms.
        24 -> (arg as AnimatedContentTransitionScope<NavBackStackEntry>).let { NavHostHelper.slideIn(NavConfigFunction(19)).plus(NavHostHelper.fadeIn(AnimationSpecs.ofDuration(220, 0, null, 6), 0x2)) }
        25 -> (arg as AnimatedContentTransitionScope<NavBackStackEntry>).let { NavHostHelper.slideOut(NavConfigFunction(14)).plus(NavHostHelper.fadeOut(AnimationSpecs.ofDuration(200, 0, null, 6), 0x2)) }
        26 -> { (arg as NavOptionsBuilder).popUpTo("login", NavConfigFunction(27)); Unit }
        27 -> { (arg as PopUpToBuilder).inclusive = true }
        // Kind 29 has no branch of its own, so it reaches the else branch and sets inclusive.
        28 -> { (arg as NavOptionsBuilder).popUpTo("home", NavConfigFunction(29)); Unit }
        else -> { (arg as PopUpToBuilder).inclusive = true }
    }
}
