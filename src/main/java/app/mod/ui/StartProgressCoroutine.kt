/*
 * Runs a progress count for one install step and then moves the flow on. Step 1 opens the install
 * dialog, whose OK button starts step 2. Step 2 marks permissions granted and turns the button
 * into the start-game action.
 */
package app.mod.ui

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.ui.binding.NotificationDialogBinding as DialogNotificationBinding
import com.alnefen.pokebroard.ui.mod.ModFragment
import kotlinx.coroutines.delay
import silver.mods.houses.R

suspend fun ModFragment.startProgressCoroutine(step: Int, speed: Long) {
    // Reports 1 through 100 in turn; with speed 50, the loop takes about five seconds.
    for (i in 0..99) {
        updateDownloadProgress(step, i + 1)
        // A speed of zero or less skips waiting, so all 100 updates happen at once.
        if (speed > 0) {
            delay(speed)
        }
    }
    if (step == 1) {
        val startInstallBinding = DialogNotificationBinding.inflate(layoutInflater)
        val startInstallDialog = AlertDialog.Builder(requireContext()).apply {
            setView(startInstallBinding.root)
            setOnCancelListener {
                setDownloadEnabled(true)
                // currentMod must be non-null when this dialog is cancelled, or the !! throws.
                bindDownloadButton(currentMod!!)
                requireActivity()
            }
        }.create()
        startInstallBinding.dialogTitle.text = getString(R.string.install_title)
        startInstallBinding.dialogBody.text = getString(R.string.install_body)
        startInstallBinding.okButton.setOnClickListener {
            startInstallDialog.dismiss()
            startProgress(2)
            requireActivity()
        }
        startInstallDialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT),
        )
        startInstallDialog.show()
        return
    }
    // Any other step, such as 0, ends once the count reaches 100.
    if (step != 2) {
        return
    }
    permissionsGranted = true
    binding.downloadBtn.text = getString(R.string.start_game_btn)
    binding.downloadText.text = getString(R.string.start_game)
    setDownloadEnabled(true)
}
