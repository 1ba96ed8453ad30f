/*
 * Shows one picture per entry in urls, and Picasso loads each into its row's image.
 */
package app.mod.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardImageBinding as ItemGalleryVpBinding
import com.squareup.picasso.Picasso
import silver.mods.houses.R

class GalleryAdapter(
    private val urls: List<String>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class GalleryViewHolder(
        val binding: ItemGalleryVpBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * The page count follows urls, including any empty entries.
     */
    override fun getItemCount() = urls.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GalleryViewHolder
        val url = urls[position]
        // An empty URL starts no load and leaves the image untouched, so a recycled row keeps the
        // picture it last showed.
        if (url.isNotEmpty()) Picasso.get().load(url).into(holder.binding.image, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GalleryViewHolder(ItemGalleryVpBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_gallery_vp, parent, false)))
}
