/*
 * Declares callbacks for a FamilyMemberData, a loading message and its hide, and an int delete
 * state.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMemberData;

public interface IMyFamilyMemberView {

    void setFamilyMemberDataList(FamilyMemberData familyInfo);

    void showLoadingProgress(String loadMsg);

    void hideLoadingProgress();

    void deleteMemberView(int state);
}
