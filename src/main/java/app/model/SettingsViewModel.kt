package app.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alnefen.pokebroard.data.ModData
import com.alnefen.pokebroard.data.ModsList

/**
 * Shared by the activity and its fragments: the saved favourites, settings and rating flag, and
 * the fetched mods. The other names the screens read are views of these, not copies.
 */
class SettingsViewModel : ViewModel() {
    var favorites = ArrayList<ModData>()
    var settings: MutableList<Boolean> = MutableList(5) { false }
    var rating = true

    /**
     * True once the mods are fetched, false when the fetch failed.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * The fetched mods in the server's order. Setting it marks the favourites among them and
     * tells the lists that loading is done.
     */
    var searchData = ModsList()
        set(value) {
            field = value
            value.forEach { mod -> mod.fav = favorites.any { it.id == mod.id } }
            loading.value = true
        }

    val states get() = settings
    val showRating get() = rating
    val modIds get() = searchData.map { it.id }
    val mods get() = searchData.associateBy { it.id }
    val modList get() = mods

    /**
     * Follows favorites as it changes, so a list built on it drops a removed favourite.
     */
    val favoriteIds: List<Int> = object : AbstractList<Int>() {
        override val size get() = favorites.size
        override fun get(index: Int) = favorites[index].id
    }
}
