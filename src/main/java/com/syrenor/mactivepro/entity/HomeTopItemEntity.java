/*
 * Describes one entry of a top item list: a type code, a title, an int logo and a flag. Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.syrenor.mactivepro.entity;

import lombok.Data;

@Data
public class HomeTopItemEntity {
    /**
     * 音乐助眠
     */
    public static final int TYPE_MUSIC_SLEEP_AID = 0;

    /**
     * 家庭健康
     */
    public static final int TYPE_FAMILY_HEALTH = 1;

    /**
     * ai畫
     */
    public static final int TYPE_AI_DRAW = 3;

    /**
     * 运动体感游戏
     */
    public static final int TYPE_MOTION_SENSING_GAME = 4;

    /**
     * 轻断食
     */
    public static final int TYPE_LIGHT_FASTING = 5;

    /**
     * 喜马拉雅
     */
    public static final int TYPE_XIMALAYA = 6;

    /**
     * 健康报告
     */
    public static final int TYPE_HEALTH_REPORT = 2;
    private int type;
    private String title;
    private int logo;
    /**
     * The constructor does not set this, so it starts false. For a boolean field with this name,
     * Lombok generates accessors named isPoint and setPoint.
     */
    private boolean isPoint;

    public HomeTopItemEntity(int type, String title, int logo) {
        this.type = type;
        this.title = title;
        this.logo = logo;
    }
}
