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

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The link to one wristband. No HeTang wristband is in range here: a connection attempt goes from
 * connecting to an error and back to disconnected, and every request fails as it does with no
 * wristband connected; the configuration is there only once connected, so it is null.
 */
public class WristbandManager {
    private final BehaviorSubject<ConnectionState> state = BehaviorSubject.createDefault(ConnectionState.DISCONNECTED);
    private final PublishSubject<ConnectionError> errors = PublishSubject.create();
    private final PublishSubject<Integer> messages = PublishSubject.create();

    private static IllegalStateException notConnected() {
        return new IllegalStateException("no wristband connected");
    }

    public void connect(BluetoothDevice device, String userIdentity, boolean bind, boolean sex, int age, float height, float weight) {
        state.onNext(ConnectionState.CONNECTING);
        errors.onNext(new ConnectionError(new IllegalStateException("no wristband at " + device.getAddress()), false, 0));
        state.onNext(ConnectionState.DISCONNECTED);
    }

    public void close() {
        if (state.getValue() != ConnectionState.DISCONNECTED) state.onNext(ConnectionState.DISCONNECTED);
    }

    public boolean isConnected() {
        return state.getValue() == ConnectionState.CONNECTED;
    }

    public boolean isBindOrLogin() {
        return false;
    }

    public boolean isSyncingData() {
        return false;
    }

    public WristbandConfig getWristbandConfig() {
        return null;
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
        return Observable.error(notConnected());
    }

    public Observable<SyncDataRaw> syncData() {
        return Observable.error(notConnected());
    }

    public Single<HealthyDataResult> requestLatestHealthy() {
        return Single.error(notConnected());
    }

    public Single<BatteryStatus> requestBattery() {
        return Single.error(notConnected());
    }

    public Single<DialBinInfo> requestDialBinInfo() {
        return Single.error(notConnected());
    }

    public Completable exitSleepMonitor() {
        return Completable.error(notConnected());
    }

    public Completable findWristband() {
        return Completable.error(notConnected());
    }

    public Completable userUnBind() {
        return Completable.error(notConnected());
    }

    public Completable setTurnWristLightingConfig(TurnWristLightingConfig config) {
        return Completable.error(notConnected());
    }

    public Completable setSedentaryConfig(SedentaryConfig config) {
        return Completable.error(notConnected());
    }

    public Completable setDrinkWaterConfig(DrinkWaterConfig config) {
        return Completable.error(notConnected());
    }

    public Completable setNotDisturbConfig(NotDisturbConfig config) {
        return Completable.error(notConnected());
    }

    public Completable setFunctionConfig(FunctionConfig config) {
        return Completable.error(notConnected());
    }

    public Completable setBloodPressureConfig(BloodPressureConfig config) {
        return Completable.error(notConnected());
    }

    public Completable setHealthyConfig(HealthyConfig config) {
        return Completable.error(notConnected());
    }

    public Completable setWomenHealthyConfig(WomenHealthyConfig config) {
        return Completable.error(notConnected());
    }

    public Completable setNotificationConfig(NotificationConfig config) {
        return Completable.error(notConnected());
    }

    public Completable setAlarmList(List<WristbandAlarm> alarms) {
        return Completable.error(notConnected());
    }

    public Completable setContactsList(List<WristbandContacts> contacts) {
        return Completable.error(notConnected());
    }

    public Completable sendWristbandNotification(WristbandNotification notification) {
        return Completable.error(notConnected());
    }

    public Completable setWeather(String city, long time, WeatherToday today, List<WeatherForecast> forecasts) {
        return Completable.error(notConnected());
    }

    public Completable setCameraStatus(boolean open) {
        return Completable.error(notConnected());
    }

    public Completable setDialComponents(int component, byte[] data) {
        return Completable.error(notConnected());
    }

    public Completable setLanguage(int language) {
        return Completable.error(notConnected());
    }

    public Completable settingQrCode(int type, String content) {
        return Completable.error(notConnected());
    }
}
