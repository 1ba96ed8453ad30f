/*
 * Drives the download flow end to end through MainActivity under Robolectric against the local
 * mods server: a card's download button opens the mod screen, whose button opens a file-choice
 * dialog, and unzip and install dialogs follow. The tests check that the saved bytes match the
 * server's, that the file opens through a chooser, and that a failed download or a cancelled unzip
 * dialog gives the button back enabled with its download label.
 */
package com.alnefen.pokebroard

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.os.Environment.DIRECTORY_DOWNLOADS
import android.os.Looper.getMainLooper
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.alnefen.pokebroard.TestApp.card
import com.alnefen.pokebroard.TestApp.loadedList
import com.alnefen.pokebroard.TestApp.waitFor
import com.alnefen.pokebroard.data.*
import com.google.android.material.chip.ChipGroup
import java.io.File
import java.net.URL
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog as dialog
import org.robolectric.shadows.ShadowToast
import silver.mods.houses.R

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    /**
     * Lazy so storage permissions are granted before the activity starts, and each test gets an
     * activity whose list has loaded.
     */
    private val a by lazy {
        shadowOf(getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        TestApp.launch().get().also { it.loadedList() }
    }
    /**
     * Looked up anew on each read, since the button exists only while the mod screen is shown.
     */
    private val btn get() = a.findViewById<Button>(R.id.download_btn)

    private fun openDialog() {
        waitFor("mod screen") { btn != null }
        btn.performClick()
    }

    private fun ok(title: Int? = null) {
        // With no title only the showing dialog's OK is tapped; with one, it first waits until the
        // dialog shows that title, so each step of the flow is confirmed before it is accepted.
        waitFor("dialog $title") { title == null || dialog()?.findViewById<TextView>(R.id.dialog_title)?.text?.toString() == a.getString(title) }
        dialog().findViewById<Button>(R.id.ok_btn).performClick()
    }

    /** Castle's 2nd file downloads, installs, opens in the game. */
    @Test
    fun castleAddonDownloadsInstallsAndOpens() {
        a.card(1).findViewById<Button>(R.id.btn_download).performClick()
        openDialog()
        // Picks the chip at index 1, so the castle's second file is the one downloaded.
        dialog().findViewById<ChipGroup>(R.id.chips).getChildAt(1).performClick()
        ok()
        ok(R.string.unzip_title)
        ok(R.string.install_title)
        waitFor("installed") { btn.text.toString() == a.getString(R.string.start_game_btn) }
        // The file lands in the app's external Downloads folder under the server's file name.
        val bytes = File(a.getExternalFilesDir(DIRECTORY_DOWNLOADS), "castle-addon.mcaddon").readBytes()
        assertArrayEquals(URL("http://localhost:8089/files/castle-addon.mcaddon").readBytes(), bytes)
        btn.performClick()
        val chooser = shadowOf(getApplication()).nextStartedActivity
        // The chooser wraps a VIEW intent aimed at one package, carrying a content URI from the
        // app's provider.
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(
            listOf(Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, "com.mojang.minecraftpe", "content://silver.mods.houses.provider/downloads/castle-addon.mcaddon"),
            listOf(chooser.action, view.action, view.`package`, view.data.toString()))
    }

    /** A file the server lacks (404) gives the connection-error toast and the button back. */
    @Test
    fun failedDownloadToastsConnectionErrorAndRestoresButton() {
        // A mod whose only file the server does not have, put straight into the shared model and
        // opened by its ID 900.
        val file = DownloadFile("1", "missing.zip", "", "V", "http://localhost:8089/files/missing.zip")
        a.viewModel.searchData = ModsList().apply {
            add(ModData(Content(""), 900, "", MetaBox(listOf(file)), Excerpt(""), Title("Missing")))
        }
        a.findNavController(R.id.fragment).navigate(R.id.to_modFragment, bundleOf("modId" to 900))
        openDialog()
        ok()
        waitFor("error toast") { ShadowToast.showedToast(a.getString(R.string.error_connection)) }
        assertTrue(btn.isEnabled)
        assertEquals(a.getString(R.string.download_btn), btn.text.toString())
    }

    /** Cancelling the unzip dialog gives the download button back. */
    @Test
    fun cancellingUnzipRestoresButton() {
        a.card(0).findViewById<Button>(R.id.btn_download).performClick()
        openDialog()
        ok()
        waitFor("unzip dialog") { dialog()?.findViewById<TextView>(R.id.dialog_title)?.text?.toString() == a.getString(R.string.unzip_title) }
        // Until the flow ends the mod screen's button stays disabled.
        assertFalse(btn.isEnabled)
        dialog().cancel()
        // Runs the main-thread work queued by the cancel before the button is checked.
        shadowOf(getMainLooper()).idle()
        assertTrue(btn.isEnabled)
        assertEquals(a.getString(R.string.download_btn), btn.text.toString())
    }
}
