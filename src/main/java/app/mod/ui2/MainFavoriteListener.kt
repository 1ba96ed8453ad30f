/*
 * Handles the favorite button in MainModAdapter rows. It reports the mod, then rebinds every row
 * so each button shows the current fav value.
 */
package app.mod.ui2

import android.view.View
import app.mod.request.ModActionListener
import com.alnefen.pokebroard.data.ModData

class MainFavoriteListener(
    private val holder: MainModAdapter.MainModViewHolder,
    private val listener: ModActionListener,
    private val mod: ModData,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener.onFavoriteClicked(mod)
        holder.adapter.notifyDataSetChanged()
    }
}
