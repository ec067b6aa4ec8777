package converter;

import g9.ResponseBody;

import j5.JsonAdapter;
import j5.JsonDataException;
import j5.JsonReader;
import j5.JsonUtf8Reader;

import java.io.IOException;

import nb.Converter;

import u9.BufferedSource;
import u9.ByteString;

public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  /**
   * Bytes of a UTF-8 byte order mark, which a JSON reader would otherwise reject as an unexpected
   * token.
   */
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
      JsonReader reader = new JsonUtf8Reader(source);
      T result = adapter.fromJson(reader);
      // Trailing content after the first value, such as "{}{}", is an error rather than silently
      // ignored.
      if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
        throw new JsonDataException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
        // Runs on every path, including parse failures, so the response body is always released.
        value.close();
    }
  }
}
