// Stands for the shrunk name of material3's Text (TextKt.Text(String, ...)), called in its compiled form: colours and text units packed as Long, composer, changed bits and the $default mask last.
package K

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

object H2_2 {
    /**
     * Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
     * textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout,
     * style). A set bit n of [default] takes parameter n's default instead of the value passed.
     */
    @JvmStatic
    @JvmName("b")
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        val call = TextCall(
            text,
            if (given(1)) modifier ?: Modifier else Modifier,
            if (given(2)) color(color) else Color.Unspecified,
            if (given(3)) textUnit(fontSize) else androidx.compose.ui.unit.TextUnit.Unspecified,
            if (given(4)) fontStyle else null,
            if (given(5)) fontWeight else null,
            if (given(6)) fontFamily else null,
            if (given(7)) textUnit(letterSpacing) else androidx.compose.ui.unit.TextUnit.Unspecified,
            if (given(8)) textDecoration else null,
            if (given(9)) textAlign else null,
            if (given(10)) textUnit(lineHeight) else androidx.compose.ui.unit.TextUnit.Unspecified,
            if (given(11)) textOverflow(overflow) else TextOverflow.Clip,
            if (given(12)) softWrap else true,
            if (given(13)) maxLines else Int.MAX_VALUE,
            if (given(14)) minLines else 1,
            if (given(15)) onTextLayout else null,
            if (given(16)) style else null,
        )
        composable<(TextCall, Composer, Int) -> Unit>(text_).invoke(call, composer, 0)
    }

    /** The same call with the colour as a Color, for Kotlin callers that hold one. */
    @JvmStatic
    @JvmName("bColor")
    fun b(
        text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = b(
        text, modifier, color.value.toLong(), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout,
        style, composer, changed, changed1, default,
    )
}

/** The TextOverflow a packed value stands for: 1 Clip, 2 Ellipsis, 3 Visible. */
private fun textOverflow(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}

/** One Text call with every parameter resolved (null style: the current LocalTextStyle). */
private data class TextCall(
    val text: String, val modifier: Modifier, val color: Color,
    val fontSize: androidx.compose.ui.unit.TextUnit, val fontStyle: FontStyle?, val fontWeight: FontWeight?,
    val fontFamily: FontFamily?, val letterSpacing: androidx.compose.ui.unit.TextUnit,
    val textDecoration: TextDecoration?, val textAlign: TextAlign?,
    val lineHeight: androidx.compose.ui.unit.TextUnit, val overflow: TextOverflow, val softWrap: Boolean,
    val maxLines: Int, val minLines: Int, val onTextLayout: ((TextLayoutResult) -> Unit)?, val style: TextStyle?,
)

private val text_: @Composable (TextCall) -> Unit = { c ->
    Text(
        c.text, c.modifier, c.color, c.fontSize, c.fontStyle, c.fontWeight, c.fontFamily, c.letterSpacing,
        c.textDecoration, c.textAlign, c.lineHeight, c.overflow, c.softWrap, c.maxLines, c.minLines,
        c.onTextLayout, c.style ?: LocalTextStyle.current,
    )
}
