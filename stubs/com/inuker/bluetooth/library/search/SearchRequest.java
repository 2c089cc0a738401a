/* Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served here): only the members the app calls. */
package com.inuker.bluetooth.library.search;

/** A scan: how long it lasts in ms. */
public class SearchRequest {
    public final int duration;

    private SearchRequest(int duration) {
        this.duration = duration;
    }

    public static class Builder {
        private int duration;

        /** Scans for LE devices for duration ms, times over. */
        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration += duration * times;
            return this;
        }

        /** Scans for classic devices for duration ms, times over. */
        public Builder searchBluetoothClassicDevice(int duration, int times) {
            this.duration += duration * times;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration);
        }
    }
}
