/*
 * Holds a count beside a list of membership purchase details; Lombok generates accessors.
 */
package com.syrenor.mactivepro.libcommon.entity;

import java.util.List;

import lombok.Data;

@Data
public class GameMemberRecordEntity {
    private int count;
    private List<GameMemberRecordDetailEntity> data;
}
