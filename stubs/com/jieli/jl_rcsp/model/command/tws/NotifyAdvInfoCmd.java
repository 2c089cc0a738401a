/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.model.command.tws;

import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.parameter.NotifyAdvInfoParam;

public class NotifyAdvInfoCmd extends CommandBase {
    public static final int ID = 0xC2;

    public NotifyAdvInfoCmd() {
        super(ID);
    }

    private NotifyAdvInfoParam param;

    public NotifyAdvInfoParam getParam() { return param; }

    public void setParam(NotifyAdvInfoParam param) { this.param = param; }
}
