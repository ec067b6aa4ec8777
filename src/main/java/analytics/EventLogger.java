/*
 * Declares the logging calls an implementation must provide; AnalyticsTracker calls logEvent and
 * setScreenName.
 */
package analytics;

import java.util.HashMap;

public interface EventLogger {
   void logEvent(String name, HashMap<String, Object> params);

   void logTrackedEvent(String s, String s1, HashMap<String, Object> map);

   void setScreenName(String name);

   void setUserId(String userId);
}
