/*
 * Serializes a value to a JSON request body: the type adapter writes it through a Gson JsonWriter
 * into an in-memory okio buffer as UTF-8, and the buffered bytes become an OkHttp RequestBody with
 * the JSON media type.
 */
package retrofit2.converter.gson;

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

public final class GsonRequestBodyConverter<T> implements Converter {
  /**
   * Declares UTF-8 to match the charset UTF_8 used for encoding.
   */
  public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public Object convert(Object value) throws IOException {
    Buffer buffer = new Buffer();
    Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, (T) value);
    // Closing flushes the writer chain into the buffer; reading the bytes before this could lose
    // output still held in the OutputStreamWriter.
    jsonWriter.close();
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
