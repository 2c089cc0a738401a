package com.syrenor.mactivepro.libble.protocol.entity;

import lombok.Data;

/**
 * A contact pushed to the watch; collectAttn marks an SOS contact.
 */
@Data
public class EmergencyContact {
    private int contactId;
    private String contactName;
    private String phoneNumber;
    private boolean collectAttn;
}
