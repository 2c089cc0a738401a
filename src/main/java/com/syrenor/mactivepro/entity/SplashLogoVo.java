/*
 * Language and country pair; the constructor sets both public fields, which callers may still
 * change.
 */
package com.syrenor.mactivepro.entity;

public class SplashLogoVo {
    public SplashLogoVo(String la, String cn) {
        langue = la;
        country = cn;
    }
     public String langue;
    public String country;
}
