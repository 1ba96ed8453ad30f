package json.converter;

import h.d.b.i_2;
import h.d.b.x;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import p.g0;

import s.d0;
import s.j;

/**
 * Every type gets a converter built from the adapter that gson returns for it, whatever the
 * annotations are.
 */
public final class JsonConverterFactory extends j.a {

    public final i_2 gson;

    public JsonConverterFactory(i_2 gson) {
        this.gson = gson;
    }

    @Override
    public j<?, p.d0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, d0 retrofit) {
        // Parameter and method annotations are not used here.
        x adapter = gson.d(new h.d.b.b0.a<>(type));
        return new RequestBodyConverter<>(gson, adapter);
    }

    @Override
    public j<g0, ?> b(Type type, Annotation[] annotations, d0 retrofit) {
        x adapter = gson.d(new h.d.b.b0.a<>(type));
        return new ResponseBodyConverter<>(gson, adapter);
    }
}
