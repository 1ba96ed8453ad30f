/*
 * Fetches a URL with a GET and uses Gson to turn the JSON body into an instance of clazz, which
 * goes to listener. Volley calls getHeaders when sending, then parseNetworkResponse on the reply,
 * then deliverResponse with the parsed value. A JSON syntax failure reaches the error listener as
 * a ParseError.
 */
package app.mod.request

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Collections

class GsonRequest<T>(
    url: String, private val clazz: Class<T>,
    private val headers: Map<String, String>?,
    private val listener: Response.Listener<T>,
    errorListener: Response.ErrorListener,
) : Request<T>(Method.GET, url, errorListener) {
    private val parser = Gson()

    /**
     * A null headers map means no extra headers are sent.
     */
    override fun getHeaders(): Map<String, String> {
        return headers ?: Collections.emptyMap()
    }

    override fun deliverResponse(response: T) {
        listener.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        return try {
            // A null body is read as an empty string, and the charset comes from the response's
            // Content-Type header.
            val json = String(
                response.data ?: ByteArray(0),
                Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
            Response.success(
                parser.fromJson(json, clazz),
                HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            Response.error(ParseError(e))
        } catch (e: JsonSyntaxException) {
            Response.error(ParseError(e))
        }
    }
}
