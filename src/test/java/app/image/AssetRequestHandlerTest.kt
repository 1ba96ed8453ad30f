/*
 * Checks the Picasso request handler for bundled assets under Robolectric: it claims only file
 * URIs under the android_asset path, and loading one streams the asset's bytes, marked as read
 * from disk.
 */
package app.image

import android.net.Uri
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import okio.Okio
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AssetRequestHandlerTest {
    private val handler = AssetRequestHandler(RuntimeEnvironment.getApplication())
    private fun request(uri: String) = Request.Builder(Uri.parse(uri)).build()

    @Test
    fun handlesOnlyAndroidAssetUris() {
        assertTrue(handler.canHandleRequest(request("file:///android_asset/test/hello.txt")))
        assertFalse(handler.canHandleRequest(request("http://example.com/x.png")))
        // A file URI outside the asset path is refused too, so the scheme alone does not decide.
        assertFalse(handler.canHandleRequest(request("file:///sdcard/x.png")))
    }

    @Test
    fun loadsTheAssetsBytesFromDisk() {
        // src/test/assets/test/hello.txt, packed into the resource apk by android-res.sh
        val result = handler.load(request("file:///android_asset/test/hello.txt"), 0)!!
        assertEquals(Picasso.LoadedFrom.DISK, result.loadedFrom)
        // The trailing newline is part of the asset file's content.
        assertArrayEquals("hello asset\n".toByteArray(), Okio.buffer(result.source).readByteArray())
    }
}
