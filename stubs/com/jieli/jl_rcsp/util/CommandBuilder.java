/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.util;

import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.command.tws.GetADVInfoCmd;
import com.jieli.jl_rcsp.model.command.tws.SetADVInfoCmd;
import com.jieli.jl_rcsp.model.device.VoiceMode;
import com.jieli.jl_rcsp.model.parameter.GetADVInfoParam;

public class CommandBuilder {
    /** Ids of the commands built without a class of their own. */
    public static final int CMD_NOTIFY_ADV_INFO = 0xC4, CMD_GET_VOICE_MODES = 0xD0, CMD_CURRENT_VOICE_MODE = 0xD1;

    public static CommandBase buildGetADVInfoCmd(int mask) {
        GetADVInfoCmd cmd = new GetADVInfoCmd();
        cmd.setParam(new GetADVInfoParam(mask));
        return cmd;
    }

    public static CommandBase buildSetADVInfoCmd(byte[] data) {
        return new SetADVInfoCmd(data);
    }

    public static CommandBase buildSetDeviceNotifyADVInfoCmd(int notify) {
        return new CommandBase(CMD_NOTIFY_ADV_INFO, new byte[]{(byte) notify});
    }

    public static CommandBase buildStopDeviceNotifyADVInfoCmd() {
        return new CommandBase(CMD_NOTIFY_ADV_INFO, new byte[]{0});
    }

    public static CommandBase buildGetAllVoiceModes() {
        return new CommandBase(CMD_GET_VOICE_MODES);
    }

    public static CommandBase buildGetCurrentVoiceMode() {
        return new CommandBase(CMD_CURRENT_VOICE_MODE);
    }

    public static CommandBase buildSetCurrentVoiceMode(VoiceMode mode) {
        return new CommandBase(CMD_CURRENT_VOICE_MODE, new byte[]{(byte) mode.getMode()});
    }
}
