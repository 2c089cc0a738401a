/*
 * Handles the reply to a command the app wrote. It reads the command subtype from byte 1 and, for
 * sport commands, reports the subtype through SportDataCallBack.
 */
package com.example.blesdk.protocol;

import com.example.blesdk.callback.SportDataCallBack;
import com.example.blesdk.protocol.cmd.utils.CmdUtil;
import com.example.blesdk.utils.LogUtil;

/**
 * 只是针对APP发送运动指令以后收到写入成功与否的解析
 */
public class AnalysisWriteCmdData {

    public static final void analysisSportCmdStatues(byte[] cmdByte){
        if (cmdByte.length <2){
            LogUtil.e("输入的指令格式不对");
            return;
        }
        byte subType = cmdByte[1];
        boolean sportCmd = CmdUtil.isSportCmd(subType);
        if (!sportCmd){
            return;
        }
        // Every sport subtype that reaches this line is reported as a write failure, whatever the
        // rest of the buffer contains. Subtypes that are not sport commands return silently above.
        SportDataCallBack.onCmdWriteFail(subType);

    }
}
