/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.model.command.tws;

import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.response.SetADVResponse;

public class SetADVInfoCmd extends CommandBase {
    public static final int ID = 0xC0;

    public SetADVInfoCmd(byte[] data) {
        super(ID, data);
    }

    private SetADVResponse response;

    public SetADVResponse getResponse() { return response; }

    public void setResponse(SetADVResponse response) { this.response = response; }
}
