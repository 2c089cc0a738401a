/*
 * Serializable id and name pair whose fields are public as well as exposed through Lombok
 * accessors.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class MusicClassificationData implements Serializable {
    public int id;
    public String name;
}
