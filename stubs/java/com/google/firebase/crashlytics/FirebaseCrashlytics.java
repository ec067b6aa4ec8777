// Stand-in for Firebase Crashlytics (no registry serves it to this build): it keeps the recorded
// exceptions in memory, readable by tests, and logs them with Timber. It sends nothing anywhere.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());

    private FirebaseCrashlytics() {
    }

    /** The one instance of the process, as with the real library. */
    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
        exceptions.add(throwable);
        Timber.tag("FirebaseCrashlytics").w(throwable, "recordException");
    }

    /** Every exception recorded so far, oldest first. */
    public List<Throwable> getRecordedExceptions() {
        synchronized (exceptions) {
            return new ArrayList<>(exceptions);
        }
    }
}
