package lib.tjd.tjd_data_lib.data;

/**
 * The base of every record a TJD device (wristband or watch) exchanges with the app.
 */
public class BtData {
}
