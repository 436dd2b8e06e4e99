package com.obmebex.grawroclaw;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.obmebex.grawroclaw.activities.MainActivity;
import com.obmebex.grawroclaw.activities.RegulationsInformationActivity;
import com.obmebex.grawroclaw.activities.SplashActivity;
import com.obmebex.grawroclaw.core.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void splashShowsVersionAndGoesToInformationOnFirstStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Constants.APP_VERSION, ((TextView) splash.findViewById(R.id.splash_version)).getText().toString());

        RegulationsInformationActivity info = follow(splash, RegulationsInformationActivity.class);
        info.findViewById(R.id.regulations_accept).performClick();
        follow(info, MainActivity.class);
    }
}
