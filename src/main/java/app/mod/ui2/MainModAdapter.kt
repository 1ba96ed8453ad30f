/*
 * Fills main-list mod cards. Each position takes a key from keys and looks up its ModData in mods.
 * Title, picture, rating, favorite state and tags go into the card. The card, the favorite button
 * and the download button each report to the shared ModActionListener. Card colors come from
 * colors in turn, through one counter that all binds share.
 */
package app.mod.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mod.request.ModActionListener
import app.ui.binding.ItemMainRvBinding
import com.alnefen.pokebroard.data.ModData
import com.squareup.picasso.Picasso
import silver.mods.houses.R
import unnamed.ModClickListener

class MainModAdapter(
    private val keys: List<Int>,
    private val mods: Map<Int, ModData>,
    private val colors: List<Int>,
    private val listener: ModActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This starts at the first color, so with three colors the binds get colors[0], [1], [2], [0]
     * and so on. A wrap reads colors[0], so colors must not be empty.
     */
    private var colorIndex = 0

    inner class MainModViewHolder(
        val binding: ItemMainRvBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Color is set only on a holder's first bind, so a recycled card keeps that color even
         * though colorIndex advances on every bind.
         */
        var colorPending = true
        val adapter: MainModAdapter get() = this@MainModAdapter
    }

    override fun getItemCount() = keys.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MainModViewHolder
        val data = mods[keys[position]]
        // A key missing from mods leaves the row's old content and listeners in place.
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

            // Shows one decimal in the default locale, so 3.14159 shows as 3.1.
            viewHolder.binding.rate.text = String.format("%.1f", data.rate)

            if (data.fav)
                // This sets the alpha of the whole button view rather than only its image: 1 for
                // favorites, 0.6 otherwise.
                viewHolder.binding.btnFav.alpha = 1f
            else viewHolder.binding.btnFav.alpha = 0.6f

            // Tags show only when there are exactly three, joined with "●" marks. Any other count
            // hides the tags view.
            if (data.tags.size == 3) {
                viewHolder.binding.tags.visibility = View.VISIBLE
                viewHolder.binding.tags.text =
                    "● " + data.tags[0] + " ● " + data.tags[1] + " ● " + data.tags[2]
            } else viewHolder.binding.tags.visibility = View.GONE

            viewHolder.binding.btnFav.setOnClickListener(MainFavoriteListener(viewHolder, listener, data))
            // The card and the download button share one listener class, told apart by the first
            // argument, 0 or 1.
            viewHolder.binding.root.setOnClickListener(ModClickListener(0, listener, data))
            viewHolder.binding.btnDownload.setOnClickListener(ModClickListener(1, listener, data))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MainModViewHolder(ItemMainRvBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_main_rv, parent, false)))

}
