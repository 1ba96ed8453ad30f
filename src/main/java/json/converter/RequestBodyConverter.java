/*
 * Serializes an outgoing object to a JSON request body: the Gson adapter writes it through a UTF-8
 * writer into an in-memory buffer, whose bytes become a body labelled application/json.
 */
package json.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class RequestBodyConverter<T> implements Converter {

    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public RequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object o) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(outputStreamWriter);
        adapter.write(jsonWriter, (T) o);
        // Closing flushes the writer's buffered characters into the buffer; reading before this
        // would lose the tail of the JSON.
        jsonWriter.close();
        // readByteString drains all written bytes.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
