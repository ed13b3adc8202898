// Stands for the shrunk name of Lifecycle's ViewModelKt; j is getViewModelScope (ViewModel.viewModelScope).
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object T_2 {
    @JvmStatic
    fun j(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
