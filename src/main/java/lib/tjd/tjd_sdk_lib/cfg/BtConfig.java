/*
 * Mutable set of Bluetooth connection options, read through its getters. By default it
 * auto-connects once Bluetooth is switched on, reconnects after a disconnect, uses a message push
 * interval of 50, and targets WristbandProduct.LEFUN. The customer-specific differences config has
 * no default and stays null until set.
 */
package lib.tjd.tjd_sdk_lib.cfg;

import lib.tjd.tjd_sdk_lib.cfg.custom.CustomProductDifferencesCfg;
import lib.tjd.tjd_sdk_lib.enums.WristbandProduct;

/**
 * <连接蓝牙信息>
 */

public class BtConfig {

    /**
     * 打开蓝牙了就自动连接蓝牙,默认true
     */
    private boolean autoConnAfterBleEnable = true;

    /**
     * 断开连接了,默认进行重连
     */
    private boolean autoReConn = true;

    /**
     * 每条蓝牙消息推送的间隔
     */
    private int msgPushInterval = 50;

    /**
     * 手环的产品
     */
    private WristbandProduct wristbandProduct = WristbandProduct.LEFUN;



    /**
     * 客户定制的差异性
     */
    private CustomProductDifferencesCfg customProductDifferencesCfg;



    /**
     * Returns null unless setCustomProductDifferencesCfg was called.
     */
    public CustomProductDifferencesCfg getCustomProductDifferencesCfg() {
        return customProductDifferencesCfg;
    }

    public int getMsgPushInterval() {
        return msgPushInterval;
    }

    public WristbandProduct getWristbandProduct() {
        return wristbandProduct;
    }

    public boolean isAutoConnAfterBleEnable() {
        return autoConnAfterBleEnable;
    }

    public boolean isAutoReConn() {
        return autoReConn;
    }

    public void setAutoConnAfterBleEnable(boolean autoConnAfterBleEnable) {
        this.autoConnAfterBleEnable = autoConnAfterBleEnable;
    }

    public void setAutoReConn(boolean autoReConn) {
        this.autoReConn = autoReConn;
    }

    public void setCustomProductDifferencesCfg(CustomProductDifferencesCfg customProductDifferencesCfg) {
        this.customProductDifferencesCfg = customProductDifferencesCfg;
    }

    /**
     * No range check: the value is stored as given, including zero or negative.
     */
    public void setMsgPushInterval(int msgPushInterval) {
        this.msgPushInterval = msgPushInterval;
    }

    /**
     * Stores any value, null included, replacing the LEFUN default.
     */
    public void setWristbandProduct(WristbandProduct wristbandProduct) {
        this.wristbandProduct = wristbandProduct;

    }



}
