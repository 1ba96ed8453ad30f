/*
 * Callbacks that the mod row click handlers report to.
 */
package app.mod.request

import com.alnefen.pokebroard.data.ModData

interface ModActionListener {
    fun onModClicked(mod: ModData)
    fun onFavoriteClicked(mod: ModData)
}
