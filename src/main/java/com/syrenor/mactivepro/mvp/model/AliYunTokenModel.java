/*
 * Gets a token from the remote CreateToken endpoint by signing a GET query with HMAC-SHA1, and
 * caches the result per access key id. getAliYunToken first checks tokenHashMap. On a miss it
 * builds the public parameters and passes them through canonicalizedQuery, createStringToSign and
 * sign, in that order. It then puts the Signature in front of the canonical query and sends the
 * request. The reply is mapped on an io thread, where an error body becomes a ServerException and
 * the token id is stored before onToken is called. The static helpers keep no state and can be
 * called on their own.
 */
package com.syrenor.mactivepro.mvp.model;

import android.text.TextUtils;
import android.util.Base64;

import androidx.core.util.Consumer;

import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.AliYunInternalTokenBean;
import com.syrenor.mactivepro.libnetwork.bean.response.AliYunTokenBean;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerException;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AliYunTokenModel {

    private static final String TAG = AliYunTokenModel.class.getSimpleName();

    /**
     * Sent as RegionId. It matches the cn-shanghai host that the request is sent to.
     */
    private static final String REGIONID = "cn-shanghai";

    /**
     * UTF-8 encoding.
     */
    private static final String URL_ENCODING = "UTF-8";

    /**
     * Time zone GMT.
     */
    private static final String TIME_ZONE = "GMT";

    /**
     * Encoding UTF-8.
     */
    private static final String ENCODING = "UTF-8";

    /**
     * Format to ISO 8601.
     */
    private static final String FORMAT_ISO8601 = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Algorithm.
     */
    private static final String ALGORITHM_NAME = "HmacSHA1";

    /**
     * The API used.
     */
    private static final String REQUEST_ACTION = "CreateToken";

    /**
     * The API version.
     */
    private static final String API_VERSION = "2019-02-28";

    /**
     * These are passed to RetrofitUtil.createApi in the order connect, read, write, which is not
     * the order they are declared in.
     */
    private static final int DEFAULT_WRITE_TIMEOUT = 30;
    private static final int DEFAULT_CONN_TIMEOUT = 30;
    private static final int DEFAULT_READ_TIMEOUT = 30;

    /**
     * volatile, so the double-checked locking in getInstance cannot hand a partly built instance
     * to another thread.
     */
    private static volatile AliYunTokenModel instance;

    /**
     * Maps access key id to token id. It is read on the caller's thread and written on an io
     * thread, so every access locks the map itself. This class never removes an entry, so a stored
     * token is returned for every later call with that id.
     */
    private HashMap<String, String> tokenHashMap=new HashMap<>();

    private AliYunTokenModel() {
    }

    public static AliYunTokenModel getInstance() {
        if (instance == null) {
            synchronized (AliYunTokenModel.class) {
                if (instance == null) {
                    instance = new AliYunTokenModel();
                }
            }
        }
        return instance;
    }

    /**
     * A cache hit calls onToken at once on the caller's thread. A miss calls it later on an RxJava
     * io thread, so the callback can run on either thread. If a signing step returns null, the
     * method logs and returns without calling either callback. An error body from the server
     * reaches onError.
     */
    public void getAliYunToken(String accessKeyId, String accessKeySecret,
                               Consumer<String> onToken,
                               Consumer<? super Throwable> onError){

        boolean cached;
        String cachedToken = null;
        // containsKey and get run under one lock, so a put from the io thread cannot slip in
        // between them.
        synchronized (tokenHashMap) {
            cached = tokenHashMap.containsKey(accessKeyId);
            if (cached) {
                cachedToken = tokenHashMap.get(accessKeyId);
            }
        }
        if(cached){
            onToken.accept(cachedToken);
            return;
        }

        // 构造公共参数
        Map<String, String> queyMap = new HashMap<>();
        queyMap.put("AccessKeyId", accessKeyId);
        queyMap.put("Action", REQUEST_ACTION);
        queyMap.put("Version", API_VERSION);
        // Timestamp and SignatureNonce change on every call, so each request builds a fresh string
        // to sign, even with the same key.
        queyMap.put("Timestamp", getISO8601Time(null));
        queyMap.put("Format", "JSON");
        queyMap.put("RegionId", REGIONID);
        queyMap.put("SignatureMethod", "HMAC-SHA1");
        queyMap.put("SignatureVersion", "1.0");
        queyMap.put("SignatureNonce", getUniqueNonce());

        String canonicalizedQueryString = canonicalizedQuery(queyMap);
        if (canonicalizedQueryString == null) {
            NJJLog.i(TAG, "构造规范化的请求字符串失败！");
            return;
        }
        /* 构造待签名字符串 */
        String stringToSign = createStringToSign("GET", "/", canonicalizedQueryString);
        if (stringToSign == null) {
            NJJLog.i(TAG, "构造签名字符串失败");
            return;
        }

        /* 计算签名，注意accessKeySecret后面要加上字符“&” */
        String signature = sign(stringToSign, accessKeySecret + "&");
        if (signature == null) {
            NJJLog.i(TAG, "计算签名失败!");
            return;
        }

        /* 将签名添加到公共请求参数中 */
        String queryStringWithSignature = "Signature=" + signature + "&" + canonicalizedQueryString;
        NJJLog.i(TAG, "带有签名的请求字符串：" + queryStringWithSignature);
        // Builds the API for the fixed host on each uncached call, then issues a GET to that host
        // followed by '?' and the signed query.
        RetrofitUtil.createApi(ServerApi.class,"https://nls-meta.cn-shanghai.aliyuncs.com/",DEFAULT_CONN_TIMEOUT,DEFAULT_READ_TIMEOUT,DEFAULT_WRITE_TIMEOUT,-1).getAliYunToken(
                "https://nls-meta.cn-shanghai.aliyuncs.com/"+"?"+queryStringWithSignature).map(new Function<AliYunTokenBean, AliYunInternalTokenBean>() {
            @Override
            public AliYunInternalTokenBean apply(AliYunTokenBean respBaseBean) throws Exception {
                // A non-empty Code marks an error body. Throwing ServerException with code 0 and
                // the server's Message sends it to the error consumer instead of onToken.
                if(!TextUtils.isEmpty(respBaseBean.Code)){
                    NJJLog.i(TAG, "getAliYunToken map:"+ respBaseBean.Code);
                    throw new ServerException(0,respBaseBean.Message);
                }
                // Token is cast to AliYunInternalTokenBean, and its Id is what gets cached and
                // delivered.
                return (AliYunInternalTokenBean) respBaseBean.Token;
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer<AliYunInternalTokenBean>() {
                    @Override
                    public void accept(AliYunInternalTokenBean aliYunTokenBean) {
                        NJJLog.i(TAG, "onNext " + aliYunTokenBean);
                        synchronized (tokenHashMap) {
                            // If two calls miss for the same id at the same time, both fetch, and
                            // the later put overwrites the earlier token.
                            tokenHashMap.put(accessKeyId,aliYunTokenBean.Id);
                        }
                        if(onToken!=null){
                            onToken.accept(aliYunTokenBean.Id);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        NJJLog.i(TAG, "onFailed  message:" + throwable.getMessage());
                        if(onError!=null){
                            onError.accept(throwable);
                        }
                    }
                });

    }

    /**
     * 1.构造规范化的请求字符串。
     * <p>
     * 用所有请求参数构造待签名的规范化请求字符串。
     */
    public static String canonicalizedQuery(Map<String, String> queryAll) {

        // Stays null if encoding fails, and getAliYunToken treats null as failure.
        String encodedQuery = null;

        /* 将请求参数根据参数名称大小按照ASCII码有小到大排序 */
        String[] sortedKeys = queryAll.keySet().toArray(new String[]{});
        // For ASCII keys, String order is byte order. The public parameters sort as AccessKeyId,
        // Action, Format, RegionId, SignatureMethod, SignatureNonce, SignatureVersion, Timestamp,
        // Version.
        Arrays.sort(sortedKeys);

        try {
            final StringBuilder queryString = new StringBuilder();

            // Each pair gets a leading '&', and the first one is cut off afterwards. For example,
            // Action and Format give "&Action=CreateToken&Format=JSON", which becomes
            // "Action=CreateToken&Format=JSON". An empty map makes substring(1) throw
            // StringIndexOutOfBoundsException, so at least one parameter is required.
            for (String key : sortedKeys) {

                /* 对参数key和value进行百分号转义和UTF-8编码 */
                String value = queryAll.get(key);
                // A null value is appended as the text "null", because percentEncode passes null
                // through.
                queryString.append("&").append(percentEncode(key)).append("=")
                        .append(percentEncode(value));
            }
            /* 将排序后的参数用"&"拼接起来 */
            encodedQuery = queryString.toString().substring(1);

            NJJLog.i(TAG, "规范化后的请求参数串：" + encodedQuery);

        } catch (UnsupportedEncodingException e) {

            NJJLog.i(TAG, "UTF-8 encoding is not supported.");
            e.printStackTrace();
        }

        return encodedQuery;
    }

    /**
     * 2.构造待签名字符串。待签名字符串的格式为HTTPMethod+"&" + percentEncode(uriPath) + "&" +
     * percentEncode(encodedQuery)
     */
    public static String createStringToSign(String httpMethod, String uriPath, String encodedQuery) {

        String stringToSign = null;

        try {
            // The canonical query is encoded a second time here, so its '=' and '&' become %3D and
            // %26. For example, GET, "/" and "Format=JSON" give "GET&%2F&Format%3DJSON".
            stringToSign = httpMethod + "&" + percentEncode(uriPath) + "&"
                    + percentEncode(encodedQuery);

            NJJLog.i(TAG, "构造的签名字符串：" + stringToSign);

        } catch (UnsupportedEncodingException e) {

            NJJLog.i(TAG, "UTF-8 encoding is not supported.");
            e.printStackTrace();
        }

        return stringToSign;
    }

    /**
     * Format time to ISO 8601 in GMT.
     */
    public static String getISO8601Time(Date date) {
        Date nowDate = date;
        if (date == null) {
            nowDate = new Date();
        }

        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII whatever the device locale.
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_ISO8601, Locale.US);
        // An offset of 0 makes the literal 'Z' in the pattern correct. For example, a moment shown
        // as 08:30:00 in a UTC+8 zone is formatted with 00:30:00Z.
        df.setTimeZone(new SimpleTimeZone(0, TIME_ZONE));
        return df.format(nowDate);
    }

    /**
     * Generate a unique nonce.
     */
    public static String getUniqueNonce() {
        // A random UUID of 36 characters, so requests made within the same second still carry
        // different nonces.
        return UUID.randomUUID().toString();
    }

    /**
     * Percent-encoding with UTF-8.
     */
    public static String percentEncode(String value) throws UnsupportedEncodingException {
        // URLEncoder uses form encoding, so its output is adjusted: '+' (from a space) becomes
        // %20, '*' becomes %2A, and %7E goes back to '~'. For example, "a b*~" becomes
        // "a%20b%2A~". A null input returns null.
        return value != null ? URLEncoder.encode(value, URL_ENCODING).replace("+", "%20")
                .replace("*", "%2A").replace("%7E", "~") : null;
    }

    /**
     * Calculate the signature string.
     */
    public static String sign(String stringToSign, String accessKeySecret) {

        // Every checked exception below is rethrown as an unchecked IllegalArgumentException. It
        // is not returned as null, so it propagates out of getAliYunToken on the caller's thread.
        String signature = null;

        try {

            Mac mac = Mac.getInstance(ALGORITHM_NAME);

            mac.init(new SecretKeySpec(accessKeySecret.getBytes(ENCODING), ALGORITHM_NAME));

            byte[] signData = mac.doFinal(stringToSign.getBytes(ENCODING));

            // NO_WRAP keeps the Base64 text on one line, so no line break ends up inside the URL.
            signature = android.util.Base64.encodeToString(signData, Base64.NO_WRAP);

            NJJLog.i(TAG, "计算的得到的签名：" + signature);

            /* 对最终的Signature进行URL编码 */
            signature = percentEncode(signature);

        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e.toString());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e.toString());
        } catch (InvalidKeyException e) {
            throw new IllegalArgumentException(e.toString());
        }

        return signature;
    }
}
