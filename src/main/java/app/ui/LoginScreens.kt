/*
 * Draws the login flow in Compose, picking one screen per view model state. ProfileContentLauncher
 * collects the state flow and animates between screens, keyed by the state's class, so a new state
 * of the same class updates in place instead of animating. The nick screen writes each edit
 * straight into viewModel.mutableState, and submit and cancel go back through view model methods.
 * The success and denied screens each own two Animatables. A launched effect drives them before
 * handing on through onLaunch or onBack, and Mark draws the outcome's icon from those same values.
 */
package app.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.graphicsLayer
import app.chat.ui.IconDrawer
import app.login.DismissAfterDelay
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drawing.LocaleStrings
import app.login.ActionButton
import app.login.ChangeNickButton
import app.login.Denied
import app.login.EnterNickState
import app.login.LoginViewModel
import app.call.ValueLambda
import app.chat.nav.DestinationContent
import app.login.RevealAfterDelay
import app.login.ShowCodeState
import app.login.SuccessState
import app.ui3.ColorSchemeTokens

/**
 * The login flow: shows the screen of the view model's current state, and calls onLaunch once
 * the login has succeeded.
 */
@Composable
internal fun ProfileContentLauncher(viewModel: LoginViewModel, onLaunch: () -> Unit) {
    // collectAsState returns one State object that stays the same across emissions, so the
    // remember below builds content once per viewModel and onLaunch, not once per new state.
    val state = viewModel.state.collectAsState()
    // The first commit's content (DestinationContent's login kind) draws the state's screen.
    val content = remember(viewModel, onLaunch, state) { DestinationContent(viewModel, onLaunch, state, 3) }
    // Called from a lambda: its compiled class lacks the erased invoke AnimatedContent would call.
    AnimatedContent(state.value, contentKey = { it::class }, label = "login") { content(this, it) }
}

/** Nick input with its error and the submit button. */
@Composable
internal fun EnterNickScreen(state: EnterNickState, viewModel: LoginViewModel) {
    LoginColumn {
        Title(LocaleStrings.translate("Вход"))
        Caption(LocaleStrings.translate("Введите ник, чтобы войти"))
        // Each keystroke replaces the whole state through copy, so error and loading carry over
        // unchanged until the view model sets them.
        OutlinedTextField(
            value = state.nick,
            onValueChange = { viewModel.mutableState.value = state.copy(nick = it) },
            label = { Text(LocaleStrings.translate("Ник")) },
            singleLine = true,
            isError = state.error != null,
            supportingText = state.error?.let { { Text(it) } },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = ValueLambda(19, viewModel) as KeyboardActionScope.() -> Unit),
            modifier = Modifier.fillMaxWidth(),
        )
        // Disabled while state.loading is true, so a second tap cannot call submitNick while a
        // submission is still running.
        Button(
            onClick = viewModel::submitNick,
            enabled = !state.loading,
            colors = ButtonDefaults.buttonColors(contentColor = ColorSchemeTokens.buttonContentColor()),
            modifier = Modifier.fillMaxWidth().height(48.dp),
        ) {
            with(ActionButton(state.loading, LocaleStrings.translate("Продолжить"))) { invoke() }
        }
    }
}

/** The code to approve on another device, its countdown, and the way back to the nick. */
@Composable
internal fun ShowCodeScreen(state: ShowCodeState, viewModel: LoginViewModel) {
    LoginColumn {
        Title(LocaleStrings.translate("Код для входа"))
        Caption(LocaleStrings.format("Подтвердите вход %s на другом устройстве", state.nick))
        Text(state.code, fontSize = 40.sp, fontWeight = FontWeight.Bold, letterSpacing = 6.sp, color = MaterialTheme.colorScheme.onBackground)
        // Once expired is set, the countdown text is replaced rather than showing 0:00.
        Caption(
            if (state.expired) {
                LocaleStrings.translate("Код истёк")
            } else {
                // The %02d pads the seconds, so for example secondsLeft 125 gives 125 / 60 = 2 and
                // 125 % 60 = 5, shown as "2:05".
                LocaleStrings.format("Код действует ещё %d:%02d", state.secondsLeft / 60, state.secondsLeft % 60)
            },
        )
        TextButton(onClick = viewModel::cancelSubmission) {
            with(ChangeNickButton) { invoke() }
        }
    }
}

/** Greets the user with an animated tick, then hands on to the app. */
@Composable
internal fun SuccessScreen(state: SuccessState, onLaunch: () -> Unit) {
    // Both values start at 0, so the title and nick stay invisible until RevealAfterDelay raises
    // them. Reading .value in alpha recomposes on every animation frame.
    val title = remember { Animatable(0f) }
    val name = remember { Animatable(0f) }
    // Keyed on state, so a new SuccessState cancels the running reveal and starts it again.
    LaunchedEffect(state) { RevealAfterDelay(title, name, onLaunch)() }
    LoginColumn {
        Mark(title, name, 1)
        Box(Modifier.alpha(title.value)) { Title(LocaleStrings.translate("Добро пожаловать")) }
        Box(Modifier.alpha(name.value)) { Caption(state.nick) }
    }
}

/** The login was rejected on another device: a red cross, then back to the nick. */
@Composable
internal fun DeniedScreen(onBack: () -> Unit) {
    val progress = remember { Animatable(0f) }
    val pulse = remember { Animatable(0f) }
    // Keyed on Unit, so the dismissal runs once each time this screen enters composition.
    LaunchedEffect(Unit) { DismissAfterDelay(progress, pulse, onBack)() }
    LoginColumn {
        Mark(progress, pulse, 2)
        Title(LocaleStrings.translate("Вход отклонён"))
        Caption(LocaleStrings.translate("Вход был отклонён на другом устройстве"))
        TextButton(onClick = onBack) {
            Text(LocaleStrings.translate("Назад"), color = ColorSchemeTokens.textButtonColor())
        }
    }
}

/** The outcome's animated mark: IconDrawer's tick (kind 1) or red cross (2), in its layer (kind 0). */
@Composable
private fun Mark(progress: Animatable<Float, AnimationVector1D>, pulse: Animatable<Float, AnimationVector1D>, kind: Int) {
    // Remembered with no key, so it keeps the Animatables it was first built with. drawer, below,
    // is rebuilt whenever kind changes.
    val layer = remember { IconDrawer(progress, pulse, 0) }
    val drawer = remember(kind) { IconDrawer(progress, pulse, kind) }
    // The icon is drawn on a fixed 96 dp canvas.
    Canvas(Modifier.size(96.dp).graphicsLayer { layer.b(this) }) { drawer.b(this) }
}

@Composable
private fun LoginColumn(content: @Composable () -> Unit) {
    // spacedBy with CenterVertically puts a 16 dp gap between children and centres the whole group
    // vertically.
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
        // The spacer plus its 16 dp gap adds 40 dp below the content, which lifts the centred
        // group about 20 dp above the middle.
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
private fun Title(text: String) {
    Text(text, fontSize = 26.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onBackground)
}

@Composable
private fun Caption(text: String) {
    // Captions use onBackground at 70% alpha, so they read as secondary to Title.
    Text(text, fontSize = 15.sp, color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f))
}
