/*
 * Completion callback with a success flag and a typed result, which RodoHelper passes as null on
 * failure.
 */
package com.obmebex.grawroclaw.helpers;

public interface IJobEnd<T> {
    void jobEnd(boolean isOK, T data);
}
