/*
 * Checks the rating dialog shown on opening a mod: five stars open the store page and stop the
 * asking across launches, later asks again on the next mod, a low rating thanks with a toast and
 * opens nothing, cancelling stops the asking for this run only, and without a store app the web
 * page opens instead.
 */
package com.alnefen.pokebroard

import android.content.Context.MODE_PRIVATE
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alnefen.pokebroard.TestApp.card
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import silver.mods.houses.R

@RunWith(RobolectricTestRunner::class)
class RatingTest {
    private val app get() = getApplication()

    /**
     * The showing dialog, if any, of the first fragment of that class; null when none is attached.
     */
    private fun MainActivity.dialog() =
        (supportFragmentManager.fragments.firstOrNull { it is h.a.a.a } as DialogFragment?)?.dialog as AlertDialog?

    /** Taps card [i] (going back to the list first if a mod is open); returns the rating dialog, if any. */
    private fun MainActivity.openMod(i: Int = 0): AlertDialog? {
        // An open mod screen hides the bottom bar, so going back first returns to the list where
        // the cards are.
        if (bottomNavigation.visibility == View.GONE) onBackPressedDispatcher.onBackPressed()
        card(i).performClick()
        TestApp.waitFor("the mod") { bottomNavigation.visibility == View.GONE }
        // One more looper pass so a dialog posted after the screen opens has had time to show.
        TestApp.waitFor("a moment") { true }
        return dialog()?.takeIf { it.isShowing }
    }

    /**
     * Searches the view tree depth first for the dialog's rating bar.
     */
    private fun View.ratingBar(): RatingBar? = this as? RatingBar
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).ratingBar() } }

    private fun AlertDialog.rate(stars: Int) {
        window!!.decorView.ratingBar()!!.rating = stars.toFloat()
        getButton(BUTTON_POSITIVE).performClick()
        TestApp.waitFor("the dialog to close") { !isShowing }
    }

    @Test
    fun fiveStarsOpenTheStoreAndStopAsking() {
        val activity = TestApp.launch().get()
        activity.openMod()!!.rate(5)
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "market://details?id=silver.mods.houses", store.action to store.dataString)
        // Five stars save "rating" as false, so a new launch opening a mod gets no dialog.
        assertFalse(activity.getPreferences(MODE_PRIVATE).getBoolean("rating", true))
        assertNull(TestApp.launch().get().openMod())
    }

    @Test
    fun laterAsksAgainAndFewStarsThank() {
        val activity = TestApp.launch().get()
        activity.openMod()!!.getButton(BUTTON_NEGATIVE).performClick()
        activity.openMod(1)!!.rate(2)
        assertEquals(app.getString(R.string.rate_thanks), ShadowToast.getTextOfLatestToast())
        // Two stars only thank; no activity is started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun cancelStopsThisRunOnlyAndStoreFallsBackToWeb() {
        val activity = TestApp.launch().get()
        activity.openMod()!!.cancel()
        // After a cancel the next mod in this run asks nothing, while the fresh launch below asks
        // again.
        assertNull(activity.openMod(1))
        // No store app: the market intent throws, so the https page opens.
        shadowOf(app).checkActivities(true)
        val web = "https://play.google.com/store/apps/details?id=silver.mods.houses"
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "B" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser)
        TestApp.launch().get().openMod()!!.rate(4)
        assertEquals(web, shadowOf(app).nextStartedActivity.dataString)
    }
}
