package com.syrenor.mactivepro.util.eventbus;

import com.syrenor.mactivepro.entity.MusicBean;

/** A song that waits to be copied and sent. */
public class WaitingMusicBeanEvent {

    public MusicBean bean;

    public WaitingMusicBeanEvent(MusicBean bean) {
        this.bean = bean;
    }
}
