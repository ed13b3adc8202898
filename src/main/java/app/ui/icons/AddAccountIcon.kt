package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.ui.graphics.vector.ImageVector

/** The account list's "Добавить аккаунт" icon. */
val AddAccountIcon: ImageVector get() = Icons.Filled.PersonAdd
