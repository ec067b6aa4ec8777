/*
 * Writes an int through the given Moshi adapter, then emits the given field name on the same
 * writer.
 */
package app.auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class ResponseHelper {
    public static void writeIntField(int value, JsonAdapter<Integer> adapter, JsonWriter writer, String name) throws IOException {
        adapter.toJson(writer, value);
        writer.name(name);
    }
}
