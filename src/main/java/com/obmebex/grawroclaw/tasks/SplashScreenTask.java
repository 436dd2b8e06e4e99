/*
 * Blocks the task's worker for 1.5 seconds and always reports success, even if the sleep is
 * interrupted.
 */
package com.obmebex.grawroclaw.tasks;

public class SplashScreenTask extends BaseRmfTask<Void, Void>
{
    public SplashScreenTask(IRmfTask parentTask)
    {
        super(parentTask);
    }

    @Override
    protected Boolean doTask(Void params)
    {
        try
        {
            Thread.sleep(1500);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        return true;
    }
}
