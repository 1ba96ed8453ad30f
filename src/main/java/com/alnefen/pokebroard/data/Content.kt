/*
 * Holds a mod's rendered content text as a single JSON field.
 */
package com.alnefen.pokebroard.data

data class Content(
    val rendered: String
)
