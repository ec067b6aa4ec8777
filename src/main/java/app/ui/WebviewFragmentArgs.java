/*
 * Typed navigation arguments for a webview screen. fromBundle reads and validates them from a
 * Bundle: title, url and titleColorId are required, allowPrinting defaults to false and
 * externalUrls defaults to null. equals, hashCode and toString give value semantics over all five
 * fields.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;


public final class WebviewFragmentArgs implements NavArgs {
    public final boolean allowPrinting;
    public final String[] externalUrls;
    public final int titleColorId;
    public final String title;
    public final String url;

    public static final WebviewFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Set before any read so values in the bundle are unmarshalled with this class's loader.
        bundle.setClassLoader(WebviewFragmentArgs.class.getClassLoader());
        // Checks run in a fixed order, so when both title and url are missing only the title error
        // is reported.
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        String title = bundle.getString("title");
        // A key that is present with a null or non-String value yields null here and fails the
        // non-null rule.
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        String url = bundle.getString("url");
        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("titleColorId")) {
            throw new IllegalArgumentException("Required argument \"titleColorId\" is missing and does not have an android:defaultValue");
        }
        // Only presence is checked; as a primitive int it cannot be null.
        int titleColorId = bundle.getInt("titleColorId");
        // An absent key gives false.
        boolean allowPrinting = bundle.containsKey("allowPrinting") ? bundle.getBoolean("allowPrinting") : false;
        String[] externalUrls;
        // The value is null both when the key is absent and when it maps to null, so readers of
        // the field must handle null.
        if (bundle.containsKey("externalUrls")) {
            externalUrls = bundle.getStringArray("externalUrls");
        } else {
            externalUrls = null;
        }
        return new WebviewFragmentArgs(title, url, titleColorId, allowPrinting, externalUrls);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WebviewFragmentArgs) {
                WebviewFragmentArgs other = (WebviewFragmentArgs) obj;
                if (Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.url, other.url) && this.titleColorId == other.titleColorId && this.allowPrinting == other.allowPrinting && Intrinsics.areEqual(this.externalUrls, other.externalUrls)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        int urlHash = 0;
        int titleHash = title != null ? title.hashCode() : 0;
        String url = this.url;
        if (url != null) {
            urlHash = url.hashCode();
        }
        // Fields are folded in the order title, url, titleColorId, allowPrinting, externalUrls
        // with multiplier 31, and int overflow just wraps. For example, title hash 1, url hash 2,
        // color 3, printing true and no URLs give ((1*31+2)*31+3)*31 = 31806, then (31806+1)*31 =
        // 986017.
        int partial = ((((titleHash * 31) + urlHash) * 31) + this.titleColorId) * 31;
        int printingHash = this.allowPrinting ? 1 : 0;
        int withPrinting = (partial + printingHash) * 31;
        String[] externalUrls = this.externalUrls;
        // Array contents, not identity, feed the hash; a null array adds 0.
        return withPrinting + (externalUrls != null ? Arrays.hashCode(externalUrls) : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("WebviewFragmentArgs(title=");
        builder.append(this.title);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", titleColorId=");
        builder.append(this.titleColorId);
        builder.append(", allowPrinting=");
        builder.append(this.allowPrinting);
        builder.append(", externalUrls=");
        // Arrays.toString prints the element list, or null for a missing array.
        return builder.append(Arrays.toString(this.externalUrls)).append(")").toString();
    }

    public WebviewFragmentArgs(String title, String url, int titleColorId, boolean allowPrinting, String[] externalUrls) {
        this.title = title;
        this.url = url;
        this.titleColorId = titleColorId;
        this.allowPrinting = allowPrinting;
        this.externalUrls = externalUrls;
    }
}
