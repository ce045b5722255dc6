/*
 * Supplies Retrofit with Gson-backed body converters. For each requested type it looks up a
 * TypeAdapter from the Gson instance given to the constructor. It then wraps that adapter,
 * together with the same Gson, in a request-side or response-side converter. Every converter this
 * factory returns therefore shares that one instance's settings.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

  /**
   * Shared by both converter methods, which ask it for a fresh adapter lookup on each call instead
   * of keeping adapters here.
   */
  public final Gson gson;

  public GsonConverterFactory(Gson gson) {

    this.gson = gson;
  }

  /**
   * Request-side converter: one Gson adapter per type; the annotations and the Retrofit argument
   * are ignored.
   */
  @Override public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }
  /**
   * Response-side counterpart, wrapped in GsonResponseBodyConverter.
   */
  @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }

}
