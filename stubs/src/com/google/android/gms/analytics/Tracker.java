// Stand-in for the unserved com.google.android.gms.analytics library: the app only declares a field of it.
package com.google.android.gms.analytics;

public class Tracker {
}
