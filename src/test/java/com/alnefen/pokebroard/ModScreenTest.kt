/*
 * Checks the mod detail screen reached by navigation: a card or its download button opens it with
 * the mod's title, a gallery whose pager and tabs move together, the full description and a file
 * count; a missing or unknown mod ID shows an error toast; and gallery URLs without a scheme get
 * https.
 */
package com.alnefen.pokebroard

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.alnefen.pokebroard.TestApp.card
import com.alnefen.pokebroard.TestApp.screen
import com.alnefen.pokebroard.data.Content
import com.alnefen.pokebroard.data.Excerpt
import com.alnefen.pokebroard.data.MetaBox
import com.alnefen.pokebroard.data.ModData
import com.alnefen.pokebroard.data.ModsList
import com.alnefen.pokebroard.data.Title
import com.alnefen.pokebroard.ui.mod.ModFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import silver.mods.houses.R

@RunWith(RobolectricTestRunner::class)
class ModScreenTest {
    private fun MainActivity.modScreen(): View {
        // Waits until the nav host's current fragment is the mod screen and its view exists.
        TestApp.waitFor("mod screen") { screen() is ModFragment && screen().view != null }
        return screen().view!!
    }

    private fun MainActivity.open(args: android.os.Bundle?): View {
        findNavController(R.id.fragment).navigate(R.id.to_modFragment, args)
        return modScreen()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun cardOpensItsModWithGalleryTitleDescriptionAndFiles() {
        val activity = TestApp.launch().get()
        activity.card(1).performClick()
        val screen = activity.modScreen()
        assertEquals("Castle", screen.text(R.id.title))
        val gallery = screen.findViewById<ViewPager2>(R.id.gallery_vp)
        val tabs = screen.findViewById<TabLayout>(R.id.gallery_tabs)
        // Castle has two gallery pages; moving the pager to the second must select the second tab.
        assertEquals(2, gallery.adapter!!.itemCount)
        gallery.currentItem = 1
        assertEquals(1, tabs.selectedTabPosition)
        val description = screen.text(R.id.description)
        // The description must be the full text, not an excerpt cut with an ellipsis or a
        // read-more link.
        assertEquals(false, description.contains("…") || description.contains("Read more"))
        assertEquals(activity.getString(R.string.files_to_download, 2), screen.text(R.id.download_text))
    }

    @Test
    fun downloadButtonOnACardOpensItsModToo() {
        val activity = TestApp.launch().get()
        activity.card(0).findViewById<View>(R.id.btn_download).performClick()
        assertEquals("Modern House", activity.modScreen().text(R.id.title))
    }

    @Test
    fun missingOrUnknownModIdShowsError() {
        val activity = TestApp.launch().get()
        val error = activity.getString(R.string.error_open_mod)
        // Null arguments and an ID absent from the model both end in the same error toast; the
        // reset lets the second check see only its own toast.
        activity.open(null)
        assertEquals(error, ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        activity.open(bundleOf("modId" to 999))
        assertEquals(error, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun galleryUrlWithoutSchemeGetsHttps() {
        val activity = TestApp.launch().get()
        val html = "<img src=\"www.example.com/a.png\"><img src=\"http://localhost:8089/images/b.png\">"
        // Replaces the fetched mods with one whose HTML holds two images, the first URL without a
        // scheme.
        activity.viewModel.searchData = ModsList().apply {
            add(ModData(Content(html), 7, "", MetaBox(listOf()), Excerpt("x"), Title("Seven"), tags = listOf()))
        }
        val adapter = activity.open(bundleOf("modId" to 7)).findViewById<ViewPager2>(R.id.gallery_vp).adapter!!
        // Reads the adapter's private urls field by reflection; expected is the scheme-less URL
        // gaining https, the other kept, in the HTML's order.
        val urls = adapter.javaClass.getDeclaredField("urls").apply { isAccessible = true }.get(adapter)
        assertEquals(listOf("https://www.example.com/a.png", "http://localhost:8089/images/b.png"), urls)
    }
}
