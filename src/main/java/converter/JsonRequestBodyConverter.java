package converter;

import g9.MediaType;
import g9.RequestBody;
import g9.e0_2;

import j5.JsonAdapter;
import j5.JsonUtf8Writer;

import java.io.IOException;

import nb.Converter;

import u9.Buffer;
import u9.ByteString;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  /**
   * Every request body built here is labelled as UTF-8 JSON, whatever the value type.
   */
  public static final MediaType mediaType = MediaType.Companion.a("application/json; charset=UTF-8");

  public final JsonAdapter<T> adapter;

  public JsonRequestBodyConverter(JsonAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    // The whole value is written into memory first, so an adapter failure throws before any body
    // exists.
    Buffer buffer = new Buffer();
    JsonUtf8Writer writer = new JsonUtf8Writer(buffer);
    adapter.toJson(writer, value);
    MediaType contentType = mediaType;
    ByteString content = buffer.c0();
    return new e0_2(content, contentType);
  }
}
