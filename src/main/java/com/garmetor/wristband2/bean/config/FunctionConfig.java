package com.garmetor.wristband2.bean.config;

/**
 * The wristband's function switches, one bit each.
 */
public class FunctionConfig {

    private int flags;

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Whether the function of that bit is on.
     */
    public boolean isFlagEnable(int flag) {
        return (flags & (1 << flag)) != 0;
    }

    public void setFlagEnable(int flag, boolean enable) {
        flags = enable ? flags | (1 << flag) : flags & ~(1 << flag);
    }

    @Override
    public String toString() {
        return "FunctionConfig{" +
                "flags=" + flags +
                '}';
    }
}
