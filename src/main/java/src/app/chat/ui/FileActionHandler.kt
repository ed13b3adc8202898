/*
 * Runs one of two callbacks through the single method b, chosen by the kind that the private
 * constructor records. In kind 0 the argument is an optional File. The current text is written
 * back to the view model and saved as its draft, and the picked Uri is then sent either as photos
 * or as a media file. In kind 1 the argument is a String, and checkNickname runs inside a lambda
 * that is handed to X5.z_2.u together with the CoroutineScope owner.
 */
package app.chat.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.chat.nav.StateSetter as LongState
import app.startup.AppContainer
import app.ui2.checkNickname
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * The kind value records which constructor was used: 0 for the ChatViewModel one, 1 for the CoroutineScope
 * one. Each branch casts the shared fields back to those types.
 */
class FileActionHandler private constructor(
    val kind: Int,
    val owner: Any,
    val context: Context,
    val pickedUri: Any,
    val nameState: MutableState<Any?>,
    val textState: MutableState<Any?>,
    val savedState: Any
) : M5.c_2 {
    constructor(owner: ChatViewModel, context: Context, pickedUri: Uri, nameState: MutableState<Any?>, textState: MutableState<Any?>, savedState: MutableState<Any?>) : this(
        0,
        owner, context, pickedUri, nameState, textState, savedState
    )
    /**
     * The parameter order differs from the primary constructor: the AppContainer ends up in
     * pickedUri and the String in savedState, which is why branch 1 casts those fields back.
     */
    constructor(owner: CoroutineScope, pickedUri: AppContainer, nameState: MutableState<Any?>, savedState: String, textState: MutableState<Any?>, context: Context) : this(
        1,
        owner, context, pickedUri, nameState, textState, savedState
    )
    override fun b(value: Any?): Any? {
        return when (kind) {
            0 -> {
            val file = value as File?
            nameState.value = null
            // The cast requires textState to hold a non-null String, and that same text becomes
            // both the visible input and the draft stored for vm.peerId.
            val t = textState.value as String
            val vm = owner as ChatViewModel
            vm.inputText.value = t
            vm.draftStore.save(vm.peerId, t)
            // A null file sends the Uri through sendPhotos as a one-element list; otherwise
            // sendMediaFile gets the file, and each path gets a StateSetter over savedState built
            // with 8 or 9.
            if (file == null) {
                ChatViewModel.sendPhotos(
                    vm,
                    context,
                    listOf(pickedUri as Uri),
                    onError = LongState(8, savedState as MutableState<Any?>),
                )
            } else {
                vm.sendMediaFile(
                    context, pickedUri as Uri, file, null, 720,
                    LongState(9, savedState as MutableState<Any?>)
                )
            }
            Unit
        }
            else -> {
                X5.z_2.u(
                    owner as CoroutineScope, null, null,
                    { checkNickname(pickedUri as AppContainer, value as String, nameState, savedState as String, textState, context) }, 3
                )
                Unit
            }
        }
    }
}
