package app.mod.ui

import android.content.DialogInterface
import com.alnefen.pokebroard.ui.mod.ModFragment

/**
 * Restores the download button when the dialog is cancelled; requires currentMod non-null.
 */
class ProgressCancelListener(private val fragment: ModFragment) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        fragment.setDownloadEnabled(true)
        fragment.bindDownloadButton(fragment.currentMod!!)
        // Throws if the fragment is no longer attached to an activity
        fragment.requireActivity()
    }
}
