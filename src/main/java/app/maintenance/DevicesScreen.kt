/*
 * Builds settings sub-screens in Jetpack Compose: a font-size slider, a cache size readout with
 * clear and optimise actions, and a list of login sessions with dialogs to end one session or all
 * others. Every screen passes its body to topBarWithBack, which draws a back-button header over a
 * scrolling column; captionText and SettingsCard style the sections inside it. State lives in
 * remembered Compose state objects. Suspend work runs either in LaunchedEffect(Unit), which runs
 * once each time a screen enters composition, or in coroutines started from rememberCoroutineScope
 * by button handlers. On the devices screen, each successful server action is followed by a fresh
 * fetch and re-sort of the session list.
 */
package app.maintenance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenterio.app.data.remote.SessionView
import kotlinx.coroutines.launch
import app.maintenance.CacheSizeReporter
import app.drawing.LastSeenFormatter
import app.drawing.LocaleStrings
import app.settings.AppearanceState
import app.startup.AppContainer
import app.ui3.AppColors

const val NONE = 0

/**
 * Set once, when this file's facade class is first initialised on the JVM, so it holds the moment
 * code here was first used rather than process start.
 */
internal val launchTimeMillis = System.currentTimeMillis()

/**
 * Drags update only the local fontScale state. The stored setting is written once per gesture,
 * when the drag ends, so a drag from 14 to 18 produces a single write of 18 instead of one write
 * per intermediate value.
 */
@Composable
internal fun appearanceScreen(
    container: AppContainer,
    onBack: () -> Unit,
) {
    // Tied to this composition, so a save still in flight is cancelled if the screen leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Until the settings flow emits, the defaults from AppearanceState() are shown, so the slider
    // can briefly sit at the default scale before jumping to the stored one.
    val settings by container.settings.flow.collectAsState(AppearanceState())
    // Local copy of the font scale, reset whenever the stored value changes
    val fontScale = remember(settings.fontScale) { mutableFloatStateOf(settings.fontScale) }

    topBarWithBack(LocaleStrings.translate("Оформление"), onBack) {
        SettingsCard {
            captionText(LocaleStrings.translate("Размер текста"))
            // The value range is 12 to 22; the slider clamps the reported values into that range.
            Slider(
                value = fontScale.floatValue,
                onValueChange = { scale ->
                    fontScale.floatValue = scale
                },
                onValueChangeFinished = {
                    scope.launch { container.settings.updateChatFontScaleNow(fontScale.floatValue) }
                },
                valueRange = 12f..22f,
                modifier = Modifier.padding(horizontal = 20.dp),
            )
        }
    }
}

/**
 * The 16dp side padding is applied before clip, so the inset lies outside the rounded shape.
 * Clipping before background gives the surface colour rounded 14dp corners.
 */
@Composable
internal fun SettingsCard(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(AppColors.surface()),
    ) { content() }
}

// --- Data & Memory ---

@Composable
internal fun dataAndMemoryScreen(onBack: () -> Unit) {
    // Shows the cache size, read once on entry, and offers two actions that share one progress
    // flag. While either action runs, both buttons are disabled, and each action re-reads the size
    // when it finishes.
    val scope = rememberCoroutineScope()
    val context = androidx.compose.ui.platform.LocalContext.current
    // -1 marks a size that has not been computed yet; any negative value shows the calculating
    // caption, while 0 is formatted as a real size.
    val cacheR = remember { mutableLongStateOf(-1L) }

    // The Unit key runs this only once per entry into composition; if the screen leaves before it
    // finishes, the coroutine is cancelled and the value stays -1.
    LaunchedEffect(Unit) {
        val size = CacheSizeReporter.getCacheSize(context)
        cacheR.longValue = size
    }

    topBarWithBack(LocaleStrings.translate("Данные и память"), onBack) {
        // Remembered inside the content lambda, so it survives recompositions of the body but
        // resets each time the screen is re-entered.
        val progress = remember { mutableStateOf(false) }
        captionText(LocaleStrings.translate("Кэш"))
        Column(
            modifier =
                Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                text =
                    if (cacheR.longValue < 0) LocaleStrings.translate("Вычисляем...")
                    else CacheSizeReporter.formatSize(cacheR.longValue),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = AppColors.onSurfaceVariant(),
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Start,
            )
            Spacer(Modifier.height(10.dp))
            Row {
                // The prior flag value is captured before it is set to true, and the finally block
                // puts it back whether clearing succeeds or throws. An exception is not caught
                // here; only the flag is restored.
                Button(
                    onClick = {
                        val wasIn = progress.value
                        progress.value = true
                        scope.launch {
                            try {
                                CacheSizeReporter.clearLocalCache(context)
                                // The size is re-read after clearing, so the caption shows what
                                // actually remains rather than assuming zero.
                                cacheR.longValue = CacheSizeReporter.getCacheSize(context)
                            } finally {
                                progress.value = wasIn
                            }
                        }
                    },
                    enabled = !progress.value,
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = AppColors.surfaceVariant(),
                            contentColor = AppColors.onSurface(),
                        ),
                    modifier = Modifier.padding(end = 4.dp),
                ) {
                    Text(
                        LocaleStrings.translate("Очистить кэш"),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // Same flag pattern as the clear button, but runs optimizeCache before re-reading
                // the size.
                Button(
                    onClick = {
                        val wasIn = progress.value
                        progress.value = true
                        scope.launch {
                            try {
                                CacheSizeReporter.optimizeCache(context)
                                cacheR.longValue = CacheSizeReporter.getCacheSize(context)
                            } finally {
                                progress.value = wasIn
                            }
                        }
                    },
                    enabled = !progress.value,
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = AppColors.surfaceVariant(),
                            contentColor = AppColors.onSurface(),
                        ),
                ) {
                    Text(
                        LocaleStrings.translate("Оптимизировать"),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

// --- Devices ---

@Composable
internal fun sessionCard(
    view: SessionView,
    onClick: (() -> Unit)?,
) {
    // Renders one session row. A session counts as a computer if device equals "PC" ignoring case,
    // or if os or app contains "Windows". For example, device "pc" gets the computer icon on a
    // tinted background, while device "Pixel" with os "Android" gets the phone icon on
    // surfaceVariant.
    val isComputer =
        view.device.equals("PC", ignoreCase = true) ||
            view.os.contains("Windows", ignoreCase = true) ||
            view.app.contains("Windows", ignoreCase = true)
    // With a null onClick, no clickable modifier is added, so the copy shown inside the dialog has
    // no ripple and does not respond to taps.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .then(
                    if (onClick != null) Modifier.clickable(onClick = onClick)
                    else Modifier
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        if (isComputer) AppColors.primary().copy(alpha = 0.2f)
                        else AppColors.surfaceVariant(),
                    ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = if (isComputer) Icons.Filled.Computer else Icons.Filled.PhoneAndroid,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = AppColors.primary(),
            )
        }
        Spacer(Modifier.width(14.dp))
        // weight(1f) gives the text column whatever width remains after the 40dp icon box and the
        // 14dp spacer.
        Column(modifier = Modifier.weight(1f)) {
            // An empty device name is replaced by a translated fallback label, so the first line
            // is never blank.
            Text(
                text =
                    view.device.ifEmpty {
                        LocaleStrings.translate("Неизвестное устройство")
                    },
                color = AppColors.onSurface(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
            // The app line is left out entirely when app is empty, rather than leaving a blank
            // gap.
            if (view.app.isNotEmpty()) {
                Text(
                    text = view.app,
                    color = AppColors.onSurface(),
                    fontSize = 13.sp,
                    maxLines = 1,
                )
            }
            // The current session shows a translated online label. Other sessions show lastUsed
            // formatted by LastSeenFormatter with asOnline = false.
            val status =
                if (view.current) LocaleStrings.translate("в сети")
                else LastSeenFormatter.formatLastSeen(view.lastUsed, asOnline = false)
            // Empty parts are filtered out before joining, so os "" with status "x" gives "x", and
            // both present gives "os, status" with no stray comma. The line uses primary colour
            // only for the current session.
            Text(
                text = listOf(view.os, status).filter { it.isNotEmpty() }.joinToString(", "),
                color = if (view.current) AppColors.primary() else AppColors.onSurfaceVariant(),
                fontSize = 13.sp,
                maxLines = 1,
            )
        }
    }
}

@Composable
internal fun devicesScreen(
    container: AppContainer,
    onBack: () -> Unit,
) {
    // Shows the caller's login sessions with three states held in devs: null while loading or
    // after a failed load, an empty list, or the grouped rows. A non-null selected opens the
    // dialog for ending one session, and a true terminateAll opens the dialog for ending all other
    // sessions.
    val scope = rememberCoroutineScope()
    // null is kept distinct from an empty list so that "not loaded yet" and "no sessions" render
    // differently.
    val devs =
        remember { mutableStateOf<List<SessionView>?>(null) }
    // Read only in the devs == null branch, where it swaps the spinner for a failure message.
    val loadFailed =
        remember { mutableStateOf(false) }
    val selected =
        remember { mutableStateOf<SessionView?>(null) }
    val terminateAll = remember { mutableStateOf(false) }

    // sortedByDescending on a Boolean puts current == true first because true > false. The sort is
    // stable, so server order is kept within each group: [A false, B true, C false] becomes [B, A,
    // C].
    LaunchedEffect(Unit) {
        try {
            val all = container.authApi.getSessions().sessions
            devs.value = all.sortedByDescending { it.current }
        } catch (_: Exception) {
            loadFailed.value = true
        }
    }

    topBarWithBack(LocaleStrings.translate("Устройства"), onBack) {
        val list = devs.value
        when {
            // The spinner shows while the load is pending; once loadFailed is set, the failure
            // text replaces it in the same 120dp box.
            list == null -> Box(
                Modifier.fillMaxWidth().height(120.dp),
                contentAlignment = Alignment.Center,
            ) {
                if (!loadFailed.value) {
                    CircularProgressIndicator(
                        color = AppColors.primary(),
                        strokeWidth = 2.dp,
                        modifier = Modifier.size(24.dp),
                    )
                } else {
                    Text(LocaleStrings.translate("Не удалось загрузить"))
                }
            }

            list.isEmpty() -> Text(
                LocaleStrings.translate("Нет активных устройств"),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                color = AppColors.onSurfaceVariant(),
                style = MaterialTheme.typography.bodySmall,
            )

            else -> {
                // Index 0 is the caption for the current device and index 1 the caption for the
                // other sessions, matching the group value computed below.
                val sect =
                    listOf(
                        LocaleStrings.translate("Это устройство"),
                        LocaleStrings.translate("Активные сессии"),
                    )
                list.forEachIndexed { i, v ->
                    val group = if (v.current) 0 else 1
                    // A header is emitted for the first row and whenever the group differs from
                    // the previous row's group. For [B current, A, C], headers go before B and A
                    // but not before C. The i == 0 check short-circuits, so list[-1] is never
                    // read. Because current sessions are sorted first, this yields at most two
                    // headers.
                    if (i == 0 || group != (if (list[i - 1].current) 0 else 1)) {
                        captionText(sect[group])
                    }
                    // The trailing lambda is the onClick, so tapping a row stores it in selected
                    // and opens the single-session dialog.
                    sessionCard(v) { selected.value = v }
                    // Dividers go between rows but not after the last one, including the boundary
                    // just before the second header.
                    if (i < list.lastIndex) {
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = AppColors.onSurfaceMuted(),
                        )
                    }
                }
            }
        }

        // This link is rendered in every state, including while loading and when the list is
        // empty.
        Spacer(Modifier.height(4.dp))
        Text(
            LocaleStrings.translate("Завершить все сессии"),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable { terminateAll.value = true }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            color = Color(0xFFE53935),
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    // Copying to a local val lets the dialog lambdas keep a non-null session after selected is
    // cleared. The confirm handler clears selected first and then still uses value.id.
    val value = selected.value
    if (value != null) {
        // Confirming closes the dialog immediately, then ends the session and refetches and
        // re-sorts the list. On failure, loadFailed is set, and that flag only changes what is
        // displayed while devs is null.
        AlertDialog(
            onDismissRequest = { selected.value = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        selected.value = null
                        scope.launch {
                            try {
                                container.authApi.terminateSession(value.id)
                                devs.value =
                                    container.authApi.getSessions().sessions.sortedByDescending { it.current }
                            } catch (_: Exception) {
                                loadFailed.value = true
                            }
                        }
                    },
                ) {
                    Text(LocaleStrings.translate("Завершить сессию"), color = Color(0xFFE53935))
                }
            },
            dismissButton = {
                TextButton(onClick = { selected.value = null }) {
                    Text(LocaleStrings.translate("Отмена"))
                }
            },
            title = { Text(LocaleStrings.translate("Устройство")) },
            text = { sessionCard(value, onClick = null) },
            containerColor = AppColors.surface(),
        )
    }

    // Ends every session except the current one, then refetches with the same sort. Errors follow
    // the same path as the single-session dialog.
    if (terminateAll.value) {
        AlertDialog(
            onDismissRequest = { terminateAll.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        terminateAll.value = false
                        scope.launch {
                            try {
                                container.authApi.terminateOtherSessions()
                                devs.value =
                                    container.authApi.getSessions().sessions.sortedByDescending { it.current }
                            } catch (_: Exception) {
                                loadFailed.value = true
                            }
                        }
                    },
                ) {
                    Text(LocaleStrings.translate("Завершить"), color = Color(0xFFE53935))
                }
            },
            dismissButton = {
                TextButton(onClick = { terminateAll.value = false }) {
                    Text(LocaleStrings.translate("Отмена"))
                }
            },
            title = { Text(LocaleStrings.translate("Завершить все сессии?")) },
            text = { Text(LocaleStrings.translate("Завершить все сессии, кроме текущей?")) },
            containerColor = AppColors.surface(),
        )
    }
}

/**
 * A muted label with 32dp side insets, 6dp of top padding and no bottom padding; it sits tighter
 * than captionText.
 */
@Composable
internal fun sectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 32.dp, top = 6.dp, end = 32.dp),
        color = AppColors.onSurfaceMuted(),
        fontSize = 13.sp,
    )
}

/**
 * Gives every screen a full-height layout: a fixed header row with a circular back button and
 * title, and below it a column that takes the rest of the height and scrolls. The content lambda's
 * children stack vertically in that column, followed by a 24dp spacer so the last item can scroll
 * clear of the bottom edge.
 */
@Composable
internal fun topBarWithBack(
    title: String,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.background()),
    ) {
        // background comes before statusBarsPadding, so the surface colour also fills the
        // status-bar inset above the row.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(AppColors.surface())
                    .statusBarsPadding()
                    .padding(horizontal = 4.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clipping to CircleShape before clickable keeps the ripple inside the 44dp circle.
            Box(
                modifier =
                    Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onBack),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = LocaleStrings.translate("Назад"),
                    tint = AppColors.onSurface(),
                )
            }
            Spacer(Modifier.width(8.dp))
            Text(
                title,
                color = AppColors.onSurface(),
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        // verticalScroll needs a bounded height; weight(1f) supplies it by giving the body exactly
        // the space left below the header.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
        ) {
            content()
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * A section label in primary colour and semibold weight, with 32dp start padding, 18dp above and
 * 6dp below, to separate groups within a screen.
 */
@Composable
internal fun captionText(text: String) {
    Text(
        text = text,
        modifier =
            Modifier.padding(start = 32.dp, top = 18.dp, bottom = 6.dp),
        color = AppColors.primary(),
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * Both the row tap and the Switch call onCheckedChange: the row passes !checked and the Switch
 * passes its new value. The switch only shows the checked value the caller supplies, so the caller
 * must store the new value for the toggle to stick.
 */
@Composable
internal fun toggleRow(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { onCheckedChange(!checked) }
                .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text,
            modifier = Modifier.weight(1f),
            color = AppColors.onSurface(),
            fontSize = 16.sp,
        )
        // The unchecked border is made transparent, so in the off state only the track and thumb
        // colours are visible.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors =
                SwitchDefaults.colors(
                    checkedTrackColor = AppColors.primary(),
                    checkedThumbColor = AppColors.onPrimary(),
                    uncheckedThumbColor = AppColors.onSurfaceVariant(),
                    uncheckedTrackColor = AppColors.surfaceVariant(),
                    uncheckedBorderColor = Color.Transparent,
                ),
        )
    }
}
