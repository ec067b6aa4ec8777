// Stand-in for Firebase Analytics (no registry serves it to this build): it keeps what it is given
// in memory, readable by tests, and logs it with Timber. It sends nothing anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public final class FirebaseAnalytics {
    /** One logged event: its name and a copy of its parameters (null when none were given). */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    private static FirebaseAnalytics instance;

    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private final List<String> userIds = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    /** The one instance of the process, as with the real library. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Event event = new Event(name, params == null ? null : new Bundle(params));
        events.add(event);
        Timber.tag("FirebaseAnalytics").d("logEvent %s", event);
    }

    public void setUserId(String id) {
        userIds.add(id);
        Timber.tag("FirebaseAnalytics").d("setUserId %s", id);
    }

    /** Every event logged so far, oldest first. */
    public List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Every user id set so far, oldest first. */
    public List<String> getUserIds() {
        synchronized (userIds) {
            return new ArrayList<>(userIds);
        }
    }
}
