/*
 * Shows one inflated item_skeleton_rv row per entry in keys. Only the number of keys is used, and
 * no data is bound.
 */
package app.mod.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardBinding as ItemSkeletonRvBinding
import silver.mods.houses.R

class SkeletonAdapter(
    private val keys: List<Int>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class SkeletonViewHolder(binding: ItemSkeletonRvBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = keys.size

    /**
     * The cast only checks the holder type. Rows keep their inflated layout unchanged, with
     * nothing set on them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SkeletonViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SkeletonViewHolder(ItemSkeletonRvBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_skeleton_rv, parent, false)))
}
