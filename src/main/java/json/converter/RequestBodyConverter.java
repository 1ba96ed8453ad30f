package json.converter;

import h.d.b.i_2;
import h.d.b.x;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import p.b0;
import p.v;

import q.f;
import q.g;

import s.j;

public final class RequestBodyConverter<T> implements j {

    /**
     * Every request body is labelled UTF-8, which matches the charset the writer encodes with.
     */
    public static final v MEDIA_TYPE = v.a("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final i_2 gson;
    public final x<T> adapter;

    public RequestBodyConverter(i_2 gson, x<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object o) throws IOException {
        f buffer = new f();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new g(buffer), UTF_8);
        h.d.b.c0.c jsonWriter = gson.f(outputStreamWriter);
        adapter.b(jsonWriter, (T) o);
        // Closing the JSON writer before reading the buffer lets buffered characters reach it, so
        // the body is not cut short.
        jsonWriter.close();
        return new b0(MEDIA_TYPE, buffer.D());
    }
}
