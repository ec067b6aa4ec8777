/**
 * The build's constants, as the Android build would generate them (this Maven build writes them here).
 */
package org.lorberix.compass;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "org.lorberix.compass";
    public static final String BUILD_TYPE = "debug";

    private BuildConfig() {
    }
}
