/*
 * Builds command frames for the wristband and writes them out, reporting only whether each frame
 * left. Every public method picks a WristbandCommandEnum and goes through one of three packers:
 * ask packs a command with optional payload bytes, read packs a read request, and write packs a
 * WristbandData record. syncNotifyMsgCount packs its frame itself. All four routes end in send,
 * which checks the packed frame and the connection held by the BtManager singleton before handing
 * the bytes over. No state is kept between calls, so the methods can be called in any order.
 */
package lib.tjd.tjd_sdk_lib.manager.core.wristband;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.datetime.WristbandDateTime;
import lib.tjd.tjd_data_lib.data.wristband.day.WristbandDay;
import lib.tjd.tjd_data_lib.data.wristband.device.WristbandFuncState;
import lib.tjd.tjd_data_lib.data.wristband.device.WristbandStandardInfo;
import lib.tjd.tjd_data_lib.data.wristband.drinkWater.WristbandDrinkWater;
import lib.tjd.tjd_data_lib.data.wristband.lang.WristbandLang;
import lib.tjd.tjd_data_lib.data.wristband.longSit.WristbandLongSit;
import lib.tjd.tjd_data_lib.data.wristband.measure.WristbandMeasureType;
import lib.tjd.tjd_data_lib.data.wristband.notifyMsg.WristbandMessage;
import lib.tjd.tjd_data_lib.data.wristband.stepTarget.WristbandStepTarget;
import lib.tjd.tjd_data_lib.data.wristband.userinfo.WristbandUserInfo;
import lib.tjd.tjd_data_lib.data.wristband.weather.WristbandWeather;
import lib.tjd.tjd_data_lib.dataProcessor.wristband.WristbandDataPackerUtils;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandMeasureEnum;
import lib.tjd.tjd_sdk_lib.manager.command.CommandSendResult;
import lib.tjd.tjd_sdk_lib.manager.core.BaseConnService;
import lib.tjd.tjd_sdk_lib.manager.core.BtManager;

/**
 * The wristband's commands: each packs its frame and writes it to the connected wristband. The
 * answer comes back through the registered WristbandDataCallback. Requests for a day's history
 * carry the day (0 today, 1 yesterday ...) after the command.
 */
public class WristbandCommandManager {

    /**
     * Private so the class is used only through its static methods.
     */
    private WristbandCommandManager() {
    }

    /**
     * Checks run in order. A null frame, meaning the packer gave nothing, returns NOT_FOUND before
     * the connection is looked at. A missing service or a link that is not connected returns
     * NOT_CONNECTED. Only then is the frame written.
     */
    static CommandSendResult send(byte[] frame) {
        if (frame == null) {
            return CommandSendResult.NOT_FOUND;
        }
        BaseConnService connService = BtManager.getInstance().getBaseConnService();
        if (connService == null || !BtManager.getInstance().isBtConnected()) {
            return CommandSendResult.NOT_CONNECTED;
        }
        connService.sendByByte(frame);
        // SUCCESSFUL means the frame was handed to the connection service, not that the wristband
        // has answered it.
        return CommandSendResult.SUCCESSFUL;
    }

    /**
     * With no payload bytes Java passes an empty array, so a bare command such as getBattery still
     * packs.
     */
    private static CommandSendResult ask(WristbandCommandEnum command, byte... payload) {
        return send(WristbandDataPackerUtils.packCommand(command, payload));
    }

    private static CommandSendResult read(WristbandCommandEnum command) {
        return send(WristbandDataPackerUtils.packRead(command));
    }

    /**
     * A null record returns FAILURE without packing or checking the connection.
     */
    private static CommandSendResult write(WristbandCommandEnum command, WristbandData data) {
        return data == null ? CommandSendResult.FAILURE : send(WristbandDataPackerUtils.packWrite(command, data));
    }

    /**
     * The count goes as two bytes, high byte first: 300 gives 300 >> 8 = 1 and 300 & 0xFF = 44, so
     * {0x01, 0x2C}. Only the low 16 bits are carried.
     */
    private static byte[] count(int packets) {
        return new byte[]{(byte) (packets >> 8), (byte) packets};
    }

    public static CommandSendResult getDeviceInfo() {
        return ask(WristbandCommandEnum.DEVICE_BASE_INFO);
    }

    public static CommandSendResult getBattery() {
        return ask(WristbandCommandEnum.DEVICE_BATTERY);
    }

    public static CommandSendResult getMac30() {
        return ask(WristbandCommandEnum.MAC_ADDRESS_30);
    }

    public static CommandSendResult getOtherFunction() {
        return ask(WristbandCommandEnum.OTHER_FUNCTION);
    }

    public static CommandSendResult getDeviceScreenPara() {
        return ask(WristbandCommandEnum.SCREEN_PARA);
    }

    public static CommandSendResult findDevice() {
        return ask(WristbandCommandEnum.FIND_DEVICE);
    }

    /**
     * 1 opens the wristband's camera control, 0 closes it.
     */
    public static CommandSendResult cameraOption(int open) {
        // The cast keeps only the low 8 bits of open.
        return ask(WristbandCommandEnum.CAMARE_OPTION, (byte) open);
    }

    public static CommandSendResult getDeviceStepTotal(WristbandDay day) {
        // The day index goes as a single byte after the command; a null day throws
        // NullPointerException here before anything is sent.
        return ask(WristbandCommandEnum.TOTAL_STEP_DATA, (byte) day.getDay());
    }

    public static CommandSendResult getDeviceStepDetail(WristbandDay day) {
        return ask(WristbandCommandEnum.DETAILS_STEP_DATA, (byte) day.getDay());
    }

    public static CommandSendResult getDeviceSleepTotal(WristbandDay day) {
        return ask(WristbandCommandEnum.TOTAL_SLEEP_DATA, (byte) day.getDay());
    }

    public static CommandSendResult getDeviceSleepDetail(WristbandDay day) {
        return ask(WristbandCommandEnum.DETAILS_SLEEP_DATA, (byte) day.getDay());
    }

    /**
     * The history of one measurement: heart rate (1), blood pressure (2) or blood oxygen (4).
     */
    public static CommandSendResult syncMeasureHistory(WristbandMeasureType type) {
        // type must not be null; its enum is compared by identity below.
        WristbandMeasureEnum measure = type.getWristbandMeasureEnum();
        // Heart rate gives 1 and blood pressure 2. Every other measure, a null one included, falls
        // through to 4.
        int code = measure == WristbandMeasureEnum.HeartRate ? 1 : measure == WristbandMeasureEnum.BloodPressure ? 2 : 4;
        return ask(WristbandCommandEnum.SYNC_MEASURE_DATA, (byte) code);
    }

    public static CommandSendResult getDeviceDateTime() {
        // Getters send a read request and setters the packed record under the same command, so one
        // command serves both directions.
        return read(WristbandCommandEnum.DATE_TIME);
    }

    public static CommandSendResult setDeviceDateTime(WristbandDateTime dateTime) {
        return write(WristbandCommandEnum.DATE_TIME, dateTime);
    }

    public static CommandSendResult getDeviceUnitAndTimeFormat() {
        return read(WristbandCommandEnum.DEVICE_STANDARD);
    }

    public static CommandSendResult setDeviceUnitAndTimeFormat(WristbandStandardInfo standardInfo) {
        return write(WristbandCommandEnum.DEVICE_STANDARD, standardInfo);
    }

    public static CommandSendResult getDeviceUserInfo() {
        return read(WristbandCommandEnum.USER_INFO);
    }

    public static CommandSendResult setDeviceUserInfo(WristbandUserInfo userInfo) {
        return write(WristbandCommandEnum.USER_INFO, userInfo);
    }

    public static CommandSendResult getDeviceLongSit() {
        return read(WristbandCommandEnum.LONG_SIT);
    }

    public static CommandSendResult setDeviceLongSit(WristbandLongSit longSit) {
        return write(WristbandCommandEnum.LONG_SIT, longSit);
    }

    public static CommandSendResult getDeviceDrinkWater() {
        return read(WristbandCommandEnum.DRINK_WATER);
    }

    public static CommandSendResult setDeviceDrinkWater(WristbandDrinkWater drinkWater) {
        return write(WristbandCommandEnum.DRINK_WATER, drinkWater);
    }

    public static CommandSendResult setDeviceFunction(WristbandFuncState funcState) {
        return write(WristbandCommandEnum.DEVICE_FUNCTION, funcState);
    }

    public static CommandSendResult setDeviceLang(WristbandLang lang) {
        return write(WristbandCommandEnum.DEVICE_LANG, lang);
    }

    public static CommandSendResult getStepTarget() {
        return read(WristbandCommandEnum.STEP_TARGET);
    }

    public static CommandSendResult setStepTarget(WristbandStepTarget stepTarget) {
        return write(WristbandCommandEnum.STEP_TARGET, stepTarget);
    }

    public static CommandSendResult getLayoutPara() {
        return read(WristbandCommandEnum.LAYOUT_PARA);
    }

    public static CommandSendResult setWeather(WristbandWeather weather) {
        return write(WristbandCommandEnum.WEATHER_DATA, weather);
    }

    /**
     * Announces a message before its content frames.
     */
    public static CommandSendResult syncNotifyMsgCount(WristbandMessage message) {
        // The message is packed by packMsgCount rather than ask; WristbandMsgPushHelper calls this
        // right after it has packed the content frames.
        return send(WristbandDataPackerUtils.packMsgCount(message));
    }

    /**
     * Announces a push of that many packets; the wristband answers whether it takes it.
     */
    public static CommandSendResult setContactPushSize(int packets) {
        // The dial and wallpaper variants below pack the count the same way and differ only in the
        // command.
        return ask(WristbandCommandEnum.CONTACTS_PUSH_SIZE, count(packets));
    }

    public static CommandSendResult setDialPushSize(int packets) {
        return ask(WristbandCommandEnum.DIAL_PUSH_SIZE, count(packets));
    }

    public static CommandSendResult setWallpaperPushSize(int packets) {
        return ask(WristbandCommandEnum.WALLPAPER_PUSH_SIZE, count(packets));
    }
}
