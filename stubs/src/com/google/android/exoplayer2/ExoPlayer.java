// Stand-in for the unserved com.google.android.exoplayer2 library: a player that is prepared with a media source.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

public interface ExoPlayer extends Player {
    void prepare(ExtractorMediaSource mediaSource);
}
