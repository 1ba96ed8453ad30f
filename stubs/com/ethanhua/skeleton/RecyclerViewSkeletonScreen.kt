// Stand-in for the Skeleton library's RecyclerViewSkeletonScreen: placeholder rows while loading.
package com.ethanhua.skeleton

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewSkeletonScreen private constructor(
    private val recyclerView: RecyclerView,
    private val actualAdapter: RecyclerView.Adapter<*>?,
    layout: Int,
    count: Int
) {
    private val skeletonAdapter = SkeletonAdapter(layout, count)

    private fun showSkeleton() {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = skeletonAdapter
    }

    fun hide() {
        recyclerView.adapter = actualAdapter
    }

    class Builder(private val recyclerView: RecyclerView) {
        private var adapter: RecyclerView.Adapter<*>? = null
        private var layout = 0
        private var count = 10

        fun adapter(adapter: RecyclerView.Adapter<*>): Builder = apply { this.adapter = adapter }

        fun load(@LayoutRes layout: Int): Builder = apply { this.layout = layout }

        fun count(n: Int): Builder = apply { this.count = n }

        fun show(): RecyclerViewSkeletonScreen =
            RecyclerViewSkeletonScreen(recyclerView, adapter, layout, count).also { it.showSkeleton() }
    }

    /**
     * Rows are inflated bare, with no shimmer animation, while the library's adapter wraps each
     * row in a shimmer layout unless shimmer is turned off.
     */
    private class SkeletonAdapter(private val layout: Int, private val count: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun getItemCount(): Int = count
    }
}
