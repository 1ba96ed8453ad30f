/*
 * Handles a card tap by passing its one captured mod to onModClicked. FavoritesAdapter sets it on
 * each card's root view.
 */
package app.mod.ui2

import android.view.View
import app.mod.request.ModActionListener
import com.alnefen.pokebroard.data.ModData

class FavoritesCardListener(
    private val listener: ModActionListener,
    private val mod: ModData,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener.onModClicked(mod)
    }
}
