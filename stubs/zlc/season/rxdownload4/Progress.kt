// Stand-in for RxDownload4's Progress: bytes downloaded so far and the total size.
package zlc.season.rxdownload4

class Progress(val downloadSize: Long, val totalSize: Long) {
    fun percent(): Double =
        if (totalSize <= 0L) 0.0 else (downloadSize.toDouble() * 100.0 / totalSize).coerceIn(0.0, 100.0)
}
