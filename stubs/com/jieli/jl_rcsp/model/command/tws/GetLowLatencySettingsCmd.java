/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.model.command.tws;

import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.response.GetLowLatencySettingsResponse;

public class GetLowLatencySettingsCmd extends CommandBase {
    public static final int ID = 0xD2;

    public GetLowLatencySettingsCmd() {
        super(ID);
    }

    private GetLowLatencySettingsResponse response;

    public GetLowLatencySettingsResponse getResponse() { return response; }

    public void setResponse(GetLowLatencySettingsResponse response) { this.response = response; }
}
