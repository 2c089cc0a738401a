/*
 * Holds a count beside a list of game purchase details; Lombok generates accessors.
 */
package com.syrenor.mactivepro.libcommon.entity;

import java.util.List;

import lombok.Data;

@Data
public class GameRecordEntity {
    private int count;
    private List<GameRecordDetailEntity> data;
}
