// Stand-in for the unserved com.google.android.exoplayer2 library: buffer settings (accepted and ignored).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class DefaultLoadControl {
    public static final class Builder {
        public Builder setAllocator(DefaultAllocator allocator) {
            return this;
        }

        /**
         * Ignored here; ExoPlayer's builder applies the buffer target.
         */
        public Builder setTargetBufferBytes(int targetBufferBytes) {
            return this;
        }

        public DefaultLoadControl createDefaultLoadControl() {
            return new DefaultLoadControl();
        }
    }
}
