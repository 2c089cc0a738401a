/*
 * Declares one callback receiving a FamilyMemInfo and three parameterless sava callbacks.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMemInfo;

public interface IMyFamilySeeDataView {

    void getInitMemberPerData(FamilyMemInfo memInfo);

    void savaSuccess();

    void savaNewSuccess();

    void savaByMsgSuccess();
}
