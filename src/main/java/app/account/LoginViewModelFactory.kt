package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login.LoginViewModel
import app.network.TraceTag
import app.session.AppHolder

/** Builds the LoginViewModel from the container's login API and session. */
class LoginViewModelFactory(
    private val auth: TraceTag,
    private val session: AppHolder,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginViewModel(auth, session) as T
}
