package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import java.util.Arrays;

import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;

/**
 * Reads what a frame that got no answer asked for, so that the timeout can say it.
 */
public class WristbandTimeoutDataParserUtils {

    private WristbandTimeoutDataParserUtils() {
    }

    /**
     * The body of the unanswered frame: the bytes after the header, length, command and operation,
     * less the check byte (for a day's history, the day asked for).
     */
    public static Object codeTimeoutExtra(WristbandCommandEnum command, byte[] frame) {
        if (frame == null || frame.length <= 5) {
            return new byte[0];
        }
        return Arrays.copyOfRange(frame, 4, frame.length - 1);
    }
}
