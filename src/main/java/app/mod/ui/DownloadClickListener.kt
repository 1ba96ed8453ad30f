/*
 * Handles the confirm click of a file-choice dialog. It disables the download button, watches
 * install progress, then builds an rxdownload4 Task for the selected ModData file and subscribes
 * progress, error and completion handlers. Both the error and completion handlers receive one
 * Boolean callback: true opens an unzip dialog whose OK button moves on to step 1, and false shows
 * a toast and restores the button. The IntRef is only read here, and its value serves as an index
 * into the file list.
 */
package app.mod.ui

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.View
import android.widget.Toast
import app.install.DownloadCompleteHandler
import app.install.DownloadErrorHandler
import app.install.DownloadProgressHandler
import app.ui.binding.NotificationDialogBinding as DialogNotificationBinding
import com.alnefen.pokebroard.data.DownloadFile
import com.alnefen.pokebroard.data.ModData
import com.alnefen.pokebroard.ui.mod.ModFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlin.jvm.internal.Ref
import silver.mods.houses.R
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.task.Task

/**
 * Starts the chosen file's download, then shows the unzip dialog on success or a connection-error
 * toast and the restored button otherwise.
 */
class DownloadClickListener(
    private val fragment: ModFragment,
    private val dialog: AlertDialog,
    private val data: ModData,
    private val selection: Ref.IntRef,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        val selectedIndex = selection.element
        // Disabled before the download starts so a second click cannot start another download
        // while this one runs.
        fragment.setDownloadEnabled(false)
        fragment.binding.downloadBtn.text = fragment.getString(R.string.please_wait)
        // Progress from installMod is reported as step 0, the download stage.
        fragment.installMod.progress.observe(fragment.viewLifecycleOwner) {
            fragment.updateDownloadProgress(0, it)
        }
        val installMod = fragment.installMod
        // The selected value must be a valid index into download_files, or this throws before any
        // download starts.
        val file: DownloadFile = data.meta_box.download_files[selectedIndex]
        // Holds both outcomes, so the error and completion handlers share one place that updates
        // the UI.
        val callback: (Boolean) -> Unit = callback@{ downloaded ->
            if (downloaded) {
                val dialogBinding = DialogNotificationBinding.inflate(fragment.layoutInflater)
                val unzipDialog = AlertDialog.Builder(fragment.requireContext()).apply {
                    setView(dialogBinding.root)
                    setOnCancelListener {
                        fragment.setDownloadEnabled(true)
                        // currentMod must be non-null when this dialog is cancelled, or the !!
                        // throws.
                        fragment.bindDownloadButton(fragment.currentMod!!)
                        fragment.requireActivity()
                    }
                }.create()
                dialogBinding.dialogTitle.text = fragment.getString(R.string.unzip_title)
                dialogBinding.dialogBody.text = fragment.getString(R.string.unzip_body)
                dialogBinding.okButton.setOnClickListener {
                    unzipDialog.dismiss()
                    // Step 1 is the value whose finishing branch in startProgressCoroutine shows
                    // the install dialog.
                    fragment.startProgress(1)
                    fragment.requireActivity()
                }
                // A transparent window background leaves only the inflated layout visible, without
                // the default dialog frame.
                unzipDialog.window?.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT),
                )
                unzipDialog.show()
                // Returning here skips the failure toast and button reset below.
                return@callback
            }
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.error_connection),
                Toast.LENGTH_LONG,
            ).show()
            // Gives the button back, so the user can try again.
            fragment.setDownloadEnabled(true)
            // This rebinds from the ModData given to this listener, not from currentMod as the
            // cancel paths do.
            fragment.bindDownloadButton(data)
        }
        // The file is saved under the app's external downloads directory
        val task = Task(
            file.url,
            file.name,
            file.name,
            installMod.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path,
        )
        // Results are moved to the main thread because every handler ends up touching views.
        val flowable = task.download().observeOn(AndroidSchedulers.mainThread())
        // The subscription is stored on installMod and replaces any reference held there before.
        installMod.disposable = flowable.subscribeBy(
            onError = DownloadErrorHandler(callback),
            onComplete = DownloadCompleteHandler(installMod, file, callback),
            onNext = DownloadProgressHandler(installMod),
        )
        // Throws if the fragment is no longer attached to an activity
        fragment.requireActivity()
    }
}
