/*
 * Activity that only sets the activity_test layout on top of whatever BaseRadioGraActivity does in
 * its own onCreate.
 */
package com.obmebex.grawroclaw.activities;

import android.os.Bundle;

import com.obmebex.grawroclaw.R;

public class TestActivity extends BaseRadioGraActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);


    }
}
