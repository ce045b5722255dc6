package s.i0.a;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

import q.h0;
import q.v;

import s.j_2;

public final class c<T> implements j_2 {
  public final Gson a;
  public final TypeAdapter<T> b;

  public c(Gson gson, TypeAdapter<T> adapter) {
    this.a = gson;
    this.b = adapter;
  }

  @Override public Object a(Object value) throws IOException {
    Gson gson = this.a;
    h0 responseBody = (h0) value;
    Reader reader = responseBody.e;
    // The reader is created once and kept on the body, so a second read reuses it.
    if (reader == null) {
      v contentType;
      reader = new h0.a(responseBody.i(), ((contentType = responseBody.f()) != null ? contentType.a(q.k0.c.i_2) : q.k0.c.i_2));
      responseBody.e = reader;
    }
    JsonReader jsonReader = gson.newJsonReader(reader);
    try {
      T result = b.read(jsonReader);
      // Rejects bodies with data after the first JSON value, such as two concatenated objects.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      responseBody.close();
    }
  }
}
