/*
 * Declares callbacks for a MultiItemEntity list and a further page of it, no more data, loading
 * toggles, failure, and opening one DialData's detail.
 */
package com.syrenor.mactivepro.mvp.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrenor.mactivepro.libcommon.entity.DialDataSort;

import java.util.List;

public interface IMyDialView {

    void showDialDataSort(List<MultiItemEntity> dialDataSortList);

    void showMoreDialData(List<MultiItemEntity> dialDataSortList);

    void noMoreData();

    void showLoadingProgress();

    void hideLoadingProgress();

    void showFail();

    void toDialDetail(DialDataSort.DialData dialData);
}
