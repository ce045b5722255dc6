package s.i0.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class a extends Converter.Factory {

  public final Gson a;

  public a(Gson gson) {

    this.a = gson;
  }

  /**
   * Request-side converter: one Gson adapter per type; the annotations and the d0 argument are
   * ignored.
   */
  @Override public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
    return new b<>(a, adapter);
  }
  /**
   * Response-side counterpart, wrapped in c.
   */
  @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
    return new c<>(a, adapter);
  }

}
