/*
 * Lombok @Data holder of dial fields; unset Integer fields stay null.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class HotDialVo {

    private Integer dialCounting;
    private Integer sizeId;
    private String imageUrl;
    private Integer id;

}
