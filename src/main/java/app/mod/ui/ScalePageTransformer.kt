/*
 * Slides and vertically shrinks ViewPager2 pages as they move off centre.
 */
package app.mod.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScalePageTransformer(
    private val translationFactor: Float,
) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -translationFactor * position
        // For example, a page at position 1 gets scaleY 0.75, and one at 2 gets 0.5.
        page.scaleY = 1 - (0.25f * abs(position))
    }
}
