package lib.tjd.tjd_data_lib.data.wristband;

/**
 * The base of every record the wristband sends or the app writes to it.
 */
public class WristbandData {
}
