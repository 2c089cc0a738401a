/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.model.command.tws;

import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.parameter.GetADVInfoParam;
import com.jieli.jl_rcsp.model.response.ADVInfoResponse;

public class GetADVInfoCmd extends CommandBase {
    public static final int ID = 0xC1;

    public GetADVInfoCmd() {
        super(ID);
    }

    private GetADVInfoParam param;

    public GetADVInfoParam getParam() { return param; }

    public void setParam(GetADVInfoParam param) { this.param = param; }

    private ADVInfoResponse response;

    public ADVInfoResponse getResponse() { return response; }

    public void setResponse(ADVInfoResponse response) { this.response = response; }
}
