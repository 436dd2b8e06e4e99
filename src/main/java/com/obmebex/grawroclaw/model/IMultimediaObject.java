/*
 * Playback-state contract: playing and buffering flags plus an integer duration and progress, each
 * with a getter and setter.
 */
package com.obmebex.grawroclaw.model;

public interface IMultimediaObject {
    void setPlaying(Boolean playing);
    Boolean isPlaying();
    void setBuffering(Boolean buffering);
    Boolean isBuffering();
    int getDuration();
    void setDuration(int duration);
    int getProgress();
    void setProgress(int progress);
}
