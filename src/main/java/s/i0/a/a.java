package s.i0.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import q.e0;
import q.h0;

import s.d0;
import s.j_2;

public final class a extends j_2.a {

  public final Gson a;

  public a(Gson gson) {

    this.a = gson;
  }

  /**
   * Request-side converter: one Gson adapter per type; the annotations and the d0 argument are
   * ignored.
   */
  @Override public j_2<?, e0> a(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, d0 retrofit) {
    TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
    return new b<>(a, adapter);
  }
  /**
   * Response-side counterpart, wrapped in c.
   */
  @Override public j_2<h0, ?> b(Type type, Annotation[] annotations, d0 retrofit) {
    TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
    return new c<>(a, adapter);
  }

}
