/*
 * Carries one VIP flag; toString reads it through Lombok's generated isVip getter.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class VipStateData {
    public boolean vip;

    @Override
    public String toString() {
        return "VipStateData(vip=" + this.isVip() + ")";
    }
}
