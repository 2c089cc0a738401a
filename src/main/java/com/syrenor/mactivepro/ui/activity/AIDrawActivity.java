/*
 * Screen where the user writes a prompt, picks a drawing style and an image count, and requests
 * AI-generated images within a usage quota kept by the server. onCreate builds the style grid and
 * the loading dialog, then getDrawCount fetches the quota into vip, totalDegree, useDegree and
 * residueCount, and setFButton decides whether the button draws or opens the membership screen.
 * Pressing the button runs aiDraw, which checks the input, loads the saved results, shows the
 * dialog and, when the app language is neither Chinese nor English, translates the prompt first.
 * exAiDraw then requests the images, appends the result to the stored list and opens the details
 * screen, while the model's third callback lowers the local quota and reports the use through
 * setDrawCount. Returning from the membership screen fetches the quota again.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.AIDrawCreationTypeBean;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LanguageUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.AliAIImgBean;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerResultFunc;
import com.syrenor.mactivepro.libnetwork.utils.NetworkUtils;
import com.syrenor.mactivepro.mcwear.view.activity.device.MemberOpenActivity;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.syrenor.mactivepro.mvp.model.AliAIDrawModel;
import com.syrenor.mactivepro.mvp.model.BaiduAIDrawModel;
import com.syrenor.mactivepro.mvp.model.BaiduTextTranslationModel;
import com.syrenor.mactivepro.ui.adapter.AIDrawCreationTypeAdapter;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.widget.AIDrawLoadingDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * description :AI 绘画
 */
public class AIDrawActivity extends BaseActivity {

    /**
     * Request code for the membership screen; onActivityResult refetches the quota when it comes
     * back.
     */
    private static final int PAY_REFRESH = 100;//跳转到会员中心
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_num)
    ViewGroup llNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_text)
    TextInputEditText etText;
    @BindView(R.id.ll_retract)
    View llRetract;
    @BindView(R.id.fButton)
    FilletButton fButton;
    private AIDrawCreationTypeAdapter adapter;
    /**
     * Collapsed grid content: the first style plus a "more" item of type 1.
     */
    private List<AIDrawCreationTypeBean> moreList = new ArrayList<>();
    /**
     * All eight styles. Its first bean is the same object as moreList's first, so checking one
     * checks both.
     */
    private List<AIDrawCreationTypeBean> list = new ArrayList<>();
    /**
     * Four flags for image counts 1 to 4; indexSelect keeps them as a run of trues followed by
     * falses, so the number of trues is the count requested.
     */
    private List<Boolean> numList = new ArrayList<>();
    private AIDrawLoadingDialog dialog;
    /**
     * API style names from resources, indexed by adapter position, so the array order must match
     * the bean order in list.
     */
    private String[] style;
    private String apiStyle;
    /**
     * Image size string passed as is to the drawing request.
     */
    private static final String size = "720*1280";
    /**
     * True while the grid shows moreList and the collapse link is hidden.
     */
    private boolean isRetract = true;//是否收缩状态
    /**
     * Set to totalDegree minus useDegree from the server, and lowered locally after each drawing.
     */
    private int residueCount;//剩余可用次数

    @Override
    public int getContentViewId() {
        return R.layout.activity_ai_draw;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    /**
     * Builds a provider from this activity on each call; getDrawCount binds its request to it
     * until DESTROY, and the models receive it for their own requests.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView has to run before initData, because initData fills the adapter that initView
        // creates; the quota request comes last.
        initView();

        initData();

        getDrawCount();
    }

    private void initView() {

        initDialog();

        // Three columns. Each item gets space above and to its right, and the left padding gives
        // the first column its left gap.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        int space = CommonUtils.takeEven(Utils.dp2px(context, 15));
        recyclerView.setPadding(space, 0, 0, 0);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
                if (mLayoutManager instanceof GridLayoutManager) {
                    outRect.top = space;
                    outRect.right = space;
                }
            }
        });
        // The adapter starts with no data; initData supplies it.
        recyclerView.setAdapter(adapter = new AIDrawCreationTypeAdapter(null));
        llRetract.setVisibility(isRetract ? View.GONE : View.VISIBLE);

        adapter.setOnItemClickListener(onItemClickListener);

        // The button shows 0 of 0 and stays unclickable until a quota response reaches setFButton.
        String text = String.format(getString(R.string.str_draw_now), String.valueOf(0), String.valueOf(0));
        fButton.setText(text);
        fButton.setCurrentClickable(false);
        fButton.refresh();
    }

    private void initDialog() {
        dialog = new AIDrawLoadingDialog(this);
        // Back press may cancel the dialog, but outside touches may not; every dismissal,
        // including those after a result or an error, runs dialogDismissListener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(dialogDismissListener);
    }

    private void initData() {

        style = BaseApplication.getContext().getResources().getStringArray(R.array.aliAiDrawStyle);

        AIDrawCreationTypeBean bean = new AIDrawCreationTypeBean(R.mipmap.ic_ai_ali_style_0,
                getString(R.string.str_ai_ali_style_0));
        // The same bean object goes into both lists.
        moreList.add(bean);
        moreList.add(new AIDrawCreationTypeBean(1, R.drawable.shape_bg_color_f1_10dp,
                getString(R.string.str_more)));

        list.add(bean);
        list.add(new AIDrawCreationTypeBean(R.mipmap.ic_ai_ali_style_1,
                getString(R.string.str_ai_ali_style_1)));
        list.add(new AIDrawCreationTypeBean(R.mipmap.ic_ai_ali_style_2,
                getString(R.string.str_ai_ali_style_2)));
        list.add(new AIDrawCreationTypeBean(R.mipmap.ic_ai_ali_style_3,
                getString(R.string.str_ai_ali_style_3)));
        list.add(new AIDrawCreationTypeBean(R.mipmap.ic_ai_ali_style_4,
                getString(R.string.str_ai_ali_style_4)));
        list.add(new AIDrawCreationTypeBean(R.mipmap.ic_ai_ali_style_5,
                getString(R.string.str_ai_ali_style_5)));
        list.add(new AIDrawCreationTypeBean(R.mipmap.ic_ai_ali_style_6,
                getString(R.string.str_ai_ali_style_6)));
        list.add(new AIDrawCreationTypeBean(R.mipmap.ic_ai_ali_style_7,
                getString(R.string.str_ai_ali_style_7)));

        // The grid starts collapsed, so only moreList is shown.
        adapter.setNewData(isRetract ? moreList : list);

        // The default image count is 1.
        numList.add(true);
        numList.add(false);
        numList.add(false);
        numList.add(false);
    }

    /**
     * Runs on every dismissal: after success, after an error, on back press and from onDestroy.
     */
    private DialogInterface.OnDismissListener dialogDismissListener = dialogInterface -> {
        //停止百度 AI 绘画
        BaiduAIDrawModel.getInstance().dispose();
    };

    /**
     * Items of type 0 are styles: the tapped one becomes apiStyle and is the only checked bean in
     * both lists. Any other type is the "more" item, which expands the grid to all styles.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = (baseQuickAdapter, view, i) -> {
        AIDrawCreationTypeBean bean = adapter.getItem(i);
        if (bean.getItemType() == 0) {
            // Example: tapping position 2 in the expanded grid sets apiStyle to style[2].
            apiStyle = style[i];

            moreList.forEach(aiDrawCreationTypeBean -> {
                aiDrawCreationTypeBean.setChecked(false);
            });
            list.forEach(aiDrawCreationTypeBean -> {
                aiDrawCreationTypeBean.setChecked(false);
            });
            bean.setChecked(true);

            // Rebinds the whole grid so the old check mark disappears and the new one shows.
            adapter.notifyDataSetChanged();

        } else {
            isRetract = false;//显示更多
            adapter.setNewData(list);

            llRetract.setVisibility(isRetract ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * view_0 to view_3 pick image counts 1 to 4. fButton opens the membership screen or starts
     * drawing, depending on what setFButton last decided.
     */
    @OnClick({R.id.tv_creation_record, R.id.view_0, R.id.view_1,
            R.id.view_2, R.id.view_3, R.id.ll_retract, R.id.fButton})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_creation_record://创作记录
                AIDrawRecordActivity.open(this);
                break;
            case R.id.view_0:
                indexSelect(0);
                break;
            case R.id.view_1:
                indexSelect(1);
                break;
            case R.id.view_2:
                indexSelect(2);
                break;
            case R.id.view_3:
                indexSelect(3);
                break;
            case R.id.ll_retract://收起样式
                isRetract = true;
                // Collapsing hides every style after the first, but apiStyle and the checked flags
                // are kept.
                adapter.setNewData(moreList);

                llRetract.setVisibility(isRetract ? View.GONE : View.VISIBLE);
                break;
            case R.id.fButton:
                if (activateMembership) {
                    startActivityForResult(new Intent(context, MemberOpenActivity.class), PAY_REFRESH);
                } else {
                    aiDraw();
                }
                break;
        }
    }

    /**
     * Shows position+1 and marks the flags and indicator dots up to position; e.g. position 2
     * gives [true, true, true, false] and a count of 3. llNum must hold four child groups, each
     * with its indicator as the first child.
     */
    private void indexSelect(int position) {
        tvNum.setText(String.valueOf(position + 1));
        NJJLog.i(TAG, "numList start:" + numList);
        for (int i = 0; i < numList.size(); i++) {
            if (i > position) {
                numList.set(i, false);
                ((ViewGroup) llNum.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.shape_bg_color_f1);
            } else {
                numList.set(i, true);
                ((ViewGroup) llNum.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.shape_bg_color_main);
            }
        }
        NJJLog.i(TAG, "numList end:" + numList);
    }

    /**
     * Checks the prompt, then the style, then the remaining quota, so the user gets one message at
     * a time and no request is sent when a check fails.
     */
    private void aiDraw() {
        String text = etText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show(context, getString(R.string.str_creativity_hint));
            return;
        }
        if (TextUtils.isEmpty(apiStyle)) {
            ToastUtil.show(context, getString(R.string.str_select_creative_type));
            return;
        }
        // Number of true flags, 1 to 4 given how indexSelect sets them.
        long count = numList.stream().filter(aBoolean -> aBoolean).count();

        NJJLog.i(TAG, "aiDraw: text " + text
                + " apiStyle" + apiStyle
                + " count" + count);

        // A VIP also needs residueCount above 0 to get past this check.
        if (residueCount <= 0) {
            ToastUtil.show(context, getString(R.string.str_use_degree_tip));
            return;
        }
        ArrayList<AliAIImgBean> imgBeanList = new ArrayList<>();
        // Earlier results are read as a JSON list so the new result can be appended and the list
        // written back.
        String json = SPUtils.getInstance().getString("KEY_CHU_ZHAN_AI_DRAW_IMG_BEAN_LIST");
        if (!TextUtils.isEmpty(json)) {
            ArrayList<AliAIImgBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<AliAIImgBean>>() {
            }.getType());
            imgBeanList.addAll(list);
        }

        // The dialog is shown before any request; each outcome below dismisses it.
        dialog.show();
        // When the app language is Chinese or English the prompt is sent as written; otherwise the
        // first translation result is drawn.
        if (LanguageUtil.isZh(getResources()) || LanguageUtil.isEN(getResources())) {
            exAiDraw(text, (int) count, imgBeanList);
        } else {
            //非中文、英文先经百度翻译再生成图片
            BaiduTextTranslationModel.getInstance().textTranslation(getLifecycleProvider(), text, bean -> {
                // A missing or empty translation result is handled as a failure.
                if (bean != null && bean.result != null && bean.result.trans_result != null
                        && !bean.result.trans_result.isEmpty()) {
                    exAiDraw(bean.result.trans_result.get(0).dst, (int) count, imgBeanList);
                } else {
                    ToastUtil.show(context, getString(R.string.str_ai_draw_err_tip));
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }, e -> {
                ToastUtil.show(context, getString(R.string.str_ai_draw_err_tip));
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * The model gets three callbacks: the result, an error, and a third that updates the quota.
     */
    private void exAiDraw(String text, int count, ArrayList<AliAIImgBean> imgBeanList) {
        AliAIDrawModel.getInstance().aiDraw(getLifecycleProvider(), text,
                apiStyle, size, count, bean -> {
                    // imgBeanList is the list loaded in aiDraw, so the stored list is rewritten
                    // with the new result at its end.
                    imgBeanList.add(bean);
                    SPUtils.getInstance().putString("KEY_CHU_ZHAN_AI_DRAW_IMG_BEAN_LIST", new Gson().toJson(imgBeanList));

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    AIDrawDetailsActivity.open(context, bean);
                }, e -> {
                    ToastUtil.show(context, getString(R.string.str_ai_draw_err_tip));
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }, bean -> {

                    //更新绘画次数
                    residueCount--;
                    // useDegree rises as residueCount falls, so the button text shows the new used
                    // count before the server is told.
                    useDegree ++;
                    setFButton();

                    setDrawCount();
                });
    }


    /**
     * Set by setFButton; when true, the button opens the membership screen instead of drawing.
     */
    private boolean activateMembership;
    /**
     * vip, totalDegree and useDegree are copied from the quota response in getDrawCount.
     */
    public boolean vip;
    public int totalDegree;
    public int useDegree;

    private void getDrawCount() {
        // When offline it returns with only a toast, so the button keeps its current state
        // (disabled right after onCreate).
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtil.show(context, (getString(R.string.network_unavailable)));
            return;
        }
        // The request is built for code 5422 with an empty object as its data.
        RequestBaseData requestBaseData = ParamsRequest.buildRequestBaseData(5422);
        Object object = new Object();
        requestBaseData.setData(object);
        // Runs on an IO thread, delivers on the main thread, and is dropped once the activity is
        // destroyed.
        RetrofitUtil.createApi(ServerApi.class)
                .getDrawCount(requestBaseData).map(new ServerResultFunc<>())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe( object1 -> {
                    NJJLog.i(TAG, "getDrawCount onNext " +
                            " bean:" + object1);
                    vip = object1.vip;
                    totalDegree = object1.totalDegree;
                    useDegree = object1.useDegree;
                    // Example: totalDegree 10 and useDegree 3 leave a residueCount of 7.
                    residueCount = totalDegree - useDegree;

                    setFButton();
                }, e -> {
                    NJJLog.i(TAG, "getDrawCount onFailed " +
                            " message:" + e.getMessage());
                    ToastUtil.show(context, e.getMessage());

                    // Resets the text to 0 of 0 but does not change clickability, so after
                    // onCreate the button stays disabled.
                    setFButtonFail();
                });
    }

    private void setFButtonFail() {
        String text = String.format(getString(R.string.str_draw_now),
                String.valueOf(0), String.valueOf(0));
        fButton.setText(text);
        fButton.refresh();
    }

    private void setFButton() {
        // A VIP, or anyone with draws left, sees the used and total counts and draws on press;
        // everyone else gets a button that opens the membership screen.
        if (vip || residueCount > 0){
            activateMembership = false;
            String text = String.format(getString(R.string.str_draw_now),
                    String.valueOf(useDegree), String.valueOf(totalDegree));
            fButton.setText(text);
        }else {
            activateMembership = true;
            fButton.setText(getString(R.string.str_activate_membership));
        }
        fButton.setCurrentClickable(true);
        fButton.refresh();
    }

    private void setDrawCount() {
        // Reports one use with code 5421. Both outcomes are only logged, so the local counters
        // keep their new values even if the call fails.
        RequestBaseData requestBaseData = ParamsRequest.buildRequestBaseData(5421);
        Object object = new Object();
        requestBaseData.setData(object);
        RetrofitUtil.createApi(ServerApi.class)
                .setDrawCount(requestBaseData)
                .map(new ServerResultFunc<>())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .subscribe(timeStampBeanResponseBean -> {
                    NJJLog.i(TAG, "setDrawCount onNext " +
                            " bean:" + timeStampBeanResponseBean);

                }, e -> {
                    NJJLog.i(TAG, "setDrawCount onFailed " +
                            " message:" + e.getMessage());
                });
    }


    //跳转AI绘画
    public static void open(Context context) {
        Intent intent = new Intent(context, AIDrawActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回当前页面
        if (requestCode == PAY_REFRESH) {
            // Any result code triggers a refetch, so the button reflects a membership change.
            NJJLog.i(TAG, "onActivityResult");
            getDrawCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here also runs dialogDismissListener, which stops the Baidu drawing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
