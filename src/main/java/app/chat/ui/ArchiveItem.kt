package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.drawing.translate

/** The archive's row at the top of the chat list: how many chats it holds; a tap opens it (archiveShown). */
@Composable
fun ArchiveItem(archived: List<Any?>, archiveShown: MutableState<Boolean>) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().clickable { archiveShown.value = true }.padding(horizontal = 16.dp, vertical = 14.dp),
    ) {
        Icon(Icons.Filled.Archive, contentDescription = null)
        Spacer(Modifier.width(16.dp))
        Text(translate("Архив"), fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
        Text(archived.size.toString(), color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
    }
}
