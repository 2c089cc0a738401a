/*
 * Groups a list of contacts with the WristbandInfo of the target device for a contact push.
 */
package lib.tjd.tjd_sdk_lib.contacts;

import java.util.ArrayList;
import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.device.WristbandInfo;

public class WristbandContactPushBean {
    /**
     * Starts as an empty list, but setContactBeanList stores the given reference as is, so a null
     * or shared list passes through unchecked.
     */
    private List<ContactBean> contactBeanList = new ArrayList<>();
    private WristbandInfo wristbandInfo;

    public List<ContactBean> getContactBeanList() {
        return this.contactBeanList;
    }

    public WristbandInfo getWristbandInfo() {
        return this.wristbandInfo;
    }

    public void setContactBeanList(List<ContactBean> list) {
        this.contactBeanList = list;
    }

    public void setWristbandInfo(WristbandInfo wristbandInfo) {
        this.wristbandInfo = wristbandInfo;
    }
}
