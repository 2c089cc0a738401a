package lib.tjd.tjd_sdk_lib;

public final class R {
    private R() {
    }
}
