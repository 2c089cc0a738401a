package com.syrenor.mactivepro.mvp.view;

/**
 * Tips arrive here as ready text, not as an int id like in other views.
 */
public interface IUpdatePassView {
    // 返回传递过来的密码
    String getPass();

    // 获取确认密码
    String getCheckPass();

    // 最后退出界面
    void finishCurrentPage();

    // 显示 Tips
    void showTips(String tips);
}
