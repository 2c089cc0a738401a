package lib.tjd.tjd_data_lib.data.watch;

import lib.tjd.tjd_data_lib.data.BtData;

/**
 * The base of the records of a TJD watch (the watch protocol, beside the wristband one).
 */
public class WatchData extends BtData {
}
