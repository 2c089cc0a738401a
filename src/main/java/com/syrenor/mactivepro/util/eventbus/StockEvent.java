package com.syrenor.mactivepro.util.eventbus;

import com.syrenor.mactivepro.libnetwork.bean.response.RespStockData;

import java.util.List;

/** The stocks picked for the watch. */
public class StockEvent {

    public List<RespStockData> list;

    public StockEvent(List<RespStockData> list) {
        this.list = list;
    }
}
