/*
 * Declares one callback that receives a SomatosensoryGameBean and returns nothing.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libnetwork.bean.response.SomatosensoryGameBean;

public interface ISomatosensoryView {

    void getSomatosensoryGameBeanSuccess(SomatosensoryGameBean gameBean);

    
}
