/* Stand-in for the AMap search SDK (com.amap.api.services), written from the app's calls: the places its searches know, listed in places.json beside this file (no server). */
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The places of places.json: found by a typed word, or the nearest to a point. */
public final class Places {
    public static final class Place {
        public final String name, address, country, province, city, district, cityCode;
        public final double latitude, longitude;

        Place(JSONObject o) {
            name = o.optString("name");
            address = o.optString("address");
            country = o.optString("country");
            province = o.optString("province");
            city = o.optString("city");
            district = o.optString("district");
            cityCode = o.optString("cityCode");
            latitude = o.optDouble("latitude");
            longitude = o.optDouble("longitude");
        }
    }

    private static List<Place> places;

    private Places() {
    }

    private static synchronized List<Place> all() {
        if (places == null) {
            List<Place> read = new ArrayList<>();
            try (InputStream in = Places.class.getResourceAsStream("places.json")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                JSONArray list = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                for (int i = 0; i < list.length(); i++) read.add(new Place(list.getJSONObject(i)));
            } catch (Exception e) {
                throw new IllegalStateException("places.json cannot be read", e);
            }
            places = Collections.unmodifiableList(read);
        }
        return places;
    }

    /** The places whose name or address holds the word, those of the city (its name or code) first. */
    public static List<Place> find(String word, String city) {
        List<Place> inCity = new ArrayList<>();
        List<Place> elsewhere = new ArrayList<>();
        String wanted = word == null ? "" : word.trim().toLowerCase(Locale.ROOT);
        if (wanted.isEmpty()) return inCity;
        for (Place place : all()) {
            if (!place.name.toLowerCase(Locale.ROOT).contains(wanted) && !place.address.toLowerCase(Locale.ROOT).contains(wanted)) continue;
            boolean ofCity = city != null && !city.isEmpty() && (city.equals(place.cityCode) || place.city.contains(city));
            (ofCity ? inCity : elsewhere).add(place);
        }
        inCity.addAll(elsewhere);
        return inCity;
    }

    /** The place nearest to the point. */
    public static Place nearest(double latitude, double longitude) {
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place place : all()) {
            double dy = place.latitude - latitude;
            double dx = (place.longitude - longitude) * Math.cos(Math.toRadians(latitude));
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = place;
            }
        }
        return nearest;
    }
}
