/*
 * Shows a web page inside an AgentWeb view placed in the fl_web frame, loading the URL that
 * putArguments stored. initDatas reads that argument and then builds the web view. onResume,
 * onPause and onDestroyView pass the fragment lifecycle on to AgentWeb and keep a resumed flag.
 * The back callback reads that flag and the hidden state to choose between going back in page
 * history and passing the press to the activity.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.fragment.BaseFragment;

public class MallFragment extends BaseFragment {
    private static final String WEB_URL = "WEB_URL";

    /**
     * Each call replaces any earlier arguments with a new Bundle that holds only the URL, which
     * getArgument later reads.
     */
    public void putArguments(String url){
        Bundle params = new Bundle();
        params.putString(WEB_URL, url);
        setArguments(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.mall_fragment;
    }

    @Override
    protected void initDatas() {
        // The order matters because initView loads webUrl, so the argument must be read first.
        getArgument();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // This call expects initDatas to have created mAgentWeb before the first resume.
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @BindView(R.id.fl_web)
    FrameLayout flWeb;
    private AgentWeb mAgentWeb;
    private String webUrl;

    /**
     * Set in onResume and cleared in onPause.
     */
    private boolean isResume;
    private void getArgument() {
        // When no arguments were set, webUrl stays null and go receives null.
        if (getArguments() == null) return;
        webUrl = getArguments().getString(WEB_URL);
    }

    private void initView() {
        // -1 is MATCH_PARENT, so the web view fills flWeb in both directions.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(flWeb, new LinearLayout.LayoutParams(-1,-1))
                .useDefaultIndicator()
                .createAgentWeb().ready().go(webUrl);

        // The callback is always enabled and lives as long as this view, so every back press
        // reaches it first. While this fragment is not resumed or is hidden, or the page has no
        // history, the press is passed on to the activity.
        getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Because of short-circuit evaluation, mAgentWeb.back() is tried only while the
                // fragment is resumed and visible.
                if (!isResume || isHidden() || !mAgentWeb.back()){
                    // Disabling this callback before dispatching again stops it from catching the
                    // same press, so the press reaches the next handler; it is re-enabled
                    // afterwards for later presses.
                    setEnabled(false);
                    getActivity().getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The back callback needs no removal here because it is tied to the view lifecycle owner.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
