/*
 * Wraps one BleBigFileEntity with a checked flag, so a list's selection state is kept beside the
 * wrapped entity.
 */
package com.syrenor.mactivepro.entity;

import com.syrenor.mactivepro.libble.entity.BleBigFileEntity;

import lombok.Data;

@Data
public class BleFileDecorationBean {
    private BleBigFileEntity bleBigFileEntity;
    private boolean checked;
}
