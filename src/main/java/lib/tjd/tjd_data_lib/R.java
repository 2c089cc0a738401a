package lib.tjd.tjd_data_lib;

public final class R {

}
