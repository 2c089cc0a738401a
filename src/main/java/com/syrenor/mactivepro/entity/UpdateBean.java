/*
 * Plain holder whose public fields (URL, update flag, app version and dial config) are all set by
 * its single constructor.
 */
package com.syrenor.mactivepro.entity;

public class UpdateBean {
    public String url;
    public int updateFlag;
    public String appVersion;
    public String configDial;

    public UpdateBean(String url, int updateFlag, String appVersion, String configDial) {
        this.url = url;
        this.updateFlag = updateFlag;
        this.appVersion = appVersion;
        this.configDial = configDial;
    }
}
