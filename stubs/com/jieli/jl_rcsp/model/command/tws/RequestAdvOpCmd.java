/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.model.command.tws;

import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.parameter.RequestAdvOpParam;

public class RequestAdvOpCmd extends CommandBase {
    public static final int ID = 0xC3;

    public RequestAdvOpCmd() {
        super(ID);
    }

    private RequestAdvOpParam param;

    public RequestAdvOpParam getParam() { return param; }

    public void setParam(RequestAdvOpParam param) { this.param = param; }
}
