package com.alnefen.pokebroard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.time.Duration
import modsserver.ModsServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import silver.mods.houses.R

/**
 * Starts the app as the README does: the stand-in mods server on this machine, MainActivity
 * under Robolectric.
 */
object TestApp {
    /** Null when another process serves the port already. */
    var server: HttpServer? = try {
        ModsServer.start(8089)
    } catch (e: BindException) {
        null
    }

    fun launch(): ActivityController<MainActivity> {
        // Android creates the manifest's providers at start; Robolectric only on first use.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Runs the main looper, the clock going on as real time does, until [done] holds. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    fun MainActivity.screen(): Fragment = supportFragmentManager.findFragmentById(R.id.fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    /** Goes to a bottom tab as a tap on it does. */
    fun MainActivity.tab(id: Int) {
        bottomNavigation.selectedItemId = id
        waitFor("tab") { findNavController(R.id.fragment).currentDestination?.id == id && screen().view != null }
    }

    fun MainActivity.list(): RecyclerView = findViewById(R.id.recycler)

    /** The mods list after its cards have arrived. */
    fun MainActivity.loadedList(): RecyclerView {
        waitFor("the mods list") { list().findViewById<View>(R.id.btn_fav) != null }
        return list()
    }

    /** A card of the mods list, scrolled into view. */
    fun MainActivity.card(position: Int): View {
        val list = loadedList()
        list.scrollToPosition(position)
        waitFor("card $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun MainActivity.cardTitles(): List<String> =
        (0 until loadedList().adapter!!.itemCount).map { card(it).findViewById<TextView>(R.id.title).text.toString() }

    fun View.texts(): List<String> = when (this) {
        is TextView -> if (isShown && text.isNotEmpty()) listOf(text.toString()) else listOf()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> listOf()
    }
}
