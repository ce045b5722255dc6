package s.i0.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class b<T> implements Converter {
  /**
   * Declares UTF-8 to match the charset d used for encoding.
   */
  public static final MediaType c = MediaType.get("application/json; charset=UTF-8");
  public static final Charset d = Charset.forName("UTF-8");

  public final Gson a;
  public final TypeAdapter<T> b;

  public b(Gson gson, TypeAdapter<T> adapter) {
    this.a = gson;
    this.b = adapter;
  }

  @Override public Object convert(Object value) throws IOException {
    Buffer buffer = new Buffer();
    Writer writer = new OutputStreamWriter(buffer.outputStream(), d);
    JsonWriter jsonWriter = a.newJsonWriter(writer);
    b.write(jsonWriter, (T) value);
    // Closing flushes the OutputStreamWriter into the buffer; without it trailing bytes would be
    // missing from the body.
    jsonWriter.close();
    return RequestBody.create(c, buffer.readByteString());
  }
}
