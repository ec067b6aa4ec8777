/*
 * Carries the login web view fragment's three navigation arguments and converts them to and from a
 * Bundle under the keys title, url and toolbarBarColorId. LoginWebViewClient builds it for the
 * forgot-password and login pages and passes toBundle() to NavController.navigate. fromBundle
 * reads it back, filling any missing key with the same default as the no-argument constructor.
 */
package app.auth;

import android.os.Bundle;

import org.lorberix.compass.R;

/**
 * Args class to help create arguments for [LoginWebviewFragment]
 * @param title The id of the string to use as the page title
 * @param url The url to load in the web view
 * @param toolbarBarColorId The id of the color to use for the toolbar
 */
public final class LoginWebviewFragmentArgs implements androidx.navigation.NavArgs {
    public final int title;
    public final String url;
    public final int toolbarBarColorId;

    public LoginWebviewFragmentArgs(int title,
            String url, int toolbarBarColorId) {
        this.title = title;
        this.url = url;
        this.toolbarBarColorId = toolbarBarColorId;
    }

    public LoginWebviewFragmentArgs() {
        this(R.string.login, "", R.color.transparent);
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        result.putInt("title", this.title);
        result.putString("url", this.url);
        result.putInt("toolbarBarColorId", this.toolbarBarColorId);
        return result;
    }

    public static final LoginWebviewFragmentArgs fromBundle(Bundle bundle) {
        int loginTitle;
        String webUrl;
        int toolbarColorId;
        ClassLoader classLoader = LoginWebviewFragmentArgs.class.getClassLoader();
        // The class loader is set before any read so the Bundle unparcels with this class's
        // loader.
        bundle.setClassLoader(classLoader);
        if (bundle.containsKey("title")) {
            loginTitle = bundle.getInt("title");
        } else {
            loginTitle = R.string.login;
        }

        if (bundle.containsKey("url")) {
            webUrl = bundle.getString("url");
            // A url key that is present but null is rejected, while a missing key becomes an empty
            // string; e.g. putString("url", null) makes fromBundle throw IllegalArgumentException.
            if (webUrl == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
        } else {
            webUrl = "";
        }
        if (bundle.containsKey("toolbarBarColorId")) {
            toolbarColorId = bundle.getInt("toolbarBarColorId");
        } else {
            toolbarColorId = R.color.transparent;
        }
        return new LoginWebviewFragmentArgs(loginTitle, webUrl, toolbarColorId);
    }

    @Override
    public int hashCode() {
        // Combines the fields as (title*31 + urlHash)*31 + color; e.g. title 1, a null url (hash
        // 0) and color 2 give (31 + 0)*31 + 2 = 963.
        int result = this.title * 31;
        String url = this.url;
        result += url != null ? url.hashCode() : 0;
        result *= 31;
        result += this.toolbarBarColorId;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("LoginWebviewFragmentArgs(title=");
        result.append(this.title);
        result.append(", url=");
        result.append(this.url);
        result.append(", toolbarBarColorId=");
        result.append(this.toolbarBarColorId);
        result.append(")");
        return result.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LoginWebviewFragmentArgs) {
                LoginWebviewFragmentArgs otherWebviewFragmentArgs = (LoginWebviewFragmentArgs) other;
                // Equal only when all three fields match, with url compared null-safely, which
                // agrees with hashCode over the same fields.
                if (this.title == otherWebviewFragmentArgs.title && kotlin.jvm.internal.Intrinsics.areEqual(this.url, otherWebviewFragmentArgs.url) && this.toolbarBarColorId == otherWebviewFragmentArgs.toolbarBarColorId) {
                    return true;
                }
            }
            return false;
        } else {
            // The same reference is always equal.
            return true;
        }
    }
}
