// Stand-in for Firebase Analytics, which no registry here serves: it logs events.
package com.google.firebase.analytics;

public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(android.content.Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, android.os.Bundle params) {
        // Only writes to Logcat, whereas real Firebase Analytics uploads the event.
        android.util.Log.i("FirebaseAnalytics", name + " " + params);
    }
}
