// Stand-in for the unserved com.google.android.exoplayer2 library: a type named by the listener callbacks.
package com.google.android.exoplayer2;

public final class Timeline {
}
