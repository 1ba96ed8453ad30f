package com.alnefen.pokebroard

import android.content.Context.MODE_PRIVATE
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.alnefen.pokebroard.TestApp.card
import com.alnefen.pokebroard.TestApp.loadedList
import com.alnefen.pokebroard.TestApp.screen
import com.alnefen.pokebroard.TestApp.tab
import com.alnefen.pokebroard.ui.FavFragment
import com.alnefen.pokebroard.ui.mod.ModFragment
import modsserver.ModsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import silver.mods.houses.R

@RunWith(RobolectricTestRunner::class)
class ListTest {
    @Test
    fun cardShowsRateTagsAndDimmedFavourite() {
        val activity = TestApp.launch().get()
        val modern = activity.card(0)
        assertEquals("4.3", modern.findViewById<TextView>(R.id.rate).text.toString())
        assertEquals("● house ● modern ● building", modern.findViewById<TextView>(R.id.tags).text.toString())
        assertEquals(0.6f, modern.findViewById<View>(R.id.btn_fav).alpha)
        // Castle has two tags: no tags row
        assertEquals(View.GONE, activity.card(1).findViewById<View>(R.id.tags).visibility)
    }

    @Test
    fun favouriteIsSavedRestoredAndListedOnItsTab() {
        val first = TestApp.launch().get()
        first.card(0).findViewById<View>(R.id.btn_fav).performClick()
        assertEquals(1f, first.card(0).findViewById<View>(R.id.btn_fav).alpha)
        assertTrue(first.getPreferences(MODE_PRIVATE).getString("favorites", "")!!.contains("\"id\":101"))

        val activity = TestApp.launch().get()
        assertEquals(1f, activity.card(0).findViewById<View>(R.id.btn_fav).alpha)
        activity.tab(R.id.favFragment)
        assertFalse(activity.bottomNavigation.menu.findItem(R.id.favFragment).isEnabled)
        val favList = activity.screen().view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        TestApp.waitFor("favourite card") { favList.childCount == 1 }
        assertEquals("Modern House", favList.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())

        favList.getChildAt(0).performClick()
        TestApp.waitFor("mod screen") { activity.screen() is ModFragment && activity.screen().view != null }
        assertEquals(View.GONE, activity.bottomNavigation.visibility)
        activity.findNavController(R.id.fragment).navigateUp()
        TestApp.waitFor("favourites again") { activity.screen() is FavFragment && activity.screen().view != null }
        assertEquals(View.VISIBLE, activity.bottomNavigation.visibility)
    }

    @Test
    fun tabsNavigateAndDisableTheCurrentOne() {
        val activity = TestApp.launch().get()
        activity.loadedList()
        val menu = activity.bottomNavigation.menu
        assertFalse(menu.findItem(R.id.mainFragment).isEnabled)
        activity.tab(R.id.settingsFragment)
        assertFalse(menu.findItem(R.id.settingsFragment).isEnabled)
        assertTrue(menu.findItem(R.id.mainFragment).isEnabled)
        activity.tab(R.id.mainFragment)
        assertFalse(menu.findItem(R.id.mainFragment).isEnabled)
    }

    @Test
    fun failedFetchShowsConnectionError() {
        TestApp.server!!.stop(0)
        try {
            val activity = TestApp.launch().get()
            TestApp.waitFor("the error toast") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_connection) }
        } finally {
            TestApp.server = ModsServer.start(8089)
        }
    }
}
