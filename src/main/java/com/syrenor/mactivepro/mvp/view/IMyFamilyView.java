/*
 * Declares two callbacks: a FamilyMainData list, or a parameterless error signal.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMainData;

import java.util.List;

public interface IMyFamilyView {

    void setFamilyDataList(List<FamilyMainData> familyMainData);

    void setMsgDataListError();
}
