/* Stand-in for the UNAD ad SDK (com.unad.sdk), written from the app's calls: no ad service here. */
package com.unad.sdk.dto;

public class UNADConfig {
    private UNADConfig() {
    }

    public static class Builder {
        public Builder disablePersonalRecommand(boolean disable) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public UNADConfig build() {
            return new UNADConfig();
        }
    }
}
