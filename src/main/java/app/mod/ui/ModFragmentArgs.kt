/*
 * Builds ModFragmentArgs from a navigation Bundle. It reads the Int under "modId" and falls back
 * to -1 when the key is absent, so a missing id is always -1.
 */
package app.mod.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ModFragmentArgs(
    val modId: Int = -1,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModFragmentArgs {
            bundle.classLoader = ModFragmentArgs::class.java.classLoader
            val __modId: Int
            if (bundle.containsKey("modId")) {
                __modId = bundle.getInt("modId")
            } else {
                __modId = -1
            }
            return ModFragmentArgs(__modId)
        }
    }
}
