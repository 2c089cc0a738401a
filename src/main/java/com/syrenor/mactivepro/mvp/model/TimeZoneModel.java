/*
 * Loads a list of time-zone entries from the server and translates the keys inside them into
 * localized names. getTimeZoneData fetches the list and reports it to a callback on the main
 * thread, bound to the activity's lifetime. setTimeZoneString fills the shared hashMap from the
 * string resources of a given context. convertTimeZoneString then rewrites each entry's key and
 * sdKey through that map. The map must be filled before converting; otherwise every lookup misses
 * and the entries keep their raw keys.
 */
package com.syrenor.mactivepro.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libcommon.entity.RespTimeZoneData;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerException;
import com.syrenor.mactivepro.libnetwork.http.ServerResultFunc;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class TimeZoneModel {
    private String TAG = "TimeZoneModel";

    /**
     * lifecycleProvider must be non-null because bindUntilEvent is called on it unconditionally.
     * response may be null, and then the result is dropped. The list is not translated here; a
     * caller that wants localized names passes it to convertTimeZoneString itself.
     */
    public void getTimeZoneData(LifecycleProvider<ActivityEvent> lifecycleProvider,
                                OnResponseCallBack<List<RespTimeZoneData>> response){
        // Request type 5419 carries a new empty Object as its data, so no query fields are sent.
        RequestBaseData baseData = ParamsRequest.buildRequestBaseData(5419);
        baseData.setData(new Object());
        // ServerResultFunc maps the server reply to the list that is handed to the success
        // consumer.
        RetrofitUtil.createApi(ServerApi.class).getTimeZoneData(baseData)
                .map(new ServerResultFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<RespTimeZoneData>>() {
                    @Override
                    public void accept(List<RespTimeZoneData> datas) throws Exception {
                        if (null != response){
                            response.onSucceed(datas);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null != response){
                            // A ServerException keeps its own code and message. Any other
                            // throwable is reported with code 0 and its message, which can be
                            // null.
                            if (throwable instanceof ServerException){
                                ServerException exception = (ServerException)throwable;
                                response.onFailed(exception.getCode(), exception.getMsg());
                            }else {
                                response.onFailed(0, throwable.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Maps resource keys to translated strings. It starts empty and is filled only by
     * setTimeZoneString. Nothing in this class removes entries, and a later put replaces the value
     * stored for the same key. It is public, so other code can read it or add to it.
     */
    public HashMap<String,String> hashMap = new HashMap<>();
    /**
     * Each call re-reads every string from the given context's resources, so calling it again
     * after a language change refreshes the translations in place. Keys are matched literally,
     * case included, against key and sdKey in convertTimeZoneString; a value absent here leaves
     * that field untranslated.
     */
    public void setTimeZoneString(Context context){
        // Country keys come first and city keys follow, but all of them share this one map. If the
        // same key appeared in both groups, the later put would win.
        hashMap.put("china", context.getString(R.string.china));
        hashMap.put("arab", context.getString(R.string.arab));
        hashMap.put("australia", context.getString(R.string.australia));
        hashMap.put("canada", context.getString(R.string.canada));
        hashMap.put("united_states", context.getString(R.string.united_states));
        hashMap.put("mexico", context.getString(R.string.mexico));
        hashMap.put("brazil", context.getString(R.string.brazil));
        hashMap.put("holland", context.getString(R.string.holland));
        hashMap.put("russia", context.getString(R.string.russia));
        hashMap.put("britain", context.getString(R.string.britain));
        hashMap.put("turkey", context.getString(R.string.turkey));//土耳其
        hashMap.put("jordan", context.getString(R.string.jordan));//约旦
        hashMap.put("madagascar", context.getString(R.string.madagascar));//马达加斯加
        hashMap.put("belgium", context.getString(R.string.belgium));//比利时
        // The key "ginland" and the key "finland" further down are separate entries, each with its
        // own resource.
        hashMap.put("ginland", context.getString(R.string.ginland));// 芬兰
        hashMap.put("norway", context.getString(R.string.norway));
        hashMap.put("iraq", context.getString(R.string.iraq));// 伊拉克
        hashMap.put("italy", context.getString(R.string.italy));// 意大利
        hashMap.put("france", context.getString(R.string.france));// 法国
        hashMap.put("mali", context.getString(R.string.mali));// 马里
        hashMap.put("panama", context.getString(R.string.panama));// 巴拿马
        hashMap.put("spain", context.getString(R.string.spain));// 西班牙
        hashMap.put("germany", context.getString(R.string.germany));// 德国
        hashMap.put("india", context.getString(R.string.india));// 印度
        hashMap.put("gambia", context.getString(R.string.gambia));// 冈比亚
        hashMap.put("serbia", context.getString(R.string.serbia));// 塞尔维亚
        hashMap.put("lebanon", context.getString(R.string.lebanon));// 黎巴嫩
        hashMap.put("congo", context.getString(R.string.congo));// 刚果
        hashMap.put("slovakia", context.getString(R.string.slovakia));// 斯洛伐克
        hashMap.put("burundi", context.getString(R.string.burundi));//布隆迪
        hashMap.put("new_zealand", context.getString(R.string.new_zealand));//新西兰
        hashMap.put("argentina", context.getString(R.string.argentina));//阿根廷
        hashMap.put("indonesia", context.getString(R.string.indonesia));//印度尼西亚
        hashMap.put("bangladesh", context.getString(R.string.bangladesh));//孟加拉国
        hashMap.put("tanzania", context.getString(R.string.tanzania));//坦桑尼亚
        hashMap.put("japan", context.getString(R.string.japan));//日本
        hashMap.put("syria", context.getString(R.string.syria));// 叙利亚
        hashMap.put("antarctica", context.getString(R.string.antarctica));// 南极洲
        hashMap.put("arctic_continent", context.getString(R.string.arctic_continent));// 北极
        hashMap.put("greenland", context.getString(R.string.greenland));// 格陵兰
        hashMap.put("iran", context.getString(R.string.iran));// 伊朗
        hashMap.put("libya", context.getString(R.string.libya));// 利比亚
        hashMap.put("ireland", context.getString(R.string.ireland));// 爱尔兰
        hashMap.put("ukraine", context.getString(R.string.ukraine));
        hashMap.put("qatar", context.getString(R.string.qatar));
        hashMap.put("portugal", context.getString(R.string.portugal));
        hashMap.put("poland", context.getString(R.string.poland));
        hashMap.put("chile", context.getString(R.string.chile));
        hashMap.put("denmark", context.getString(R.string.denmark));
        hashMap.put("sweden", context.getString(R.string.sweden));
        hashMap.put("zimbabwe", context.getString(R.string.zimbabwe));
        hashMap.put("bermuda", context.getString(R.string.bermuda));
        hashMap.put("cuba", context.getString(R.string.cuba));
        hashMap.put("israel", context.getString(R.string.israel));
        hashMap.put("vietnam", context.getString(R.string.vietnam));
        hashMap.put("finland", context.getString(R.string.finland));
        hashMap.put("ecuador", context.getString(R.string.ecuador));
        hashMap.put("malaysia", context.getString(R.string.malaysia));
        hashMap.put("nepal", context.getString(R.string.nepal));
        hashMap.put("venezuela", context.getString(R.string.venezuela));
        hashMap.put("palestine", context.getString(R.string.palestine));
        hashMap.put("cambodia", context.getString(R.string.cambodia));
        hashMap.put("afghanistan", context.getString(R.string.afghanistan));
        hashMap.put("sudan", context.getString(R.string.sudan));
        hashMap.put("pakistan", context.getString(R.string.pakistan));
        hashMap.put("egypt", context.getString(R.string.egypt));
        hashMap.put("south_africa", context.getString(R.string.south_africa));
        hashMap.put("uganda", context.getString(R.string.uganda));
        hashMap.put("mongolia", context.getString(R.string.mongolia));
        // "ireland" was already put above. Putting it again stores the same resource string, so
        // the map still holds one entry for it.
        hashMap.put("ireland", context.getString(R.string.ireland));
        hashMap.put("sri_lanka", context.getString(R.string.sri_lanka));
        hashMap.put("nigeria", context.getString(R.string.nigeria));
        hashMap.put("iceland", context.getString(R.string.iceland));
        hashMap.put("maldives", context.getString(R.string.maldives));
        hashMap.put("philippines", context.getString(R.string.philippines));
        hashMap.put("thailand", context.getString(R.string.thailand));
        hashMap.put("belarus", context.getString(R.string.belarus));
        hashMap.put("somalia", context.getString(R.string.somalia));
        hashMap.put("greece", context.getString(R.string.greece));
        hashMap.put("laos", context.getString(R.string.laos));

        // "capital" is stored alongside the city names that follow, so a field holding exactly
        // "capital" is translated like any other key.
        hashMap.put("capital", context.getString(R.string.capital));
        hashMap.put("beijing", context.getString(R.string.beijing));
        hashMap.put("riyadh", context.getString(R.string.riyadh));
        hashMap.put("canberra", context.getString(R.string.canberra));
        hashMap.put("ottawa", context.getString(R.string.ottawa));
        hashMap.put("washington", context.getString(R.string.washington));
        hashMap.put("mexico_city", context.getString(R.string.mexico_city));
        hashMap.put("brasilia", context.getString(R.string.brasilia));
        hashMap.put("amsterdam", context.getString(R.string.amsterdam));
        hashMap.put("moscow", context.getString(R.string.moscow));
        hashMap.put("london", context.getString(R.string.london));
        hashMap.put("ankara", context.getString(R.string.ankara));
        hashMap.put("amman", context.getString(R.string.amman));
        hashMap.put("antananarivo", context.getString(R.string.antananarivo));
        hashMap.put("brussels", context.getString(R.string.brussels));
        // "eelsinki" and "helsinki" below are distinct keys with separate resources, so a field
        // holding either string is translated.
        hashMap.put("eelsinki", context.getString(R.string.eelsinki));
        hashMap.put("oslo", context.getString(R.string.oslo));
        hashMap.put("baghdad", context.getString(R.string.baghdad));
        hashMap.put("rome", context.getString(R.string.rome));
        hashMap.put("paris", context.getString(R.string.paris));
        hashMap.put("bamako", context.getString(R.string.bamako));
        hashMap.put("panama_city", context.getString(R.string.panama_city));
        hashMap.put("madrid", context.getString(R.string.madrid));
        hashMap.put("berlin", context.getString(R.string.berlin));
        hashMap.put("new_delhi", context.getString(R.string.new_delhi));
        hashMap.put("banjul", context.getString(R.string.banjul));
        hashMap.put("belgrade", context.getString(R.string.belgrade));
        hashMap.put("beirut", context.getString(R.string.beirut));
        hashMap.put("brazzaville", context.getString(R.string.brazzaville));
        hashMap.put("bratislava", context.getString(R.string.bratislava));
        hashMap.put("bujumbura", context.getString(R.string.bujumbura));
        hashMap.put("wellington", context.getString(R.string.wellington));
        hashMap.put("buenos_aires", context.getString(R.string.buenos_aires));
        hashMap.put("jakarta", context.getString(R.string.jakarta));
        hashMap.put("dhaka", context.getString(R.string.dhaka));
        hashMap.put("dodoma", context.getString(R.string.dodoma));
        hashMap.put("tokyo", context.getString(R.string.tokyo));
        hashMap.put("damascus", context.getString(R.string.damascus));
        hashMap.put("nuuk", context.getString(R.string.nuuk));
        hashMap.put("tehran", context.getString(R.string.tehran));
        hashMap.put("tripoli", context.getString(R.string.tripoli));
        hashMap.put("dublin", context.getString(R.string.dublin));
        hashMap.put("kiev", context.getString(R.string.kiev));
        hashMap.put("doha", context.getString(R.string.doha));
        hashMap.put("lisbon", context.getString(R.string.lisbon));
        hashMap.put("warsaw", context.getString(R.string.warsaw));
        hashMap.put("santiago", context.getString(R.string.santiago));
        hashMap.put("copenhagen", context.getString(R.string.copenhagen));
        hashMap.put("stockholm", context.getString(R.string.stockholm));
        hashMap.put("harare", context.getString(R.string.harare));
        hashMap.put("hamilton", context.getString(R.string.hamilton));
        hashMap.put("havana", context.getString(R.string.havana));
        hashMap.put("tel_aviv", context.getString(R.string.tel_aviv));
        hashMap.put("hanoi_municipality", context.getString(R.string.hanoi_municipality));
        hashMap.put("helsinki", context.getString(R.string.helsinki));
        // "warsaw" repeats an earlier put with the same resource, which leaves the map unchanged.
        hashMap.put("warsaw", context.getString(R.string.warsaw));
        hashMap.put("quito", context.getString(R.string.quito));
        hashMap.put("kuala_lumpur", context.getString(R.string.kuala_lumpur));
        hashMap.put("kathmandu", context.getString(R.string.kathmandu));
        hashMap.put("caracas", context.getString(R.string.caracas));
        hashMap.put("jerusalem", context.getString(R.string.jerusalem));
        hashMap.put("phnom_penh", context.getString(R.string.phnom_penh));
        hashMap.put("kabul", context.getString(R.string.kabul));
        hashMap.put("khartoum", context.getString(R.string.khartoum));
        hashMap.put("islamabad", context.getString(R.string.islamabad));
        hashMap.put("cairo", context.getString(R.string.cairo));
        hashMap.put("kampala", context.getString(R.string.kampala));
        hashMap.put("ulaanbaatar", context.getString(R.string.ulaanbaatar));
        // "dublin" likewise repeats an earlier put and has no further effect.
        hashMap.put("dublin", context.getString(R.string.dublin));
        hashMap.put("colombo", context.getString(R.string.colombo));
        hashMap.put("abuja", context.getString(R.string.abuja));
        hashMap.put("reykjavik", context.getString(R.string.reykjavik));
        hashMap.put("male", context.getString(R.string.male));
        hashMap.put("manila", context.getString(R.string.manila));
        hashMap.put("bangkok", context.getString(R.string.bangkok));
        hashMap.put("minsk_city", context.getString(R.string.minsk_city));
        hashMap.put("mogadishu", context.getString(R.string.mogadishu));
        hashMap.put("athens", context.getString(R.string.athens));
        hashMap.put("vientiane", context.getString(R.string.vientiane));

    }

    /**
     * Rewrites the given beans in place and returns nothing. datas must be non-null, and an empty
     * list is left as it is. With the map filled, a bean with key "japan" and sdKey "tokyo" ends
     * up with the strings of R.string.japan and R.string.tokyo. An unknown key such as "mars" gets
     * null from the map; TextUtils.isEmpty(null) is true, so the field stays "mars". An empty
     * resource string is treated the same way and also keeps the raw key.
     */
    public void convertTimeZoneString(List<RespTimeZoneData> datas){
        datas.forEach(new java.util.function.Consumer<RespTimeZoneData>() {
            @Override
            public void accept(RespTimeZoneData bean) {
                // Running the conversion twice looks up the already translated text as a key,
                // which leaves it unchanged unless that text is itself a key in the map. A null
                // key gives a null lookup and stays null.
                bean.key = TextUtils.isEmpty(hashMap.get(bean.key)) ? bean.key : hashMap.get(bean.key);
                bean.sdKey = TextUtils.isEmpty(hashMap.get(bean.sdKey)) ? bean.sdKey : hashMap.get(bean.sdKey);
            }
        });
    }
}
