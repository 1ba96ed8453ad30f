package app.mods.core.base

import android.content.Context.MODE_PRIVATE
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import app.mod.request.ModActionListener
import app.mod.ui.BaseModFragment
import app.model.SettingsViewModel
import com.alnefen.pokebroard.data.ModData
import com.google.gson.Gson

/**
 * The screens that show mods: they share the activity's SettingsViewModel and take the taps of
 * their cards.
 */
abstract class BaseFragment : BaseModFragment(), ModActionListener {
    private val viewModel: SettingsViewModel by activityViewModels()

    fun viewModel() = viewModel

    open fun openMod(mod: ModData) {}

    override fun onModClicked(mod: ModData) = openMod(mod)

    /**
     * Flips the mod's flag, adds or removes it in the favourites and saves them under
     * "favorites", as MainActivity reads them back.
     */
    override fun onFavoriteClicked(mod: ModData) {
        val favorites = viewModel.favorites
        mod.fav = !mod.fav
        favorites.removeAll { it.id == mod.id }
        if (mod.fav) favorites.add(mod)
        requireActivity().getPreferences(MODE_PRIVATE)?.edit {
            putString("favorites", Gson().toJson(favorites))
        }
    }
}
