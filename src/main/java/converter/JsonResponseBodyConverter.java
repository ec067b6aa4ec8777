/*
 * Parses a response body into a value with a Moshi adapter. It first skips a leading UTF-8 byte
 * order mark and rejects bodies with more data after the first JSON value. The body is closed on
 * every path, including when parsing throws.
 */
package converter;

import okhttp3.ResponseBody;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import retrofit2.Converter;

import okio.BufferedSource;
import okio.ByteString;

public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  public static final ByteString UTF8_BOM = ByteString.Companion.decodeHex("EFBBBF");

  public final JsonAdapter<T> adapter;

  public JsonResponseBodyConverter(JsonAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    BufferedSource source = value.source();
    try {
      // Skip a leading UTF-8 byte order mark
      if (source.rangeEquals(0, UTF8_BOM)) {
        source.skip(UTF8_BOM.size());
      }
      JsonReader reader = JsonReader.of(source);
      T result = adapter.fromJson(reader);
      // For a body such as {"a":1}{"b":2}, the adapter reads the first object. This peek then
      // finds another token, and the call fails.
      if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
        throw new JsonDataException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
        value.close();
    }
  }
}
