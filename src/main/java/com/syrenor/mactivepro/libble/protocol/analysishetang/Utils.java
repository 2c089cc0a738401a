package com.syrenor.mactivepro.libble.protocol.analysishetang;

import com.syrenor.mactivepro.libble.utils.Installation;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;

/**
 * Step length, distance and calories worked out from steps, for watches that count steps only,
 * and the phone's sign the H watch binds to.
 */
public class Utils {

    /** The step length in metres of a person of this height in cm: 0.415 of it for a man, 0.413 for a woman. */
    public static float getStepLength(int heightCm, boolean isMan) {
        return heightCm * (isMan ? 0.415f : 0.413f) / 100f;
    }

    /** Metres walked in so many steps. */
    public static float step2m(int steps, float stepLength) {
        return steps * stepLength;
    }

    /** Kilometres walked in so many steps. */
    public static float step2Km(int steps, float stepLength) {
        return step2m(steps, stepLength) / 1000f;
    }

    /** Kilocalories burnt walking so many metres at this weight in kg (1.036 kcal a kg and km). */
    public static float m2Calories(float metres, float weightKg) {
        return weightKg * metres / 1000f * 1.036f;
    }

    /** This installation's id, by which the watch knows the phone it is bound to. */
    public static String getPhoneSign() {
        return Installation.id(BaseApplication.getContext());
    }
}
