package lib.tjd.tjd_sdk_lib.manager.command;

/**
 * Outcome codes for sending a command; FAILURE covers unknown errors.
 */
public enum CommandSendResult {
    NOT_CONNECTED, // 未连接
    SUCCESSFUL, //发送成功
    NOT_FOUND,
    PLS_WAIT, // 请等待
    FAILURE, //未知错误
    NOT_SUPPORT, // 不支持

    ;



}
