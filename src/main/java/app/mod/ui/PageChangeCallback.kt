package app.mod.ui

import androidx.viewpager2.widget.ViewPager2
import com.alnefen.pokebroard.ui.mod.ModFragment

class PageChangeCallback(private val fragment: ModFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Selecting the first page does nothing; other pages check attachment.
        if (position == 0) {
            return
        }
        // Throws if the fragment is no longer attached to an activity
        fragment.requireActivity()
    }
}
