/* Stand-in for the HeTang wristband SDK (com.garmetor.wristband2; not served): the wristband is a device, not rebuilt. Only the members the app calls. */
package com.garmetor.wristband2;

import android.bluetooth.BluetoothDevice;

import com.garmetor.wristband2.bean.BatteryStatus;
import com.garmetor.wristband2.bean.ConnectionError;
import com.garmetor.wristband2.bean.ConnectionState;
import com.garmetor.wristband2.bean.DialBinInfo;
import com.garmetor.wristband2.bean.HealthyDataResult;
import com.garmetor.wristband2.bean.SyncDataRaw;
import com.garmetor.wristband2.bean.WristbandAlarm;
import com.garmetor.wristband2.bean.WristbandConfig;
import com.garmetor.wristband2.bean.WristbandContacts;
import com.garmetor.wristband2.bean.WristbandNotification;
import com.garmetor.wristband2.bean.config.BloodPressureConfig;
import com.garmetor.wristband2.bean.config.DrinkWaterConfig;
import com.garmetor.wristband2.bean.config.FunctionConfig;
import com.garmetor.wristband2.bean.config.HealthyConfig;
import com.garmetor.wristband2.bean.config.NotDisturbConfig;
import com.garmetor.wristband2.bean.config.NotificationConfig;
import com.garmetor.wristband2.bean.config.SedentaryConfig;
import com.garmetor.wristband2.bean.config.TurnWristLightingConfig;
import com.garmetor.wristband2.bean.config.WomenHealthyConfig;
import com.garmetor.wristband2.bean.weather.WeatherForecast;
import com.garmetor.wristband2.bean.weather.WeatherToday;
import com.garmetor.wristband2.exceptions.AuthenticatedException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import standin.watch.HeTangWristband;

/**
 * The link to one wristband: it connects to the stand-in HeTang wristband in range at the device's
 * address, binding it to the user identity or logging in with it, and then reads and sets through it.
 * With none in range a connection attempt goes from connecting to an error and back to disconnected; a
 * login the wristband refuses ends in an AuthenticatedException. Requests fail while none is connected,
 * and the configuration is there only once connected.
 */
public class WristbandManager {
    private final BehaviorSubject<ConnectionState> state = BehaviorSubject.createDefault(ConnectionState.DISCONNECTED);
    private final PublishSubject<ConnectionError> errors = PublishSubject.create();
    private final PublishSubject<Integer> messages = PublishSubject.create();
    private volatile HeTangWristband wristband;
    private boolean bind;
    private volatile boolean syncing;

    private static IllegalStateException notConnected() {
        return new IllegalStateException("no wristband connected");
    }

    private HeTangWristband connected() {
        HeTangWristband connected = wristband;
        if (connected == null) throw notConnected();
        return connected;
    }

    private Completable send(Consumer<HeTangWristband> change) {
        return Completable.fromAction(() -> {
            HeTangWristband connected = connected();
            synchronized (connected) {
                change.accept(connected);
            }
        });
    }

    public void connect(BluetoothDevice device, String userIdentity, boolean bind, boolean sex, int age, float height, float weight) {
        state.onNext(ConnectionState.CONNECTING);
        HeTangWristband found = HeTangWristband.inRange(device.getAddress());
        Throwable refused = null;
        if (found == null) {
            refused = new IllegalStateException("no wristband at " + device.getAddress());
        } else if (bind) {
            found.boundUser = userIdentity;
        } else if (found.boundUser == null || !found.boundUser.equals(userIdentity)) {
            refused = new AuthenticatedException("the wristband is bound to another user");
        }
        if (refused != null) {
            errors.onNext(new ConnectionError(refused, false, 0));
            state.onNext(ConnectionState.DISCONNECTED);
            return;
        }
        this.bind = bind;
        wristband = found;
        found.messages = messages::onNext;
        state.onNext(ConnectionState.CONNECTED);
    }

    public void close() {
        HeTangWristband connected = wristband;
        wristband = null;
        if (connected != null) connected.messages = null;
        if (state.getValue() != ConnectionState.DISCONNECTED) state.onNext(ConnectionState.DISCONNECTED);
    }

    public boolean isConnected() {
        return wristband != null;
    }

    /** True when the connection bound the wristband, false when it logged in. */
    public boolean isBindOrLogin() {
        return bind;
    }

    public boolean isSyncingData() {
        return syncing;
    }

    public WristbandConfig getWristbandConfig() {
        HeTangWristband connected = wristband;
        return connected == null ? null : connected.config;
    }

    public Observable<ConnectionState> observerConnectionState() {
        return state;
    }

    public Observable<ConnectionError> observerConnectionError() {
        return errors;
    }

    /** Messages the wristband sends by itself (3 is its camera shutter). */
    public Observable<Integer> observerWristbandMessage() {
        return messages;
    }

    public Observable<int[]> openEcgRealTimeData() {
        return Observable.defer(() -> Observable.fromIterable(new ArrayList<>(connected().ecg)));
    }

    /** The wristband's records, one SyncDataRaw a data type, each read once. */
    public Observable<SyncDataRaw> syncData() {
        return Observable.defer(() -> {
            HeTangWristband connected = connected();
            List<SyncDataRaw> raws = new ArrayList<>();
            synchronized (connected) {
                for (Map.Entry<Byte, List<byte[]>> records : connected.records.entrySet()) {
                    SyncDataRaw raw = new SyncDataRaw();
                    raw.setDataType(records.getKey());
                    raw.setDatas(new ArrayList<>(records.getValue()));
                    raw.setConfig(connected.config);
                    raws.add(raw);
                }
                connected.records.clear();
            }
            return Observable.fromIterable(raws);
        }).doOnSubscribe(d -> syncing = true).doFinally(() -> syncing = false);
    }

    public Single<HealthyDataResult> requestLatestHealthy() {
        return Single.fromCallable(() -> connected().latest);
    }

    public Single<BatteryStatus> requestBattery() {
        return Single.fromCallable(() -> {
            HeTangWristband connected = connected();
            BatteryStatus status = new BatteryStatus();
            status.setPercentage(connected.battery);
            status.setCharging(connected.charging);
            return status;
        });
    }

    public Single<DialBinInfo> requestDialBinInfo() {
        return Single.fromCallable(() -> connected().dialBinInfo);
    }

    public Completable exitSleepMonitor() {
        return send(w -> w.sleepMonitor = false);
    }

    public Completable findWristband() {
        return send(w -> w.ringing = true);
    }

    public Completable userUnBind() {
        return send(w -> w.boundUser = null);
    }

    public Completable setTurnWristLightingConfig(TurnWristLightingConfig config) {
        return send(w -> w.config.setTurnWristLightingConfig(config));
    }

    public Completable setSedentaryConfig(SedentaryConfig config) {
        return send(w -> w.config.setSedentaryConfig(config));
    }

    public Completable setDrinkWaterConfig(DrinkWaterConfig config) {
        return send(w -> w.config.setDrinkWaterConfig(config));
    }

    public Completable setNotDisturbConfig(NotDisturbConfig config) {
        return send(w -> w.config.setNotDisturbConfig(config));
    }

    public Completable setFunctionConfig(FunctionConfig config) {
        return send(w -> w.config.setFunctionConfig(config));
    }

    public Completable setBloodPressureConfig(BloodPressureConfig config) {
        return send(w -> w.config.setBloodPressureConfig(config));
    }

    public Completable setHealthyConfig(HealthyConfig config) {
        return send(w -> w.config.setHealthyConfig(config));
    }

    public Completable setWomenHealthyConfig(WomenHealthyConfig config) {
        return send(w -> w.config.setWomenHealthyConfig(config));
    }

    public Completable setNotificationConfig(NotificationConfig config) {
        return send(w -> w.config.setNotificationConfig(config));
    }

    public Completable setAlarmList(List<WristbandAlarm> alarms) {
        return send(w -> w.settings.put("alarms", new ArrayList<>(alarms)));
    }

    public Completable setContactsList(List<WristbandContacts> contacts) {
        return send(w -> w.settings.put("contacts", new ArrayList<>(contacts)));
    }

    public Completable sendWristbandNotification(WristbandNotification notification) {
        return send(w -> w.notifications.add(notification));
    }

    public Completable setWeather(String city, long time, WeatherToday today, List<WeatherForecast> forecasts) {
        return send(w -> {
            w.settings.put("weatherCity", city);
            w.settings.put("weather", today);
            w.settings.put("weatherForecasts", forecasts);
        });
    }

    public Completable setCameraStatus(boolean open) {
        return send(w -> w.settings.put("camera", open));
    }

    public Completable setDialComponents(int component, byte[] data) {
        return send(w -> w.settings.put("dialComponent" + component, data));
    }

    public Completable setLanguage(int language) {
        return send(w -> w.settings.put("language", language));
    }

    public Completable settingQrCode(int type, String content) {
        return send(w -> w.settings.put("qrCode" + type, content));
    }
}
