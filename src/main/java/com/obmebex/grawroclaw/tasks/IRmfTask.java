/*
 * Callbacks a parent gets when a task completes or fails.
 */
package com.obmebex.grawroclaw.tasks;

public interface IRmfTask
{
    void onCompleteRmfTask(Object sender, Object result);
    void onErrorRmfTask(Object sender, Object result);
}
