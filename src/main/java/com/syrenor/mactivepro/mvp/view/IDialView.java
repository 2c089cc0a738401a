/*
 * Declares callbacks for a loading message and its hide, a MultiItemEntity list, a failure signal,
 * and navigation by DialData or DialTitle.
 */
package com.syrenor.mactivepro.mvp.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrenor.mactivepro.libcommon.entity.DialDataSort;

import java.util.List;

public interface IDialView {

    void showLoadingProgress(String loadMsg);

    void hideLoadingProgress();

    void showDialDataSort(List<MultiItemEntity> dialDataSortList);

    void showFail();

    void toDialDetail(DialDataSort.DialData dialData);

    void toDialPageByType(DialDataSort.DialTitle dialTitle);
}
