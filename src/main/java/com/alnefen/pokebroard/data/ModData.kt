/*
 * One mod parsed from JSON, plus local favorite, rating and tag fields with defaults.
 */
package com.alnefen.pokebroard.data

data class ModData (
    val content: Content,
    val id: Int,
    val jetpack_featured_media_url: String,
    val meta_box: MetaBox,
    val excerpt: Excerpt,
    val title: Title,
    var fav: Boolean = false,
    var rate: Double = 5.0,
    var tags: List<String> = listOf()
)
