/*
 * Any download failure reaches the callback as false, whatever its cause.
 */
package app.install

/**
 * Reports a failed download.
 */
class DownloadErrorHandler(private val callback: (Boolean) -> Unit) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback(false)
    }
}
