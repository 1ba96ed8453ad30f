/*
 * Lists favorite mods in a recycler and shows the host activity's bottom navigation bar. A
 * skeleton placeholder covers the list until the loading LiveData from viewModel() emits. A true
 * value installs a FavoritesAdapter built from favoriteIds, mods and the cardColor array. A false
 * value only removes the placeholder.
 */
package com.alnefen.pokebroard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.mods.core.base.BaseFragment
import app.ui.binding.ListBinding
import app.mod.ui2.FavoritesAdapter
import app.mod.ui2.SkeletonAdapter
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.alnefen.pokebroard.MainActivity
import com.alnefen.pokebroard.data.ModData
import silver.mods.houses.R

class FavFragment : BaseFragment() {

    private val binding by lazy { ListBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        (requireActivity() as MainActivity).bottomNavigation.visibility = View.VISIBLE

        val skeleton = RecyclerViewSkeletonScreen.Builder(binding.recycler)
            .adapter(SkeletonAdapter(listOf(1, 2, 3)))
            .load(R.layout.item_skeleton_rv)
            .count(1)
            .show()
        // Observed with viewLifecycleOwner, so the callback stops when this view is destroyed even
        // if the fragment instance lives on.
        viewModel().loading.observe(viewLifecycleOwner) {
            if (it) {
                skeleton.hide()
                binding.recycler.adapter =
                    FavoritesAdapter(viewModel().favoriteIds,
                        viewModel().mods,
                        resources.getIntArray(R.array.cardColor).toList(),
                        this)
            } else {
                skeleton.hide()
            }
        }
        return binding.root
    }

    override fun openMod(mod: ModData) {
        // requires an attached activity
        requireActivity()
        // Passes the mod's id under the key modId to the to_modFragment destination, with no
        // navigation options.
        val navController = findNavController()
        navController.navigate(
            R.id.to_modFragment,
            bundleOf("modId" to mod.id),
            null
        )
    }
}
