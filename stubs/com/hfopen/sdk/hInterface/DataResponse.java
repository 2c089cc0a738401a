/* Stand-in for the HiFive music SDK (com.hfopen.sdk), written from the app's calls: a server client that answers from the catalogue it is given. */
package com.hfopen.sdk.hInterface;

import com.hfopen.sdk.rx.BaseException;

public interface DataResponse<T> {
    void onSuccess(T data, String msg);

    void onError(BaseException e);
}
