/*
 * Checks the mod cards and tabs of MainActivity under Robolectric against the local mods server: a
 * card's rating, tag line and dimmed favourite icon; that a favourite is saved to preferences,
 * restored on the next launch and listed on its tab; that a rebound row clears its old image; that
 * the current tab is disabled; and that a failed fetch shows the connection error.
 */
package com.alnefen.pokebroard

import android.content.Context.MODE_PRIVATE
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import app.mod.ui2.FavoritesAdapter
import app.mod.ui2.MainModAdapter
import com.alnefen.pokebroard.TestApp.card
import com.alnefen.pokebroard.TestApp.loadedList
import com.alnefen.pokebroard.TestApp.screen
import com.alnefen.pokebroard.TestApp.tab
import com.alnefen.pokebroard.ui.FavFragment
import com.alnefen.pokebroard.ui.MainFragment
import com.alnefen.pokebroard.ui.mod.ModFragment
import modsserver.ModsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
        // A mod not in the favourites shows its heart at 0.6 alpha; a favourite shows at full
        // alpha, as the next test checks.
        assertEquals(0.6f, modern.findViewById<View>(R.id.btn_fav).alpha)
        // Castle has two tags: no tags row
        assertEquals(View.GONE, activity.card(1).findViewById<View>(R.id.tags).visibility)
    }

    @Test
    fun favouriteIsSavedRestoredAndListedOnItsTab() {
        val first = TestApp.launch().get()
        // The tap goes through BaseFragment.onFavoriteClicked, which saves the favourites as JSON
        // under "favorites", so the saved text holds this mod's id.
        first.card(0).findViewById<View>(R.id.btn_fav).performClick()
        assertEquals(1f, first.card(0).findViewById<View>(R.id.btn_fav).alpha)
        assertTrue(first.getPreferences(MODE_PRIVATE).getString("favorites", "")!!.contains("\"id\":101"))

        // A second launch reads the saved favourites back, so the same card starts already marked.
        val activity = TestApp.launch().get()
        assertEquals(1f, activity.card(0).findViewById<View>(R.id.btn_fav).alpha)
        activity.tab(R.id.favFragment)
        // The tab being shown is disabled in the bottom menu.
        assertFalse(activity.bottomNavigation.menu.findItem(R.id.favFragment).isEnabled)
        val favList = activity.screen().view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        TestApp.waitFor("favourite card") { favList.childCount == 1 }
        assertEquals("Modern House", favList.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())

        favList.getChildAt(0).performClick()
        TestApp.waitFor("mod screen") { activity.screen() is ModFragment && activity.screen().view != null }
        // The mod screen hides the bottom navigation; going back up to the favourites shows it
        // again.
        assertEquals(View.GONE, activity.bottomNavigation.visibility)
        activity.findNavController(R.id.fragment).navigateUp()
        TestApp.waitFor("favourites again") { activity.screen() is FavFragment && activity.screen().view != null }
        assertEquals(View.VISIBLE, activity.bottomNavigation.visibility)
    }

    /** A row rebound to a mod without an image drops the picture of the mod it showed before. */
    @Test
    fun reboundRowWithoutImageShowsNoPicture() {
        val activity = TestApp.launch().get()
        activity.loadedList()
        val withImage = activity.viewModel.searchData[0]
        // Two keys for the same mod, the second with no image URL, so one holder can be bound to
        // each in turn.
        val mods = mapOf(1 to withImage, 2 to withImage.copy(jetpack_featured_media_url = ""))
        val fragment = activity.screen() as MainFragment
        // Both list adapters get the same check.
        for (adapter in listOf(
            MainModAdapter(listOf(1, 2), mods, listOf(Color.WHITE), fragment),
            FavoritesAdapter(listOf(1, 2), mods, listOf(Color.WHITE), fragment))) {
            val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
            val image = holder.itemView.findViewById<ImageView>(R.id.image)
            adapter.onBindViewHolder(holder, 0)
            // The first bind must have loaded a picture, or the null check after the rebind would
            // prove nothing.
            TestApp.waitFor("the image") { image.drawable != null }
            adapter.onBindViewHolder(holder, 1)
            // Rebinding to the mod without an image must clear the drawable rather than keep the
            // old one.
            assertNull(image.drawable)
        }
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
        // Stopping the shared server makes the start-up fetch fail; finally restarts it on the
        // same port so the tests after this one still reach it.
        TestApp.server!!.stop(0)
        try {
            val activity = TestApp.launch().get()
            TestApp.waitFor("the error toast") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_connection) }
        } finally {
            TestApp.server = ModsServer.start(8089)
        }
    }
}
