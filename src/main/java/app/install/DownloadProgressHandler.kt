package app.install

import com.alnefen.pokebroard.installer.ModInstaller
import zlc.season.rxdownload4.Progress

/**
 * Passes each progress report on as a whole percent.
 */
class DownloadProgressHandler(private val installMod: ModInstaller) : (Progress) -> Unit {
    override fun invoke(progress: Progress) {
        installMod.progress.value = progress.percent().toInt()
    }
}
