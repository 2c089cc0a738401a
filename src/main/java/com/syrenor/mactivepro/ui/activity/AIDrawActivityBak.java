/*
 * Runs a screen where the user types a prompt, picks a drawing style and an image count, and asks
 * for an AI drawing. onCreate builds the style grid and count selector, then loads the user's draw
 * quota from the server. The quota decides whether the main button starts a draw or opens the
 * membership screen. A draw shows a loading dialog, translates non-Chinese prompts first, and
 * saves each returned image to a JSON history in shared preferences. It then opens the details
 * screen and reports one use back to the server.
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
import androidx.annotation.Nullable;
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
import com.syrenor.mactivepro.libnetwork.bean.response.AIDrawImgBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RespAiDrawCountData;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerResultFunc;
import com.syrenor.mactivepro.libnetwork.utils.NetworkUtils;
import com.syrenor.mactivepro.mcwear.view.activity.device.MemberOpenActivity;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.syrenor.mactivepro.mvp.model.BaiduAIDrawModel;
import com.syrenor.mactivepro.mvp.model.BaiduTextTranslationModel;
import com.syrenor.mactivepro.ui.adapter.AIDrawCreationTypeAdapter;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.widget.AIDrawLoadingDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AIDrawActivityBak extends BaseActivity {
    @BindView(R.id.ll_retract)
    View llRetract;
    @BindView(R.id.et_text)
    TextInputEditText etText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_num)
    ViewGroup llNum;
    @BindView(R.id.fButton)
    FilletButton fButton;
    /**
     * Request code for the membership screen; onActivityResult matches it to reload the quota.
     */
    private static final int PAY_REFRESH = 100;
    /**
     * Passed unchanged as the resolution argument on every draw request.
     */
    private static final String RESOLUTION = "1024*1536";
    private AIDrawCreationTypeAdapter adapter;
    private AIDrawLoadingDialog dialog;
    /**
     * moreList is the collapsed grid (recommend plus the expand entry) and list is the full grid;
     * both hold the same recommendBean instance, so its checked state shows in either view.
     */
    private List<AIDrawCreationTypeBean> moreList = new ArrayList<>();
    private List<AIDrawCreationTypeBean> list = new ArrayList<>();
    private List<Boolean> numList = new ArrayList<>();
    /**
     * Style keys from R.array.aiDrawStyle, indexed by the adapter position of the tapped item.
     */
    private String[] style;
    /**
     * True while the collapsed moreList is shown; llRetract is visible only when this is false.
     */
    private boolean isRetract = true;
    /**
     * Stays null until a type-0 item is tapped, and aiDraw refuses to run while it is empty.
     */
    private String apiStyle;
    public int totalDegree;
    public boolean vip;
    public int useDegree;
    /**
     * Always set to totalDegree - useDegree from the server, then lowered by one per draw reported
     * locally.
     */
    private int residueCount;
    /**
     * When true, tapping fButton opens the membership screen instead of drawing; only setFButton
     * sets it.
     */
    private boolean activateMembership;

    /**
     * Each call makes a new provider for this activity; requests bound to it are cut off at
     * destroy.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }


    // Closing the loading dialog cancels the running draw request
    private DialogInterface.OnDismissListener dialogDismissListener = dialogInterface -> {
        BaiduAIDrawModel.getInstance().dispose();
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_ai_draw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData because initData feeds the adapter created here;
        // getDrawCount comes last and is what makes the button clickable.
        initView();
        initData();
        getDrawCount();
    }

    private void initView() {
        initDialog();
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The same spacing is used for the grid's left padding and for each item's top and right
        // offsets, so the outer edges and the gaps between the three columns all come out equal.
        int space = CommonUtils.takeEven(Utils.dp2px(context, 15.0F));
        recyclerView.setPadding(space, 0, 0, 0);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    outRect.top = space;
                    outRect.right = space;
                }
            }
        });
        adapter = new AIDrawCreationTypeAdapter(null);
        recyclerView.setAdapter(adapter);
        llRetract.setVisibility(isRetract ? View.GONE : View.VISIBLE);
        adapter.setOnItemClickListener(onItemClickListener);
        // Until getDrawCount succeeds, the button shows zeros for both counts and ignores clicks.
        String format = String.format(getString(R.string.str_draw_now), String.valueOf(0),
                String.valueOf(0));
        fButton.setText(format);
        fButton.setCurrentClickable(false);
        fButton.refresh();
    }

    private void initDialog() {
        dialog = new AIDrawLoadingDialog(this);
        // Back can close the loading dialog, which triggers dialogDismissListener; a touch outside
        // it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(dialogDismissListener);
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        AIDrawCreationTypeBean item = this.adapter.getItem(position);
        // Items of type 0 pick a style; any other type is the expand entry and switches to the
        // full list.
        if (item.getItemType() == 0) {
            // Position doubles as the style index, so aiDrawStyle must be ordered like the
            // adapter's current list; in the collapsed grid only position 0 can pick a style.
            apiStyle = style[position];
            // Both lists are cleared because the recommend bean is in each of them.
            moreList.forEach(bean -> bean.setChecked(false));
            list.forEach(bean -> bean.setChecked(false));
            item.setChecked(true);
            this.adapter.notifyDataSetChanged();
        } else {
            isRetract = false;
            this.adapter.setNewData(list);
            llRetract.setVisibility(isRetract ? View.GONE : View.VISIBLE);
        }
    };

    private void initData() {
        style = BaseApplication.getContext().getResources().getStringArray(R.array.aiDrawStyle);
        // Shared by moreList and list, so a selection made in one grid carries into the other.
        AIDrawCreationTypeBean recommendBean = new AIDrawCreationTypeBean(R.mipmap.ic_recommend,
                getString(R.string.str_recommend));
        moreList.add(recommendBean);
        // The click listener treats this entry, built with a leading 1, as the one that expands
        // the grid.
        moreList.add(new AIDrawCreationTypeBean(1, R.drawable.shape_bg_color_f1_10dp,
                getString(R.string.str_more)));
        list.add(recommendBean);
        list.add(new AIDrawCreationTypeBean(R.mipmap.ic_punk, getString(R.string.str_punk)));
        list.add(new AIDrawCreationTypeBean(R.mipmap.ic_ai_draw_2d,
                getString(R.string.str_ai_draw_2d)));
        list.add(new AIDrawCreationTypeBean(R.mipmap.ic_ai_draw_art,
                getString(R.string.str_ai_draw_art)));
        list.add(new AIDrawCreationTypeBean(R.mipmap.ic_ai_draw_watercolor,
                getString(R.string.ai_draw_watercolor)));
        list.add(new AIDrawCreationTypeBean(R.mipmap.ic_ai_draw_antiquities,
                getString(R.string.str_ai_draw_antiquities)));
        // Starts collapsed because isRetract is initialised to true.
        adapter.setNewData(isRetract ? moreList : list);
        // One flag per count slot. The number of true flags is the number of images requested.
        // Starting as [true, false, false, false] means one image.
        numList.add(true);
        numList.add(false);
        numList.add(false);
        numList.add(false);
    }


    @OnClick({R.id.ll_retract, R.id.tv_creation_record, R.id.view_0, R.id.view_1, R.id.view_2,
            R.id.view_3, R.id.fButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_retract:
                // Collapses back to moreList; the selected apiStyle is kept even if its item is no
                // longer shown.
                isRetract = true;
                adapter.setNewData(moreList);
                llRetract.setVisibility(isRetract ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_creation_record:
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
            case R.id.fButton:
                // After the quota loads, the button's action follows activateMembership; the
                // membership screen's return triggers a quota reload via PAY_REFRESH.
                if (activateMembership) {
                    startActivityForResult(new Intent(context, MemberOpenActivity.class),
                            PAY_REFRESH);
                } else {
                    aiDraw();
                }

            default:
                break;
        }
    }


    /**
     * This marks slots 0..index as selected and the rest as unselected. For example, index 1 gives
     * [true, true, false, false], so two images. Only the first numList.size() children of llNum
     * are restyled and counted. Each child must be a ViewGroup whose first child is the indicator.
     */
    private void indexSelect(int index) {
        // Shows the count as 1-based, so index 3 displays "4".
        tvNum.setText(String.valueOf(index + 1));
        NJJLog.i(TAG, "numList start:" + numList);
        for (int i = 0; i < numList.size(); i++) {
            if (i > index) {
                numList.set(i, false);
                ((ViewGroup) llNum.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.shape_bg_color_f1);
            } else {
                numList.set(i, true);
                ((ViewGroup) llNum.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.shape_bg_color_main);
            }
        }
        NJJLog.i(TAG, "numList end:" + numList);
    }

    private void aiDraw() {
        String input = etText.getText().toString();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.show(context, getString(R.string.str_creativity_hint));
            return;
        }
        if (TextUtils.isEmpty(apiStyle)) {
            ToastUtil.show(context, getString(R.string.str_select_creative_type));
            return;
        }
        // The number of true flags is the image count; for [true, true, true, false] this is 3.
        long count = numList.stream().filter(b -> b).count();
        NJJLog.i(TAG, "aiDraw: text " + input + " apiStyle" + apiStyle + " count" + count);
        // This check ignores vip; vip only affects the button label and action in setFButton.
        if (residueCount <= 0) {
            ToastUtil.show(context, getString(R.string.str_use_degree_tip));
            return;
        }
        ArrayList<AIDrawImgBean> aiDrawImgBeans = new ArrayList<>();
        // Earlier images are loaded from the stored JSON so new ones are appended to the full
        // history, not written over it.
        String string = SPUtils.getInstance().getString("KEY_AI_DRAW_IMG_BEAN_LIST");
        if (!TextUtils.isEmpty(string)) {
            aiDrawImgBeans.addAll(new Gson().fromJson(string,
                    new TypeToken<ArrayList<AIDrawImgBean>>() {
                    }.getType()));
        }
        // The dialog is shown before either path; every failure branch below dismisses it again.
        dialog.show();
        // Chinese-language devices send the prompt as typed; others translate it first.
        if (LanguageUtil.isZh(getResources())) {
            exAiDraw(input, (int) count, aiDrawImgBeans);
        } else {
            // Non-Chinese prompts are translated before drawing
            BaiduTextTranslationModel.getInstance().textTranslation(getLifecycleProvider(), input,
                    data -> {
                        if (data == null || data.result == null || data.result.trans_result == null || data.result.trans_result.isEmpty()) {
                            ToastUtil.show(context, getString(R.string.str_ai_draw_err_tip));
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            return;
                        }

                        // Only the first translated segment becomes the prompt.
                        String text = data.result.trans_result.get(0).dst;
                        exAiDraw(text, (int) count, aiDrawImgBeans);
                    }, e -> {
                        ToastUtil.show(context, getString(R.string.str_ai_draw_err_tip));
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    private void exAiDraw(String input, int count, ArrayList<AIDrawImgBean> aiDrawImgBeans) {
        BaiduAIDrawModel.getInstance().aiDraw(getLifecycleProvider(), input, apiStyle,
                RESOLUTION, count, imgBean -> {
                    // Each image callback appends to the same list and rewrites the whole JSON, so
                    // several images in one request all end up stored.
                    aiDrawImgBeans.add(imgBean);
                    SPUtils.getInstance().putString("KEY_AI_DRAW_IMG_BEAN_LIST",
                            new Gson().toJson(aiDrawImgBeans));
                    if (dialog != null) {
                        dialog.dismiss();
                    }


                    // Opens the details screen for each image delivered.
                    AIDrawDetailsActivityBak.open(context, imgBean);
                }, e -> {
                    ToastUtil.show(context, getString(R.string.str_ai_draw_err_tip));
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }, data -> {
                    // From the third callback, with total 10 and used 3, the local counters become
                    // 6 remaining and 4 used before the button is redrawn and the use is reported.
                    residueCount -= 1;
                    useDegree += 1;
                    setFButton();
                    setDrawCount();
                });
    }


    private void getDrawCount() {
        // With no network, nothing is requested and the button stays in its initial state.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtil.show(context, getString(R.string.network_unavailable));
            return;
        }

        RequestBaseData baseData = ParamsRequest.buildRequestBaseData(5422);
        baseData.setData(new Object());
        Observable<RespAiDrawCountData>
                observable = RetrofitUtil.createApi(ServerApi.class).getDrawCount(baseData)
                .map(new ServerResultFunc<RespAiDrawCountData>());
        // The request runs on the IO scheduler, results come back on the main thread, and the
        // subscription ends when the activity is destroyed.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycleProvider().<RespAiDrawCountData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<RespAiDrawCountData>() {
                    @Override
                    public void accept(RespAiDrawCountData bean) {
                        NJJLog.i(TAG, "getDrawCount onNext  bean:" + bean);
                        vip = bean.vip;
                        totalDegree = bean.totalDegree;
                        useDegree = bean.useDegree;
                        // For example, totalDegree 10 and useDegree 3 give residueCount 7.
                        residueCount = totalDegree - useDegree;
                        setFButton();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        NJJLog.i(TAG, "getDrawCount onFailed  message:" + throwable.getMessage());
                        ToastUtil.show(context, throwable.getMessage());
                        // The failure path resets the label only, so a first failed load leaves
                        // the button unclickable from initView.
                        setFButtonFail();
                    }
                });
    }

    private void setFButtonFail() {
        String format = String.format(getString(R.string.str_draw_now), String.valueOf(0),
                String.valueOf(0));
        fButton.setText(format);
        fButton.refresh();
    }


    private void setFButton() {
        // Non-VIP users with nothing left get the membership label; everyone else sees the used
        // and total counts in str_draw_now.
        if (!vip && residueCount <= 0) {
            activateMembership = true;
            fButton.setText(getString(R.string.str_activate_membership));
        } else {
            activateMembership = false;
            String format = String.format(getString(R.string.str_draw_now),
                    String.valueOf(useDegree), String.valueOf(totalDegree));
            fButton.setText(format);
        }

        // Every successful quota load or local update makes the button clickable.
        fButton.setCurrentClickable(true);
        fButton.refresh();
    }

    private void setDrawCount() {
        RequestBaseData baseData = ParamsRequest.buildRequestBaseData(5421);
        baseData.setData(new Object());
        Observable<Object> observable = RetrofitUtil.createApi(ServerApi.class).setDrawCount(baseData)
                .map(new ServerResultFunc<Object>());
        // The request has no lifecycle binding or main-thread hop, and both callbacks only log, so
        // a failure here does not undo the local counter change.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object bean) {
                        NJJLog.i(TAG, "setDrawCount onNext  bean:" + bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        NJJLog.i(TAG, "setDrawCount onFailed  message:" + throwable.getMessage());
                    }
                });
    }


    public static void open(Context context) {
        context.startActivity(new Intent(context, AIDrawActivityBak.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the membership screen, including cancel, reloads the quota.
        if (requestCode == PAY_REFRESH) {
            NJJLog.i(TAG, "onActivityResult");
            getDrawCount();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing also runs dialogDismissListener, which disposes the draw model's running
        // work.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

}
