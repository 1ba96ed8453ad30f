/*
 * Gives a list of ModData a concrete class for the Gson request.
 */
package com.alnefen.pokebroard.data

import java.util.ArrayList

class ModsList: ArrayList<ModData>()
