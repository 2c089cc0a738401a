package lib.tjd.tjd_data_lib.exception;

/**
 * A command that the command table holds no code for.
 */
public class WristbandCommandNotFoundException extends Exception {

    public WristbandCommandNotFoundException(String message) {
        super(message);
    }
}
