package com.syrenor.mactivepro.libble.manage.huiding;

/**
 * 汇顶的回调
 *
 */
interface HuiDingCallbackInter {

}
