package com.syrenor.mactivepro.util.eventbus;

import com.syrenor.mactivepro.entity.MusicBean;

import java.util.List;

/** The songs picked to send to the watch. */
public class MusicBeanEvent {

    public List<MusicBean> checkedList;

    public MusicBeanEvent(List<MusicBean> checkedList) {
        this.checkedList = checkedList;
    }
}
