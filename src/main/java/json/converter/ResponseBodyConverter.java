package json.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ResponseBodyConverter<T> implements Converter {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object o) throws IOException {
        ResponseBody responseBody = (ResponseBody) o;
        // Reads in the declared charset, UTF-8 when none is given.
        Reader reader = responseBody.charStream();
        Objects.requireNonNull(gson);
        JsonReader jsonReader = new JsonReader(reader);
        // strict parsing
        jsonReader.setLenient(false);
        try {
            T result = adapter.read(jsonReader);
            // Any content after the first value is rejected, so trailing data or a second value
            // makes the call throw.
            // Only this look past the value is lenient, as a strict reader would fail on it first.
            jsonReader.setLenient(true);
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed whether parsing succeeds or throws.
            responseBody.close();
        }
    }
}
