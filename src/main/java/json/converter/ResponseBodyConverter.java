package json.converter;

import h.d.b.i_2;
import h.d.b.o_2;
import h.d.b.x;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Objects;

import p.g0;
import p.v;

import s.j;

public final class ResponseBodyConverter<T> implements j {

    public final i_2 gson;
    public final x<T> adapter;

    public ResponseBodyConverter(i_2 gson, x<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object o) throws IOException {
        g0 responseBody = (g0) o;
        i_2 gson = this.gson;
        Reader reader = responseBody.a;
        // The reader is stored on the body, so later reads reuse it instead of building another.
        if (reader == null) {
            // Build the body's reader once, using the declared charset or UTF-8 by default
            q.i_2 source = responseBody.g();
            v contentType = responseBody.c();
            Charset charset = p.j0.c.i;
            if (contentType != null) {
                // An illegal or unsupported charset name keeps the default charset instead of
                // failing the call.
                try {
                    String charsetName = contentType.e;
                    if (charsetName != null) {
                        charset = Charset.forName(charsetName);
                    }
                } catch (IllegalArgumentException e) {
                }
            }
            reader = new g0.a(source, charset);
            responseBody.a = reader;
        }
        Objects.requireNonNull(gson);
        h.d.b.c0.a jsonReader = new h.d.b.c0.a(reader);
        // strict parsing
        jsonReader.c = false;
        try {
            T
                    result = adapter.a(jsonReader);
            // Any content after the first value is rejected, so trailing data or a second value
            // makes the call throw.
            if (jsonReader.X() != h.d.b.c0.b.END_DOCUMENT) {
                throw new o_2("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed whether parsing succeeds or throws.
            responseBody.close();
        }
    }
}
