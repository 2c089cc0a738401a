package com.syrenor.mactivepro.util.eventbus;

import com.syrenor.mactivepro.entity.EBookBean;

import java.util.List;

/** The books picked to send to the watch. */
public class EBookBeanEvent {

    public List<EBookBean> checkedList;

    public EBookBeanEvent(List<EBookBean> checkedList) {
        this.checkedList = checkedList;
    }
}
