/* Stand-in for the AMap search SDK (com.amap.api.services), written from the app's calls: answers come from the query itself and the places of places.json, no server. */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() { return formatAddress; }
}
