/*
 * Returns the host activity's ViewModelStore, so view models kept there outlive the fragment.
 */
package com.alnefen.pokebroard.ui.mod

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
