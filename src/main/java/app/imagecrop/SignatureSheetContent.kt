/*
 * Lays out a full-screen editor sheet as a column: a top row of caller-supplied controls, an image
 * area that takes the leftover height, an optional extra section, and a bottom action row. The
 * caller owns all state. A null or non-null signatureText chooses between a caption field with a
 * round send button and a single done button. isSigned turns either send control into a spinner
 * and makes it ignore clicks.
 */
package app.imagecrop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drawing.LocaleStrings
import theme.accentColor as Accent
import theme.onAccentColor as OnAccent

/**
 * Экран редактирования: верхняя панель, область изображения, дополнительная панель
 * и нижняя строка с кнопкой закрытия, полем подписи (если оно есть) и кнопкой отправки.
 */
@Composable
fun SignatureSheetContent(
    imageContent: @Composable BoxScope.() -> Unit,
    columnContent: @Composable () -> Unit,
    topContent: @Composable () -> Unit,
    onCancel: () -> Unit,
    signatureText: String?,
    isSigned: Boolean,
    onSend: () -> Unit,
    onTextChange: (String) -> Unit,
) {
    // The sheet fills its parent and paints overlayColor behind every section.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(overlayColor)
    ) {
        // statusBarsPadding keeps the top controls below the status bar. SpaceEvenly spreads
        // whatever items topContent emits across the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 8.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            topContent()
        }
        // weight(1f) gives the image box only the height left after the top row, columnContent and
        // the bottom row are measured, so a large image never squeezes those sections.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(14.dp),
            contentAlignment = Alignment.Center
        ) {
            imageContent()
        }
        // columnContent sits directly between the image and the action row and gets no padding
        // here.
        columnContent()
        // navigationBarsPadding and imePadding keep the action row above the navigation bar and,
        // when it is shown, the on-screen keyboard, so the caption field stays visible while
        // typing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .imePadding()
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The close button calls onCancel on every tap, even while isSigned is true.
            Box(
                modifier = Modifier
                    .size(46.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.12f))
                    .clickable { onCancel() },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = LocaleStrings.translate("Отмена"),
                    tint = Color.White
                )
            }
            // A non-null signatureText, even an empty one, selects the caption layout. Null
            // selects the flat done button.
            if (signatureText != null) {
                // Поле подписи
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 10.dp)
                        .heightIn(min = 46.dp)
                        .clip(RoundedCornerShape(23.dp))
                        .background(Color.White.copy(alpha = 0.12f))
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The hint and the field share one Box, so the field is drawn over the hint,
                    // and the hint disappears with the first character.
                    if (signatureText.isEmpty()) {
                        Text(
                            text = LocaleStrings.translate("Добавить подпись…"),
                            color = Color.White.copy(alpha = 0.55f),
                            fontSize = 16.sp
                        )
                    }
                    // The field is controlled: it shows signatureText and forwards each edit to
                    // onTextChange, so the text only changes when the caller passes the new value
                    // back in.
                    BasicTextField(
                        value = signatureText,
                        onValueChange = { onTextChange(it) },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
                        maxLines = 5,
                        cursorBrush = SolidColor(Accent)
                    )
                }
                // Clicks are ignored while isSigned is true, so this button cannot start a second
                // send while one is already under way.
                Box(
                    modifier = Modifier
                        .size(46.dp)
                        .clip(CircleShape)
                        .background(Accent)
                        .clickable { if (!isSigned) onSend() },
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner replaces the send icon for as long as isSigned stays true.
                    if (isSigned) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = OnAccent,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.Send,
                            contentDescription = LocaleStrings.translate("Отправить"),
                            tint = OnAccent
                        )
                    }
                }
            } else {
                // Плоская кнопка
                Spacer(Modifier.weight(1f))
                // With no caption field, the Spacer pushes this pill-shaped button to the trailing
                // edge. Like the round send button, it ignores clicks while isSigned is true.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(23.dp))
                        .background(Accent)
                        .clickable { if (!isSigned) onSend() }
                        .padding(horizontal = 26.dp, vertical = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // This Box sizes itself to its content, so the button's width changes when the
                    // label is swapped for the 20 dp spinner.
                    if (isSigned) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = OnAccent,
                            strokeWidth = 2.dp
                        )
                    } else {
                        // This label goes through LocaleStrings.translate, as do both icon content
                        // descriptions.
                        Text(
                            text = LocaleStrings.translate("Готово"),
                            color = OnAccent,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }
}
