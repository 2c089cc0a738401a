/*
 * Passes three camera page events from the watch (take photo, close page, open page) to every
 * registered take-photo listener. Each event is delivered on the UI thread through
 * CallBackManager, which holds the listener list.
 */
package com.syrenor.mactivepro.libble.callback;

import java.util.List;

public class TakePhotoCallback {
    public static void onTakePhoto(){

        CallBackManager.getInstance().runOnUIThread(() -> {
            List<TakePhotoCallback.ICallBack> callBackList = CallBackManager.getInstance().getTakePhotoCallBackList();

            for (TakePhotoCallback.ICallBack callBack : callBackList) {
                callBack.onTakePhoto();
            }
        });
    }

    public static void onClosePage(){

        CallBackManager.getInstance().runOnUIThread(() -> {
            List<TakePhotoCallback.ICallBack> callBackList = CallBackManager.getInstance().getTakePhotoCallBackList();

            for (TakePhotoCallback.ICallBack callBack : callBackList) {
                callBack.closePage();
            }
        });
    }

    public static void onOpenPage(){

        CallBackManager.getInstance().runOnUIThread(() -> {
            List<TakePhotoCallback.ICallBack> callBackList = CallBackManager.getInstance().getTakePhotoCallBackList();

            for (TakePhotoCallback.ICallBack callBack : callBackList) {
                callBack.openPage();
            }
        });
    }

    /**
     * Each implementation receives all three events and is registered through CallBackManager's
     * take-photo list.
     */
    public interface ICallBack {
        //拍照
        void onTakePhoto();

        //关闭拍照页面
        void closePage();

        //打开拍照页面
        void openPage();
    }

}
