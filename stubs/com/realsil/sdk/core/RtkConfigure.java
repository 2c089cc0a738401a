/* Stand-in for the Realtek DFU SDK (com.realsil.sdk), written from the app's calls: the device is not rebuilt; it reads the firmware file it is given and reports start, progress over its bytes and completion, or an error for a missing or empty file. */
package com.realsil.sdk.core;

public class RtkConfigure {
    final boolean debug;

    RtkConfigure(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder debugEnabled(boolean enabled) {
            debug = enabled;
            return this;
        }

        public Builder printLog(boolean print) {
            return this;
        }

        public Builder logTag(String tag) {
            return this;
        }

        public RtkConfigure build() {
            return new RtkConfigure(debug);
        }
    }
}
