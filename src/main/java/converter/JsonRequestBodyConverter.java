/*
 * Serializes a value into a JSON request body. The adapter writes into an in-memory buffer, and
 * those bytes become a RequestBody labelled as UTF-8 JSON.
 */
package converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import retrofit2.Converter;

import okio.Buffer;
import okio.ByteString;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

  public final JsonAdapter<T> adapter;

  public JsonRequestBodyConverter(JsonAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    JsonWriter writer = JsonWriter.of(buffer);
    adapter.toJson(writer, value);
    // Reading the whole buffer at once gives a body whose length is known before it is sent.
    ByteString content = buffer.readByteString();
    return RequestBody.create(content, MEDIA_TYPE);
  }
}
