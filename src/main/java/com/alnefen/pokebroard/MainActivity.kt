/*
 * Hosts the bottom-navigation screens and fills the shared SettingsViewModel. On first creation it
 * restores favorites, settings and the rating flag from the activity's private preferences, then
 * starts a Volley fetch of the mod list into viewModel.searchData. A destination listener keeps
 * the tab for the current screen disabled. RateHelper callbacks update viewModel.rating, and
 * ratings above three open the store listing.
 */
package com.alnefen.pokebroard

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import app.mod.request.GsonRequest
import app.model.SettingsViewModel
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alnefen.pokebroard.data.ModData
import com.alnefen.pokebroard.data.ModsList
import silver.mods.houses.R

class MainActivity : AppCompatActivity(), RateHelper.ResultListener {
    val bottomNavigation by lazy { findViewById<BottomNavigationView>(R.id.bottomNavigationView) }
    val viewModel: SettingsViewModel by viewModels()
    /** The queue of this activity's fetch, stopped when the activity finishes. */
    private var requestQueue: RequestQueue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Only on first creation; after recreation the ViewModel still holds this state, so
        // nothing is reloaded and no second fetch starts.
        if (savedInstanceState == null)
            getPreferences(Context.MODE_PRIVATE)?.run {
                val gson = Gson()
                // A missing key returns the empty default, and the blank check then skips parsing.
                var json: String? = getString("favorites", "")
                if (json != null && json.isNotBlank())
                    // The TypeToken keeps the element type ModData, which a plain ArrayList class
                    // would lose.
                    viewModel.favorites = gson.fromJson<ArrayList<ModData>>(json, object : TypeToken<ArrayList<ModData>>() {}.type)
                json = getString("settings", "")
                if (json != null && json.isNotBlank())
                    viewModel.settings = gson.fromJson(json, object : TypeToken<List<Boolean>>() {}.type)
                // Defaults to true, so the rating prompt stays enabled until a result is saved.
                viewModel.rating = getBoolean("rating", true)

                // newRequestQueue already starts the queue's dispatchers
                val queue: RequestQueue = Volley.newRequestQueue(applicationContext).also { requestQueue = it }
                // Joins three string resources in order, with nothing added between them.
                val url = getString(R.string.api_link) + getString(R.string.api_request) + getString(R.string.api_ending)
                val request = GsonRequest(url, ModsList::class.java, null,
                        Response.Listener { s -> viewModel.searchData = s },
                        Response.ErrorListener { it.printStackTrace(); viewModel.loading.value = false })
                queue.add(request)
            }

        val navController = findNavController(R.id.fragment)
        // Set here, not in the layout, so the first screen starts once the bottom bar is in place.
        navController.setGraph(R.xml.nav_graph)
        bottomNavigation.setupWithNavController(navController)
        // Re-enables all three items, then disables the current one; going to favFragment leaves
        // main and settings enabled and fav disabled, and any other destination leaves all three
        // enabled.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            bottomNavigation.menu.findItem(R.id.mainFragment).isEnabled = true
            bottomNavigation.menu.findItem(R.id.favFragment).isEnabled = true
            bottomNavigation.menu.findItem(R.id.settingsFragment).isEnabled = true
            when (destination.id) {
                R.id.mainFragment -> bottomNavigation.menu.findItem(R.id.mainFragment).isEnabled = false
                R.id.favFragment -> bottomNavigation.menu.findItem(R.id.favFragment).isEnabled = false
                R.id.settingsFragment -> bottomNavigation.menu.findItem(R.id.settingsFragment).isEnabled = false
            }
        }
    }

    override fun onDestroy() {
        // A recreated activity keeps the fetch running for the shared ViewModel.
        if (isFinishing) requestQueue?.stop()
        super.onDestroy()
    }

    override fun onRateDismissed() {
        viewModel.rating = false
    }

    /**
     * Only this callback saves rating=false, so the prompt stays off across launches; the other
     * callbacks change only the in-memory value.
     */
    override fun onRatingResult(stars: Int) {
        viewModel.rating = false
        getPreferences(Context.MODE_PRIVATE)?.run {
            with(edit()) {
                putBoolean("rating", viewModel.rating)
                apply()
            }
        }
        // Four or five stars open the store; three or fewer show a thank-you toast.
        if (stars > 3)
            openStore()
        else
            Toast.makeText(this, getString(R.string.rate_thanks), Toast.LENGTH_LONG).show()
    }

    override fun onRatingFeedback(stars: Int, comment: String) {
        viewModel.rating = false
        if (stars > 3)
            openStore()
    }

    override fun onRateLater() {
        viewModel.rating = true
    }

    fun openStore() {
        try {
            // Tries the store app's market URI first; if no app handles it, startActivity throws
            // ActivityNotFoundException.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (anfe: ActivityNotFoundException) {
            // Falls back to the web listing; a failure here is not caught.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    companion object {
        /**
         * Same mode that the getPreferences calls above use.
         */
        const val PREFS_MODE = Context.MODE_PRIVATE
    }
}
