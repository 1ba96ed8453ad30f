/*
 * Sets a progress bar through fixed values, then leaves at once for mainFragment, all within one
 * onCreateView call.
 */
package com.alnefen.pokebroard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.binding.ProgressBinding
import silver.mods.houses.R

class SplashFragment : Fragment() {

    private val binding by lazy {
        ProgressBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding.progressBar.progress = 17
        // requires an attached context
        requireContext()
        binding.progressBar.progress = 34
        binding.progressBar.progress = 46
        requireContext()
        binding.progressBar.progress = 100

        requireActivity()
        val navController = findNavController()
        // The inclusive pop removes the splash entry itself, so pressing back from mainFragment
        // does not return here.
        navController.popBackStack(R.id.splashFragment, true)
        navController.navigate(R.id.mainFragment, null, null)

        return binding.root
    }
}
