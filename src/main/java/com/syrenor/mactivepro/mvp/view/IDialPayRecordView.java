/*
 * Declares callbacks for a DialPayDetailEntity list, empty and no-more-data states, loading
 * toggles, and a cancel result carrying the entity.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libcommon.entity.DialPayDetailEntity;

import java.util.List;

public interface IDialPayRecordView {

    void displayPayList(List<DialPayDetailEntity> dialPayDetailsList);

    void empty();

    void noLoadMore();

    void showLoadingProgress();

    void hideLoadingProgress();

    void cancelSuccess(DialPayDetailEntity payDetailEntity);

    void showCancelToast();
}
