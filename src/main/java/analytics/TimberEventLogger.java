package analytics;

import java.util.HashMap;

import timber.log.Timber;

/**
 * The app's EventLogger: writes each event, screen and user id to the log.
 */
public final class TimberEventLogger implements EventLogger {
    @Override
    public void logEvent(String s, HashMap<String, Object> map) {
        Timber.tag("Analytics").i("event %s %s", s, map);
    }

    @Override
    public void logTrackedEvent(String s, String s1, HashMap<String, Object> map) {
        Timber.tag("Analytics").i("event %s (%s) %s", s, s1, map);
    }

    @Override
    public void setScreenName(String s) {
        Timber.tag("Analytics").i("screen %s", s);
    }

    @Override
    public void setUserId(String s) {
        Timber.tag("Analytics").i("user %s", s);
    }
}
