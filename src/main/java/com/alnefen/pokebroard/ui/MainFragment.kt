/*
 * Lists all mods in a recycler and shows the host activity's bottom navigation bar. Five skeleton
 * rows cover the list until the view model's loading LiveData emits. A true value installs a
 * MainModAdapter built from modIds, mods and the cardColor array. A false value removes the
 * placeholder and reports a connection error.
 */
package com.alnefen.pokebroard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.mods.core.base.BaseFragment
import app.ui.binding.RecyclerBinding
import app.mod.ui2.MainModAdapter
import app.mod.ui2.SkeletonAdapter
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.alnefen.pokebroard.MainActivity
import com.alnefen.pokebroard.data.ModData
import silver.mods.houses.R

class MainFragment : BaseFragment() {

    private val binding by lazy {
        RecyclerBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        (requireActivity() as MainActivity).bottomNavigation.visibility = View.VISIBLE
        // Five placeholder rows from item_skeleton_rv stand in for the list until hide() is called
        // in the observer below.
        val skeleton = RecyclerViewSkeletonScreen.Builder(binding.recycler)
            .adapter(SkeletonAdapter(listOf(1, 2, 3)))
            .load(R.layout.item_skeleton_rv)
            .count(5)
            .show()
        viewModel().loading.observe(viewLifecycleOwner) {
            if (it) {
                skeleton.hide()
                binding.recycler.adapter =
                    MainModAdapter(viewModel().modIds,
                        viewModel().mods,
                        resources.getIntArray(R.array.cardColor).toList(),
                        this)
            } else {
                // A false emission counts as a failed load: the placeholder goes away, no adapter
                // is set, and a long toast shows error_connection.
                skeleton.hide()

                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_connection),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        return binding.root
    }

    override fun openMod(mod: ModData) {
        // requires an attached activity
        requireActivity()
        // Sends the mod's id under the key modId to the to_modFragment destination, with no
        // navigation options.
        val navController = findNavController()
        navController.navigate(
            R.id.to_modFragment,
            bundleOf("modId" to mod.id),
            null
        )
    }
}
