/*
 * Splash logo request carrying langue and country strings, both null until their setters run.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

public class ReqSplashLogoData {

    public String langue;
    public String country;

    public void setLangue(String langue) {
        this.langue = langue;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
