package com.obmebex.grawroclaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.obmebex.grawroclaw.core.MaxxxDataCenter;
import com.obmebex.grawroclaw.activities.MainActivity;
import com.obmebex.grawroclaw.activities.RegulationsInformationActivity;
import com.obmebex.grawroclaw.activities.SplashActivity;
import com.obmebex.grawroclaw.core.RadioGraApplication;
import com.obmebex.grawroclaw.helpers.StationHelper;
import com.obmebex.grawroclaw.players.PlayersManager;
import com.obmebex.grawroclaw.services.RadioPlayerService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app in Robolectric against the stand-in server and does the host's part: idling and following started activities. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected RadioPlayerService service;

    /**
     * The host's part: Robolectric binds no service by itself, so the player service is created and handed
     * to every bind. The singletons a previous test's application left behind are dropped, and clicks are
     * enabled again where a previous test ended before its debounce was lifted.
     */
    @Before
    public void startHost() throws Exception {
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(PlayersManager.class, "_instance", null);
        setStatic(StationHelper.class, "_instance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        RadioGraApplication._dataCenter = new MaxxxDataCenter();
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(RadioPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioPlayerService.class), service.onBind(null));
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Idles the main looper, its clock moving on, until the condition holds; fails after 60 s. */
    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the next activity that from starts, and creates it from that intent. */
    public static Intent nextIntent(Activity from) {
        Intent[] next = new Intent[1];
        idleUntil("an activity started by " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = nextIntent(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app from its launcher as a user does, accepting the privacy information on the way. */
    public static MainActivity startMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        RegulationsInformationActivity info = follow(splash, RegulationsInformationActivity.class);
        info.findViewById(R.id.regulations_accept).performClick();
        return follow(info, MainActivity.class);
    }
}
