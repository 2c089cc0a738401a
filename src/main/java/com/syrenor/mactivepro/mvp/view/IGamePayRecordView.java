/*
 * Declares callbacks for a GameRecordDetailEntity list, empty and no-more-data states, loading
 * toggles and a cancel toast.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libcommon.entity.GameRecordDetailEntity;

import java.util.List;

public interface IGamePayRecordView {

    void displayPayList(List<GameRecordDetailEntity> entityList);

    void empty();

    void noLoadMore();

    void showLoadingProgress();

    void hideLoadingProgress();

    void showCancelToast();
}
