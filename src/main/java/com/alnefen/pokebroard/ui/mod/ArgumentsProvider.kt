/*
 * Supplies the fragment's arguments bundle on demand and throws IllegalStateException when it is
 * null.
 */
package com.alnefen.pokebroard.ui.mod

import android.os.Bundle

import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
