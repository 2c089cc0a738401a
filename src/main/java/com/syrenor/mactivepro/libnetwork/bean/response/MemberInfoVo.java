/*
 * Holds month, season, yearly and permanent figures, each with Special and Usa variants; Lombok
 * @Data generates accessors.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class MemberInfoVo {

    private Integer id;
    private Double month;
    private Double monthSpecial;
    private Double monthUsa;
    /**
     * Season, yearly and permanent base values are Integer; month and all variants are Double.
     */
    private Integer season;
    private Double seasonSpecial;
    private Double seasonUsa;
    private Integer yearly;
    private Double yearlySpecial;
    private Double yearlyUsa;
    private Integer permanent;
    private Double permanentSpecial;
    private Double permanentUsa;

}
