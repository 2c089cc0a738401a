/*
 * Member profile with createTime and memberDue held as plain strings; memberType, uid and days are
 * boxed, so they can be null.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class PersonalMemberVo {
    private String avatar;
    private String createTime;
    private String email;
    private String memberDue;
    private Integer memberType;
    private String name;
    private Integer uid;
    private Integer days;
}
