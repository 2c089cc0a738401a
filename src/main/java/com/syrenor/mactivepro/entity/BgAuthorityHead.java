package com.syrenor.mactivepro.entity;

import lombok.Data;

/**
 * One row of the background-permission guide: its title and text, whether the permission is
 * already given (buttonStatues 1) and whether the row shows a button.
 */
@Data
public class BgAuthorityHead {
    private String title;
    private String content;
    private int buttonStatues;
    private boolean showButton;

    public BgAuthorityHead(String title, String content, int buttonStatues, boolean showButton) {
        this.title = title;
        this.content = content;
        this.buttonStatues = buttonStatues;
        this.showButton = showButton;
    }
}
