/*
 * Declares three callbacks that each receive one list: BgAuthorityHead items, BgAuthorityEnd
 * items, or plain strings.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.entity.BgAuthorityEnd;
import com.syrenor.mactivepro.entity.BgAuthorityHead;

import java.util.List;

public interface IBgAuthorityView {

    void showHeadView(List<BgAuthorityHead> itemList);

    void showEndView(List<BgAuthorityEnd> endList);

    void showContentView(List<String> contentList);




}
