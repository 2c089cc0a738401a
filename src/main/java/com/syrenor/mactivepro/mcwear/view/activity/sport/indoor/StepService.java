/*
 * A bound service. onCreate registers for the step counter, or for the step detector when there is
 * no counter, and each sensor event updates the running count and pushes it to the single
 * registered callback. A screen binds, gets the service through StepBinder and registers a
 * callback, and it should unregister before unbinding. The count lasts as long as the service
 * does.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport.indoor;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

/**
 * Counts the steps taken since the sport started, from the phone's step counter (or, without
 * one, its step detector), and hands each new count to the bound screen.
 */
public class StepService extends Service implements SensorEventListener {

    /**
     * Hands out the service instance itself, so only clients in the same process can use it.
     */
    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    private final StepBinder mBinder = new StepBinder();
    private SensorManager mSensorManager;
    private UpdateUiCallBack mCallback;
    /** The counter's value at the first reading; -1 until then. */
    private float mCounterBase = -1;
    /**
     * Steps since the first reading. The value is kept when the callback changes.
     */
    private int mStepCount;

    @Override
    public void onCreate() {
        super.onCreate();
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Without either sensor nothing is registered, so no events arrive and the count stays 0.
        if (counter == null) counter = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        if (counter != null) {
            mSensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void registerCallback(UpdateUiCallBack callback) {
        mCallback = callback;
    }

    public void unRegisterCallback() {
        mCallback = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // The step counter reports a running total since the last reboot, so the first value
            // becomes the base. A first reading of 5230 gives 0, and a later 5245 gives 15; the
            // int cast truncates the float difference.
            if (mCounterBase < 0) mCounterBase = event.values[0];
            mStepCount = (int) (event.values[0] - mCounterBase);
        } else {
            // The step detector sends one event per detected step, so each event adds one.
            mStepCount++;
        }
        // With a null callback the update is skipped, but the count still advances.
        if (mCallback != null) mCallback.updateUi(mStepCount);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        // Unregistering stops the sensor manager from holding this listener after the service is
        // destroyed.
        mSensorManager.unregisterListener(this);
        super.onDestroy();
    }
}
