/*
 * Checks that the five settings switches start off, that each tap saves all five as a JSON list
 * under "settings", and that a fresh launch shows the saved states.
 */
package com.alnefen.pokebroard

import android.content.Context.MODE_PRIVATE
import android.widget.CompoundButton
import com.alnefen.pokebroard.TestApp.screen
import com.alnefen.pokebroard.TestApp.tab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import silver.mods.houses.R

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val ids = listOf(R.id.switch1, R.id.switch2, R.id.switch3, R.id.switch4, R.id.switch5)

    private fun MainActivity.switches(): List<CompoundButton> {
        tab(R.id.settingsFragment)
        return ids.map { screen().view!!.findViewById(it) }
    }

    @Test
    fun togglesAreSavedAndShownOnTheNextStart() {
        val first = TestApp.launch().get()
        val switches = first.switches()
        assertEquals(List(5) { false }, switches.map { it.isChecked })
        switches[1].performClick()
        switches[4].performClick()
        // Taps on the second and fifth switches, indexes 1 and 4, give this saved list.
        assertEquals("[false,true,false,false,true]", first.getPreferences(MODE_PRIVATE).getString("settings", ""))

        // A new activity reads the settings back from its preferences.
        val again = TestApp.launch().get().switches()
        assertEquals(listOf(false, true, false, false, true), again.map { it.isChecked })
    }
}
