/*
 * Declares two callbacks that each receive a SportDetailChatBean and return nothing.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.entity.SportDetailChatBean;

public interface ISportDetailView {

    void getChatSuccess(SportDetailChatBean data0);

    void getChatBySportTypeSuccess(SportDetailChatBean data0);

}
