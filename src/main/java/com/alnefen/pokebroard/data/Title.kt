/*
 * Immutable value type holding one string, with generated equals, hashCode and copy.
 */
package com.alnefen.pokebroard.data

data class Title(val rendered: String)
