/*
 * Declares callbacks to show a MyContacts list or a further page of it, signal no more data,
 * toggle loading, and receive a string-keyed MyContacts map.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.mcwear.vo.MyContacts;

import java.util.List;
import java.util.Map;

public interface IContactListView {

    void showContactData(List<MyContacts> contactList);

    void showMoreContactData(List<MyContacts> contactList);

    void noMoreData();

    void showLoadingProgress();

    void hideLoadingProgress();

    void setLocalContactMap(Map<String, MyContacts> imsiContactMap);

    void setTopRightText(String rightText);

    void showTips(String tips);
}
