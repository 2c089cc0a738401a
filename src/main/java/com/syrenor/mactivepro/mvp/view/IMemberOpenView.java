/*
 * Declares callbacks receiving a PersonalMemberVo and a MemberInfoVo separately, plus a loading
 * message and its hide.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libnetwork.bean.response.MemberInfoVo;
import com.syrenor.mactivepro.libnetwork.bean.response.PersonalMemberVo;

public interface IMemberOpenView {

    void showPersonal(PersonalMemberVo personalMemberVo);

    void showMember(MemberInfoVo memberInfoVo);

    void showLoadingProgress(String loadMsg);

    void hideLoadingProgress();
}
