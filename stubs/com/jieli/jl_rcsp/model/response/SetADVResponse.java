/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.model.response;

public class SetADVResponse {
    private final int result;

    public SetADVResponse(int result) {
        this.result = result;
    }

    public int getResult() { return result; }
}
