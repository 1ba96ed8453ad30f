/*
 * Handles the favorite button by reporting the mod to onFavoriteClicked. Then the holder's adapter
 * rebinds every row, so each button's alpha shows the current fav value.
 */
package app.mod.ui2

import android.view.View
import app.mod.request.ModActionListener
import com.alnefen.pokebroard.data.ModData

class FavoritesFavoriteListener(
    private val holder: FavoritesAdapter.FavoritesViewHolder,
    private val listener: ModActionListener,
    private val mod: ModData,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener.onFavoriteClicked(mod)
        holder.adapter.notifyDataSetChanged()
    }
}
