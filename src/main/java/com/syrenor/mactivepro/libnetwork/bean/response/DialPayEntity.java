/*
 * Lombok bean pairing a count with a list of DialPayDetailEntity records; count is not tied to the
 * list size.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import com.syrenor.mactivepro.libcommon.entity.DialPayDetailEntity;

import java.util.List;

import lombok.Data;

@Data
public class DialPayEntity {

    private int count;
    private List<DialPayDetailEntity> data;
}
