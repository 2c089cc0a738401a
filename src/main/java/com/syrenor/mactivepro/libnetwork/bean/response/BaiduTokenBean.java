package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

/**
 * Field names copy the underscored keys in the sample above; keep them matching.
 */
@Data
public class BaiduTokenBean {



    /**
     * access_token : ACCESS_TOKEN_PLACEHOLDER
     * expires_in : 2592000
     * error : invalid_grant
     * error_description : unknown client id
     */



    public String access_token;
    public long expires_in;
    public String error;
    public String error_description;


}
