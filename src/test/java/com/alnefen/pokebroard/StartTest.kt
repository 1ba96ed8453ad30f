/*
 * Launches the app, waits for the list and its first card's image, prints the visible texts and
 * writes a PNG of the whole window to target/screen.png, then checks that the three card titles
 * arrive in the server's order.
 */
package com.alnefen.pokebroard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import com.alnefen.pokebroard.TestApp.loadedList
import com.alnefen.pokebroard.TestApp.cardTitles
import com.alnefen.pokebroard.TestApp.texts
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import silver.mods.houses.R

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** The README's start: prints what the list shows and saves a screenshot of it. */
    @Test
    fun startShowsTheServersModsInOrder() {
        val activity = TestApp.launch().get()
        val list = activity.loadedList()
        TestApp.waitFor("the first image") { list.getChildAt(0).findViewById<ImageView>(R.id.image).drawable != null }
        println("Screen shows: " + activity.window.decorView.texts())
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, drawn with full ARGB colour.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument of 100 has no effect.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val titles = activity.cardTitles()
        println("Mods on the list: $titles")
        assertEquals(listOf("Modern House", "Castle", "Treehouse"), titles)
    }
}
