package s.i0.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import q.b0;
import q.v;

import r.e;
import r.f;

import s.j_2;

public final class b<T> implements j_2 {
  /**
   * Declares UTF-8 to match the charset d used for encoding.
   */
  public static final v c = v.b("application/json; charset=UTF-8");
  public static final Charset d = Charset.forName("UTF-8");

  public final Gson a;
  public final TypeAdapter<T> b;

  public b(Gson gson, TypeAdapter<T> adapter) {
    this.a = gson;
    this.b = adapter;
  }

  @Override public Object a(Object value) throws IOException {
    f buffer = new f();
    Writer writer = new OutputStreamWriter(new e(buffer), d);
    JsonWriter jsonWriter = a.newJsonWriter(writer);
    b.write(jsonWriter, (T) value);
    // Closing flushes the OutputStreamWriter into the buffer; without it trailing bytes would be
    // missing from the body.
    jsonWriter.close();
    return new b0(c, buffer.H());
  }
}
