package com.syrenor.mactivepro.entity;

import java.util.Map;

import lombok.Getter;

/** what the Alipay payment answers: its status ("9000" paid), the signed result and a note */
@Getter
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
    }
}
