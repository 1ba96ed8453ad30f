/*
 * Checks the Retrofit JSON converter against a local HTTP server that records the request's
 * content type and body and replies with given bytes and content type: requests go out as UTF-8
 * JSON, replies decode in the charset they declare, and text after the JSON fails the call.
 */
package json.converter

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

data class Mod(val name: String, val size: Int)

interface ModApi {
    @POST("mod") fun send(@Body mod: Mod): Call<Mod>
}

class ConverterTest {
    /**
     * Port 0 lets the system pick a free port, read back through server.address when the base URL
     * is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var sent = "" to ""

    private fun api(contentType: String, reply: ByteArray): ModApi {
        server.createContext("/") { x ->
            sent = x.requestHeaders.getFirst("Content-Type") to x.requestBody.readBytes().toString(Charsets.UTF_8)
            x.responseHeaders.add("Content-Type", contentType)
            x.sendResponseHeaders(200, reply.size.toLong())
            x.responseBody.use { it.write(reply) }
        }
        server.start()
        return Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(JsonConverterFactory(Gson())).build().create(ModApi::class.java)
    }

    @After fun stop() = server.stop(0)

    @Test
    fun postsUtf8JsonAndReadsTheDeclaredCharset() {
        // The reply is encoded as ISO-8859-1, so reading it as UTF-8 would garble the accented
        // letter.
        val reply = """{"name":"Château","size":2}""".toByteArray(Charsets.ISO_8859_1)
        val back = api("application/json; charset=ISO-8859-1", reply).send(Mod("Café", 1)).execute().body()
        assertEquals("application/json; charset=UTF-8" to """{"name":"Café","size":1}""", sent)
        assertEquals(Mod("Château", 2), back)
    }

    @Test
    fun trailingContentFailsTheCall() {
        val call = api("application/json", """{"name":"a","size":1} x""".toByteArray()).send(Mod("a", 1))
        // The call fails with Gson's JsonIOException and this message when anything follows the
        // one document.
        assertEquals("JSON document was not fully consumed.", assertThrows(JsonIOException::class.java) { call.execute() }.message)
    }
}
