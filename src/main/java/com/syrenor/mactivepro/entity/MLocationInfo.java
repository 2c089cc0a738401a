/*
 * Plain holder for a geographic position and place name, with public fields plus Lombok accessors
 * and constructors.
 */
package com.syrenor.mactivepro.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MLocationInfo {

    public double latitude;
    public double longitude;
    public double altitude;

    public String city;
    public String address;

    /**
     * Leaves address null; the Lombok all-args constructor takes all five fields.
     */
    public MLocationInfo(double latitude, double longitude, double altitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.city = city;
    }
}
