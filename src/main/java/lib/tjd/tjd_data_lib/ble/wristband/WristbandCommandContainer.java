/*
 * Maps each wristband command enum constant to the integer code used for it, held in one eagerly
 * created shared instance. The private constructor fills the map once when the class loads, and
 * callers reach it only through getInstance. Lookups then go either way: enum to code throws when
 * the constant is unmapped, while code to enum scans the entries and returns null when nothing
 * matches. The map is written only during construction, so later calls just read it.
 */
package lib.tjd.tjd_data_lib.ble.wristband;

import java.util.HashMap;
import java.util.Map;

import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;
import lib.tjd.tjd_data_lib.exception.WristbandCommandNotFoundException;

/**
 * 环境:手环 Wristband<br/>
 * 是 {@link lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum} 和命令值的容器
 */
public class WristbandCommandContainer {
    /**
     * 单例对象
     */
    private static WristbandCommandContainer instance = new WristbandCommandContainer();

    /**
     * 所有的命令
     */
    private HashMap<WristbandCommandEnum, Integer> commandCodes = new HashMap<>();

    /**
     * 利用单例模式来保证仅有一份
     */
    private WristbandCommandContainer() {
        commandCodes.clear();
        initCommandCodes();
    }

    /**
     * <p>
     * 初始化 命令与编码的对应关系
     * </p>
     */
    private void initCommandCodes() {
        // The codes are not listed in numeric order, and order does not matter for lookups. All
        // codes here are distinct, so the reverse lookup by code is never ambiguous. For example,
        // get(WristbandCommandEnum.DATE_TIME) returns 4.
        commandCodes.put(WristbandCommandEnum.DEVICE_BASE_INFO, 0);

        commandCodes.put(WristbandCommandEnum.AUTH_BIND, 1);
        commandCodes.put(WristbandCommandEnum.DATE_TIME, 4);
        commandCodes.put(WristbandCommandEnum.DEVICE_STANDARD, 2);
        commandCodes.put(WristbandCommandEnum.DEVICE_BATTERY, 3);
        commandCodes.put(WristbandCommandEnum.ALARM_CLOCK, 5);
        commandCodes.put(WristbandCommandEnum.USER_INFO, 6);
        commandCodes.put(WristbandCommandEnum.DEVICE_UI_SETTINGS, 7);
        commandCodes.put(WristbandCommandEnum.DEVICE_FUNCTION, 8);
        commandCodes.put(WristbandCommandEnum.FIND_DEVICE, 9);
        commandCodes.put(WristbandCommandEnum.FIND_PHONE, 10);
        commandCodes.put(WristbandCommandEnum.LONG_SIT, 11);
        commandCodes.put(WristbandCommandEnum.DRINK_WATER, 12);
        commandCodes.put(WristbandCommandEnum.MEASURE_MODE, 15);
        commandCodes.put(WristbandCommandEnum.MEASURE_RESULT, 16);
        commandCodes.put(WristbandCommandEnum.SYNC_MEASURE_DATA, 17);
        commandCodes.put(WristbandCommandEnum.TOTAL_STEP_DATA, 18);
        commandCodes.put(WristbandCommandEnum.DETAILS_STEP_DATA, 19);
        commandCodes.put(WristbandCommandEnum.TOTAL_SLEEP_DATA, 20);
        commandCodes.put(WristbandCommandEnum.DETAILS_SLEEP_DATA, 21);
        commandCodes.put(WristbandCommandEnum.MSG_PUSH_COUNT, 22);
        commandCodes.put(WristbandCommandEnum.MSG_PUSH_CONTENT, 23);
        commandCodes.put(WristbandCommandEnum.DEVICE_LANG, 33);
        commandCodes.put(WristbandCommandEnum.MUSIC_CONTROL, 39);
        commandCodes.put(WristbandCommandEnum.SCREEN_PARA, 57);
        commandCodes.put(WristbandCommandEnum.DIAL_PUSH_SIZE, 40);
        commandCodes.put(WristbandCommandEnum.WALLPAPER_PUSH_SIZE, 43);
        commandCodes.put(WristbandCommandEnum.WEATHER_DATA, 42);
        commandCodes.put(WristbandCommandEnum.MAC_ADDRESS_30, 49);
        commandCodes.put(WristbandCommandEnum.CONTACTS_PUSH_SIZE, 47);
        commandCodes.put(WristbandCommandEnum.LAYOUT_PARA, 46);
        commandCodes.put(WristbandCommandEnum.OTHER_FUNCTION, 81);

        commandCodes.put(WristbandCommandEnum.STEP_TARGET, 37);

        commandCodes.put(WristbandCommandEnum.CAMARE_OPTION, 13);
        commandCodes.put(WristbandCommandEnum.DEVICE_TAKEPHOTO, 14);
    }

    public static WristbandCommandContainer getInstance() {
        return instance;
    }

    /**
     * The containsKey check is needed because a missing key would make get return null, and
     * unboxing that null into the int return type would throw a NullPointerException instead of
     * the declared checked exception.
     */
    public int get(WristbandCommandEnum wce) throws WristbandCommandNotFoundException {
        if (!commandCodes.containsKey(wce)) {
            throw new WristbandCommandNotFoundException("not found command:" + wce);
        }

        return commandCodes.get(wce);
    }

    /**
     * Works by a linear scan over every entry rather than a second map. Because codes are
     * distinct, at most one entry matches: get(57) returns SCREEN_PARA, while get(24) matches
     * nothing and returns null, so callers must check for null.
     */
    public WristbandCommandEnum get(int code) {
        for (Map.Entry<WristbandCommandEnum, Integer> entry : commandCodes.entrySet()) {
            // The int code is autoboxed and compared with equals, which compares values; comparing
            // Integer objects with == would not reliably compare values.
            if (entry.getValue().equals(code)) {
                return entry.getKey();
            }
        }

        return null;
    }
}
