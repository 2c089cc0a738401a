/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.model.device;

public class VoiceMode {
    private final int mode;

    public VoiceMode(int mode) {
        this.mode = mode;
    }

    public int getMode() { return mode; }
}
