package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

/** The answer to a verification-code request (cmd 1101). */
@Data
public class VerifyCodeData {
    private String verifyCode;
}
