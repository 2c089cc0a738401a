/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.model.parameter;

public class GetADVInfoParam {
    private final int mask;

    public GetADVInfoParam(int mask) {
        this.mask = mask;
    }

    public int getMask() { return mask; }
}
