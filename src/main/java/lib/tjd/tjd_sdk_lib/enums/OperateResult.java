/*
 * Outcome of an operation: success, timeout or failure.
 */
package lib.tjd.tjd_sdk_lib.enums;

public enum OperateResult {
    SUCCESS,
    TIMEOUT,
    FAILURE
}
