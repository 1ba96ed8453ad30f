// Stand-in for RxDownload4's Task.download(): a plain HttpURLConnection download as a Flowable<Progress>.
package zlc.season.rxdownload4

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import zlc.season.rxdownload4.task.Task

fun Task.download(): Flowable<Progress> = Flowable.create<Progress>({ emitter ->
    val conn = URL(url).openConnection() as HttpURLConnection
    emitter.setCancellable { conn.disconnect() } // disposal aborts a blocked read
    try {
        val code = conn.responseCode
        if (code !in 200..299) throw IOException("HTTP $code for $url")
        val total = conn.contentLengthLong
        val dir = File(savePath)
        dir.mkdirs()
        var done = 0L
        // The whole body is written from byte zero over any existing file in one request, while
        // RxDownload4 can resume partial downloads with ranged requests.
        conn.inputStream.use { input ->
            FileOutputStream(File(dir, saveName)).use { output ->
                val buf = ByteArray(8192)
                while (!emitter.isCancelled) {
                    val n = input.read(buf)
                    if (n < 0) break
                    output.write(buf, 0, n)
                    done += n
                    emitter.onNext(Progress(done, total))
                }
            }
        }
        if (!emitter.isCancelled) emitter.onComplete()
    } catch (e: Exception) {
        emitter.tryOnError(e)
    } finally {
        conn.disconnect()
    }
}, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
