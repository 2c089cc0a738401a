/*
 * Declares callbacks for a FamilyMsgData set or an added one, an error, no more data, and a
 * rejected position.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMsgData;

public interface IMyFamilyMsgView {


    void setMsgDataListError();

    void setMsgDataList(FamilyMsgData baseData);

    void noMoreData();

    void setAddMsgDataList(FamilyMsgData baseData);

    void rejectItemSucces(int position);
}
