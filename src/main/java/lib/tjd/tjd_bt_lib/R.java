package lib.tjd.tjd_bt_lib;

public final class R {
}
