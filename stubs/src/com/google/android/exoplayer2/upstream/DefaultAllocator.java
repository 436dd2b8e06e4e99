// Stand-in for the unserved com.google.android.exoplayer2 library: buffer allocator settings (accepted and ignored).
package com.google.android.exoplayer2.upstream;

public final class DefaultAllocator {
    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
    }
}
