/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.model.base;

/** A command of the device protocol: its id, and the status of its answer (0 is success). */
public class CommandBase {
    private final int id;
    private int status;
    private byte[] payload = new byte[0];

    public CommandBase(int id) {
        this.id = id;
    }

    public CommandBase(int id, byte[] payload) {
        this.id = id;
        this.payload = payload;
    }

    public byte[] getPayload() { return payload; }

    public int getId() { return id; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }
}
