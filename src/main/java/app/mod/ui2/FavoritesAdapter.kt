/*
 * Fills favorite-mod cards in a RecyclerView. Each position takes a key from keys, looks up its
 * ModData in mods, and fills the title, picture, rating, favorite button and tags. Taps on the
 * card or on the favorite button go to the shared ModActionListener, and a favorite tap also
 * rebinds the whole list. Card colors come from colors in turn, through one counter that all binds
 * share.
 */
package app.mod.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mod.request.ModActionListener
import app.ui.binding.ItemFavRvBinding
import com.alnefen.pokebroard.data.ModData
import com.squareup.picasso.Picasso
import silver.mods.houses.R

class FavoritesAdapter(
    private val keys: List<Int>,
    private val mods: Map<Int, ModData>,
    private val colors: List<Int>,
    private val listener: ModActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This starts at the third color, so with three colors the first binds get colors[2],
     * colors[0] and colors[1]. A wrap reads colors[0], so colors must not be empty.
     */
    private var colorIndex = 2

    inner class FavoritesViewHolder(
        val binding: ItemFavRvBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Color is painted only on a holder's first bind. A recycled card keeps its first color,
         * while colorIndex still advances on every bind.
         */
        var colorPending = true
        val adapter: FavoritesAdapter get() = this@FavoritesAdapter
    }

    override fun getItemCount() = keys.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FavoritesViewHolder
        val data = mods[keys[position]]
        // A key with no entry in mods leaves the row exactly as it was last bound.
        if (data is ModData) {
            // Cycle through the card colors, wrapping back to the first one
            val normalColor = if (colorIndex < colors.size) colors[colorIndex++]
            else colors[0].also { colorIndex = 1 }

            if (viewHolder.colorPending) {
                viewHolder.binding.root.setCardBackgroundColor(normalColor)
                viewHolder.colorPending = false
            }
            viewHolder.binding.title.text = data.title.rendered

            // An empty URL is not loaded; the row's pending load and old picture are dropped.
            if (data.jetpack_featured_media_url.isNotEmpty())
                Picasso.get().load(data.jetpack_featured_media_url).into(viewHolder.binding.image, null)
            else {
                Picasso.get().cancelRequest(viewHolder.binding.image)
                viewHolder.binding.image.setImageDrawable(null)
            }

            // Shows one decimal in the default locale, so 3.14159 shows as 3.1, and some locales
            // use a decimal comma.
            viewHolder.binding.rate.text = String.format("%.1f", data.rate)

            if (data.fav)
                // On a 0 to 255 scale, favorites draw almost opaque and the others at about 55%.
                viewHolder.binding.btnFav.imageAlpha = 254
            else viewHolder.binding.btnFav.imageAlpha = 140

            // Tags show only when there are exactly three, so a, b, c gives "● a ● b ● c". Any
            // other count hides the line.
            if (data.tags.size == 3) {
                viewHolder.binding.tags.visibility = View.VISIBLE
                viewHolder.binding.tags.text =
                    "● " + data.tags[0] + " ● " + data.tags[1] + " ● " + data.tags[2]
            } else viewHolder.binding.tags.visibility = View.GONE

            // New listeners are built on each bind, so each one holds this row's current ModData.
            viewHolder.binding.btnFav.setOnClickListener(
                FavoritesFavoriteListener(viewHolder, listener, data))
            viewHolder.binding.root.setOnClickListener(FavoritesCardListener(listener, data))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FavoritesViewHolder(ItemFavRvBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_fav_rv, parent, false)))
}
