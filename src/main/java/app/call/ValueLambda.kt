/*
 * Dispatches on kind to one of many single-argument callbacks that cast the captured value, and
 * usually the argument, to the type each branch needs. Branches return constants, format serial
 * descriptor elements, fill one-slot holders or reset refs, filter or key messages, draw a crop
 * overlay, share a link and render collections and map entries as text. Kinds 9, 10, 11 and 14
 * write into captured holders, so callers read results there.
 */
package app.call

import android.content.Context
import android.content.Intent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import app.chat.ui.AudioRecorder
import app.chat.ui.UiMessage
import app.login.LoginViewModel
import com.fenterio.app.MeowApp
import com.fenterio.app.data.remote.ApiClient
import com.fenterio.app.data.remote.MsgView
import f0.b
import f0.d
import i0.B
import i0.T
import i0.d
import i0.f0
import i6.e
import i6.f
import java.io.Closeable
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import org.webrtc.SurfaceViewRenderer
import t3.u

@Suppress("UNCHECKED_CAST")
class ValueLambda(val kind: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (kind) {
        // Ignores the argument and returns the capture; kind 7 does the same with a serializer.
        0 -> captured as SurfaceViewRenderer
        1 -> {
            val key = it as String
            (captured as ApiClient).jsonString(key)
        }
        2 -> {
            val i = it as Int
            val descriptor = captured as SerialDescriptor
            // Yields e[i], a colon and the serialName of f[i]; kind 4 gets the element descriptor
            // through getElementDescriptor instead.
            descriptor.e[i] + ": " + descriptor.f[i].serialName
        }
        3 -> Unit
        4 -> {
            val index = it as Int
            val descriptor = captured as SerialDescriptor
            descriptor.e[index] + ": " + descriptor.getElementDescriptor(index).serialName
        }
        5 -> kotlinx.serialization.json.internal.d_2.a(
            captured as JsonEncoder,
            it as JsonElement
        )
        6 -> {
            val line = it as String
            val app = (captured as MeowApp).applicationContext as MeowApp
            val services = app.graph
            // The work over the app graph and line runs on a new thread, so invoke returns at
            // once.
            thread(block = kotlinx.serialization.json.internal.E_2(services, 2, line))
            Unit
        }
        7 -> captured as KSerializer<*>
        8 -> {
            (captured as ContentDrawScope).drawContent()
            Unit
        }
        9 -> {
            val slot = it as TextLayoutResult
            (captured as Array<TextLayoutResult>)[0] = slot
            Unit
        }
        10 -> {
            val item = it as LayoutCoordinates
            (captured as Array<LayoutCoordinates>)[0] = item
            Unit
        }
        11 -> {
            (captured as Ref.BooleanRef).element = false
            Unit
        }
        12 -> A.D_2(8, captured as AudioRecorder)
        13 -> {
            val idx = it as Int
            ((captured as List<*>)[idx] as UiMessage).messageId
        }
        14 -> {
            (captured as Ref.FloatRef).element = 0f
            Unit
        }
        15 -> {
            val msg = it as MsgView
            (captured as Set<*>).contains(msg.id).not()
        }
        16 -> {
            val dp = it as DrawScope
            val bounds = captured as FloatArray
            // The four bounds scale the drawn size into l, t, r, b; with Size.d(dp.d()) = 1000,
            // Size.b(dp.d()) = 800 and bounds 0.1, 0.2, 0.9, 0.7 they are 100, 160, 900 and 560.
            val l = Size.d(dp.d()) * bounds[0]
            val t = Size.b(dp.d()) * bounds[1]
            val r = Size.d(dp.d()) * bounds[2]
            val b = Size.b(dp.d()) * bounds[3]
            val shadeColor = g0.u_2.c(g0.u_2.b, 0.55f)
            // Dim outside region
            DrawScope.f0(dp, shadeColor, 0L, l3.f_2.g(Size.d(dp.d()), t), 0f, null, 120)
            DrawScope.f0(dp, shadeColor, f4.a_2.f(0f, b), l3.f_2.g(Size.d(dp.d()), Size.b(dp.d()) - b), 0f, null, 120)
            val cropHeight = b - t
            // Top and bottom bands span the full width, so the side strips cover only t..b and no
            // area is shaded twice.
            DrawScope.f0(dp, shadeColor, f4.a_2.f(0f, t), l3.f_2.g(l, cropHeight), 0f, null, 120)
            DrawScope.f0(dp, shadeColor, f4.a_2.f(r, t), l3.f_2.g(Size.d(dp.d()) - r, cropHeight), 0f, null, 120)
            // Crop border
            val cropWidth = r - l
            DrawScope.f0(dp, g0.u_2.c, f4.a_2.f(l, t), l3.f_2.g(cropWidth, cropHeight), 0f, i0.h_2(dp.B(1.5f), 0f, 0, 0, 30), 104)
            // Rule-of-thirds grid
            for (i in 1..2) {
                val lineColor = g0.u_2.c
                // Lines sit at one and two thirds of the crop; with the example bounds x is about
                // 366.7 and 633.3, y about 293.3 and 426.7.
                val x = cropWidth * i / 3f + l
                DrawScope.T(dp, g0.u_2.c(lineColor, 0.35f), f4.a_2.f(x, t), f4.a_2.f(x, b), 0f, 0, 504)
                val y = cropHeight * i / 3f + t
                DrawScope.T(dp, g0.u_2.c(lineColor, 0.35f), f4.a_2.f(l, y), f4.a_2.f(r, y), 0f, 0, 504)
            }
            // Corner brackets
            val len = dp.B(18f)
            val th = dp.B(4f)
            for ((cx, cy) in listOf(l to t, r to t, l to b, r to b)) {
                // dx and dy point each bracket arm inward from its corner: +1 at the left and top
                // edges, -1 at the right and bottom.
                val dx = if (cx == l) 1 else -1
                val dy = if (cy == t) 1 else -1
                val bracketColor = g0.u_2.c
                DrawScope.T(dp, bracketColor, f4.a_2.f(cx, cy), f4.a_2.f(dx * len + cx, cy), th, 0, 496)
                DrawScope.T(dp, bracketColor, f4.a_2.f(cx, cy), f4.a_2.f(cx, dy * len + cy), th, 0, 496)
            }
            Unit
        }
        17 -> {
            val url = it as String
            val i = Intent(Intent.ACTION_SEND).apply {
                // text/plain with EXTRA_TEXT lets any app that accepts shared text receive the
                // url.
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, url)
            }
            (captured as Context).startActivity(Intent.createChooser(i, null))
            Unit
        }
        18 -> {
            (captured as Closeable).u = true
            Unit
        }
        19 -> {
            (captured as LoginViewModel).submitNick()
            Unit
        }
        // A marker stands in for the collection itself so that a collection containing itself does
        // not recurse endlessly; the map branch below does the same for keys and values.
        20 -> if (it === captured) "(this Collection)" else it.toString()
        else -> {
            val m = it as Map.Entry<*, *>
            buildString {
                append(if (m.key === captured) "(this Map)" else m.key.toString())
                append('=')
                append(if (m.value === captured) "(this Map)" else m.value.toString())
            }
        }
    }
}
