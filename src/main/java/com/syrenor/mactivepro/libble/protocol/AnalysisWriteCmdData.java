/*
 * Handles a failed BLE write: if the failed frame carried a sport command, the listeners are told
 * which command failed.
 */
package com.syrenor.mactivepro.libble.protocol;

import com.syrenor.mactivepro.libble.callback.SportDataCallBack;
import com.syrenor.mactivepro.libble.protocol.cmd.utils.CmdUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

public class AnalysisWriteCmdData {

    public static final void analysisSportCmdStatues(byte[] datas){
        // Frames shorter than two bytes have no command byte, so they are logged and dropped. A
        // null array is not checked here.
        if(datas.length < 2){
            LogUtil.e("输入的指令格式不对");
            return;
        }
        // The command id sits at index 1 of the frame, the same position the read handler uses.
        byte cmd = datas[1];
        if(!CmdUtil.isSportCmd
                (cmd)) return;
        SportDataCallBack.onCmdWriteFail(cmd);
    }

}
