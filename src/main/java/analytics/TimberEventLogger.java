/*
 * Sends every analytics call to Timber as an info line under the tag "Analytics", with each
 * argument formatted by %s, so the maps print through their toString.
 */
package analytics;

import java.util.HashMap;

import timber.log.Timber;

/**
 * The app's EventLogger: writes each event, screen and user id to the log.
 */
public final class TimberEventLogger implements EventLogger {
    @Override
    public void logEvent(String name, HashMap<String, Object> params) {
        Timber.tag("Analytics").i("event %s %s", name, params);
    }

    @Override
    public void logTrackedEvent(String s, String s1, HashMap<String, Object> map) {
        // The second string goes in parentheses after the first: "open" and "home" with an empty
        // map give "event open (home) {}".
        Timber.tag("Analytics").i("event %s (%s) %s", s, s1, map);
    }

    @Override
    public void setScreenName(String name) {
        Timber.tag("Analytics").i("screen %s", name);
    }

    @Override
    public void setUserId(String userId) {
        Timber.tag("Analytics").i("user %s", userId);
    }
}
