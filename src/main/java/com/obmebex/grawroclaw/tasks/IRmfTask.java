package com.obmebex.grawroclaw.tasks;

public interface IRmfTask
{
    void onCompleteRmfTask(Object element, Object params);
    void onErrorRmfTask(Object element, Object params);
}
