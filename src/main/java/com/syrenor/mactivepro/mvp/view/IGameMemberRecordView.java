/*
 * Declares callbacks for a GameMemberRecordDetailEntity list, empty and no-more-data states,
 * loading toggles, and a cancel toast.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libcommon.entity.GameMemberRecordDetailEntity;

import java.util.List;

public interface IGameMemberRecordView {

    void displayPayList(List<GameMemberRecordDetailEntity> weChatPayEntityList);
    void empty();

    void noLoadMore();

    void showLoadingProgress();

    void hideLoadingProgress();

    void showCancelToast();
}
