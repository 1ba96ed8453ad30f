package app.install

import com.alnefen.pokebroard.data.DownloadFile
import com.alnefen.pokebroard.installer.ModInstaller

/**
 * Records the saved file's name, so a later tap opens it, then reports success.
 */
class DownloadCompleteHandler(
    private val installMod: ModInstaller,
    private val file: DownloadFile,
    private val callback: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        installMod.fileName = file.name
        callback(true)
    }
}
