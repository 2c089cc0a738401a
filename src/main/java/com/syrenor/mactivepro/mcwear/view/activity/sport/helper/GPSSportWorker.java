package com.syrenor.mactivepro.mcwear.view.activity.sport.helper;

import android.content.Context;
import android.content.Intent;

import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.GPSCallback;
import com.syrenor.mactivepro.libble.entity.GPSSportEntity;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mcwear.view.activity.sport.event.GPSContinue;
import com.syrenor.mactivepro.mcwear.view.activity.sport.event.GPSEnd;
import com.syrenor.mactivepro.mcwear.view.activity.sport.event.GPSPause;
import com.syrenor.mactivepro.sport.activity.RunGoActivity;
import com.syrenor.mactivepro.util.GPSUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The phone's side of a GPS sport shared with the watch: it answers the watch's ask for the phone's
 * GPS, opens the run screens when the watch starts a sport, tells the watch the run's state
 * (4 pause, 5 go on, 6 end) and data, keeps the watch's last sport data (its heart rate), posts
 * the watch's pause, go-on and end to the running screen, and pushes a finished track to the watch.
 */
public class GPSSportWorker implements GPSCallback.ICallBack {
    private static GPSSportWorker instance;

    private GPSSportEntity gpsSportEntity = new GPSSportEntity();
    private PushRyDataHelper pushRyDataHelper;

    public static synchronized GPSSportWorker getInstance() {
        if (instance == null) {
            instance = new GPSSportWorker();
            CallBackManager.getInstance().registerGPSCallbackCallBack(instance);
        }
        return instance;
    }

    public void sendGPSStatus(int status, int sportType) {
        ProtocolUtil.getInstance().sendGPSStatus(status, sportType);
    }

    public void syncGPSData(GPSSportEntity entity) {
        ProtocolUtil.getInstance().syncGPSData(entity);
    }

    public GPSSportEntity getGpsSportEntity() {
        return gpsSportEntity;
    }

    /** Pushes the track picture with the sport's data, its per-km paces and heart-rate zone counts. */
    public void startGPSOTA(String path, GPSSportEntity entity, List<Integer> speeds, int limitHr,
                            int anaerobicHr, int aerobicHr, int hiitHr, int warmUpHr,
                            PushRyDataHelper.PushListener pushListener) {
        destroyHelper();
        pushRyDataHelper = new PushRyDataHelper(0);
        pushRyDataHelper.startGPSOTA(path, entity, speeds, limitHr, anaerobicHr, aerobicHr, hiitHr,
                warmUpHr, pushListener);
    }

    public void destroyHelper() {
        if (pushRyDataHelper != null) {
            pushRyDataHelper.destroyHelper();
            pushRyDataHelper = null;
        }
    }

    @Override
    public void onGPSSync(GPSSportEntity entity) {
        gpsSportEntity = entity;
    }

    @Override
    public void onGPSPause(int sportType) {
        EventBus.getDefault().post(new GPSPause());
    }

    @Override
    public void onGPSContinue(int sportType) {
        EventBus.getDefault().post(new GPSContinue());
    }

    @Override
    public void onGPSEnd(int sportType) {
        EventBus.getDefault().post(new GPSEnd());
    }

    /** The watch asks to use the phone's GPS: 1 when the phone's location is on, as a run needs it. */
    @Override
    public void onGPSPermission() {
        sendGPSStatus(0, GPSUtils.isLocationEnabled(BaseApplication.getContext()) ? 1 : 0);
    }

    @Override
    public void onGPSCountdown(int second) {
    }

    /** The watch starts a GPS sport: the run screens count down and run it with the phone's GPS. */
    @Override
    public void onGPSStart(int sportType) {
        Context context = BaseApplication.getContext();
        context.startActivity(new Intent(context, RunGoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("IS_GPS_START", true).putExtra("KEY_TYPE", sportType));
    }

    @Override
    public void onBusy(int state) {
    }
}
