package app.auth;

import j5.w_2;

public final class ResponseHelper {
    /**
     * The value is written through the adapter before the name.
     */
    public static void writeValueAndName(int value, j5.m_2 adapter, w_2 writer, String name) {
        adapter.e(writer, value);
        writer.v(name);
    }
}
