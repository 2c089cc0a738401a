/*
 * Declares callbacks to show DialData lists or a further page, mark no more data, set a title,
 * toggle loading with a message, and open detail or payment for one DialData.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libcommon.entity.DialDataSort;

import java.util.List;

public interface IDialListView {

    void showDialData(List<DialDataSort.DialData> dialDataSortDataList);

    void showMoreDialData(List<DialDataSort.DialData> dialDataSortDataList);

    void setTitle(String title);

    void noMoreData();

    void showLoadingProgress(String tips);

    void hideLoadingProgress();

    void toDialDetail(DialDataSort.DialData dialData);

    /**
     * The install prompt takes the dial's path, name and int id together in one call.
     */
    void showInstallDialog(String dialPath, String dialName, int dialId);

    void toPay(DialDataSort.DialData dialData);
}
