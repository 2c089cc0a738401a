/* Stand-in for the SM H5 game SDK (com.brinotor.smlibrary; not served): a game platform, not rebuilt. Only the members the app calls. */
package com.brinotor.smlibrary.entity;

/** The platform's signed-in user, as the game list hands it on. */
public class SMGameUser {
    private String headImage;
    private String userNickname;
    private long uid;
    private String serverUrl;
    private String userToken;

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
