// Stand-in for the unserved com.google.android.exoplayer2 library: track selection (the stream has a single track).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
