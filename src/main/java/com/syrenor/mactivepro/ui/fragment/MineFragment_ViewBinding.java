/*
 * Connects a MineFragment to the views of its inflated layout and sends every click on that screen
 * to the fragment's single onClick method. The constructor looks up each view under the given
 * root. It stores some views in the fragment's fields, and it keeps its own reference to every
 * view that gets a listener. All listeners forward the clicked view to target.onClick, so the view
 * is the only thing that tells the click sources apart. unbind reverses this: it clears the
 * fragment's fields, detaches every listener and drops all references, and it may run only once
 * per binding.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.widget.CommonItem;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it stays set from the constructor until unbind, and null
     * afterwards is how a second unbind is detected.
     */
    private MineFragment target;

    /**
     * One field per clickable view, kept so that unbind can remove the listener later; several of
     * these views have no field on the fragment, so this is their only reference.
     */
    private View llMedalView;
    private View targetSetView;
    private View unitSetView;
    private View commonSkinView;
    private View femaleHealthView;
    private View tvHealthMineView;
    private View tvHealthReportView;
    private View commonTitleSettingView;
    private View normalQuestionView;
    private View voiceAssistantView;
    private View feedbackView;
    private View aboutOurView;
    private View bgSettingView;
    private View rlUserInfoView;
    private View meExitBtnView;
    private View testView;
    private View commonPersonalInfoView;
    private View commonHealthMineView;
    private View commonPayTitleView;
    /**
     * The membership button and the four service items, which share one listener; unbind walks
     * this array to detach them.
     */
    private View[] memberViews;

    /**
     * Every lookup goes through the findRequired helpers, whose description string describes the
     * field and/or click binding (for example "field 'cvHead'"), so a missing or mistyped view
     * fails at bind time instead of leaving a field null.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // These three views are only displayed or toggled by the fragment and receive no click
        // listener.
        target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.llHealth = Utils.findRequiredView(source, R.id.ll_health, "field 'llHealth'");
        // The local name differs from the id it looks up; the same View object goes into the
        // fragment's ci_medal field and into llMedalView, so unbind can clear both.
        View ll_medal = Utils.findRequiredView(source, R.id.ci_medal, "field 'ci_medal' and method 'onClick'");
        target.ci_medal = ll_medal;
        llMedalView = ll_medal;
        // The debouncing listener ignores rapid repeat taps and then calls doClick, which passes
        // the tapped view itself on to the fragment.
        ll_medal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View target_set = Utils.findRequiredView(source, R.id.target_set, "field 'targetSet' and method 'onClick'");
        // The view is first found as a plain View for the listener, then cast to CommonItem so the
        // fragment field gets the concrete type; a view of another class fails here.
        target.targetSet = Utils.castView(target_set, R.id.target_set, "field 'targetSet'", CommonItem.class);
        targetSetView = target_set;
        target_set.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View unit_set = Utils.findRequiredView(source, R.id.unit_set, "field 'unit_set' and method 'onClick'");
        target.unit_set = Utils.castView(unit_set, R.id.unit_set, "field 'unit_set'", CommonItem.class);
        unitSetView = unit_set;
        unit_set.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View common_skin = Utils.findRequiredView(source, R.id.common_skin, "field 'commonSkin' and method 'onClick'");
        target.commonSkin = Utils.castView(common_skin, R.id.common_skin, "field 'commonSkin'", CommonItem.class);
        commonSkinView = common_skin;
        common_skin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View female_health = Utils.findRequiredView(source, R.id.female_health, "field 'femaleHealth' and method 'onClick'");
        target.femaleHealth = Utils.castView(female_health, R.id.female_health, "field 'femaleHealth'", CommonItem.class);
        femaleHealthView = female_health;
        female_health.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The medal list and its count are display-only, so they are bound without listeners.
        target.rvMineMedal = Utils.findRequiredViewAsType(source, R.id.rv_mine_medal, "field 'rvMineMedal'", RecyclerView.class);
        target.tvMedalNum = Utils.findRequiredViewAsType(source, R.id.tv_medal_num, "field 'tvMedalNum'", TextView.class);

        View tv_health_mine = Utils.findRequiredView(source, R.id.tv_health_mine, "field 'tvHealthMine' and method 'onClick'");
        // Same two-step pattern as the CommonItem rows, but cast to TextView.
        target.tvHealthMine = Utils.castView(tv_health_mine, R.id.tv_health_mine, "field 'tvHealthMine'", TextView.class);
        tvHealthMineView = tv_health_mine;
        tv_health_mine.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View tv_health_report = Utils.findRequiredView(source, R.id.tv_health_report, "field 'tvHealthReport' and method 'onClick'");
        target.tvHealthReport = Utils.castView(tv_health_report, R.id.tv_health_report, "field 'tvHealthReport'", TextView.class);
        tvHealthReportView = tv_health_report;
        tv_health_report.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // From here on the views only receive a click listener; the fragment keeps no field for
        // them, so the private field is the sole handle unbind uses to detach them.
        View common_title_setting =
                Utils.findRequiredView(source, R.id.common_title_setting, "method 'onClick'");
        commonTitleSettingView = common_title_setting;
        common_title_setting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View normal_question = Utils.findRequiredView(source, R.id.normal_question, "method 'onClick'");
        normalQuestionView = normal_question;
        normal_question.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View voice_assistant = Utils.findRequiredView(source, R.id.voice_assistant, "method 'onClick'");
        voiceAssistantView = voice_assistant;
        voice_assistant.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View feedback = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
        feedbackView = feedback;
        feedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View about_our = Utils.findRequiredView(source, R.id.about_our, "method 'onClick'");
        aboutOurView = about_our;
        about_our.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View bg_setting = Utils.findRequiredView(source, R.id.bg_setting, "method 'onClick'");
        bgSettingView = bg_setting;
        bg_setting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View rl_user_info = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
        rlUserInfoView = rl_user_info;
        rl_user_info.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View me_exit_btn = Utils.findRequiredView(source, R.id.me_exit_btn, "method 'onClick'");
        meExitBtnView = me_exit_btn;
        me_exit_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View test = Utils.findRequiredView(source, R.id.test, "method 'onClick'");
        testView = test;
        test.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View common_personal_info = Utils.findRequiredView(source, R.id.common_personal_info, "method 'onClick'");
        commonPersonalInfoView = common_personal_info;
        common_personal_info.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View common_health_mine = Utils.findRequiredView(source, R.id.common_health_mine, "method 'onClick'");
        commonHealthMineView = common_health_mine;
        common_health_mine.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View common_pay_title = Utils.findRequiredView(source, R.id.common_pay_title, "method 'onClick'");
        commonPayTitleView = common_pay_title;
        common_pay_title.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The membership card and the four service items.
        target.tv_member_text = Utils.findRequiredViewAsType(source, R.id.tv_member_text, "field 'tv_member_text'", TextView.class);
        target.tv_member_tip = Utils.findRequiredViewAsType(source, R.id.tv_member_tip, "field 'tv_member_tip'", TextView.class);
        // The membership button is fetched already cast to FilletButton; its description mentions
        // onClick because it joins the shared listener below.
        target.fb_open_membership = Utils.findRequiredViewAsType(source, R.id.fb_open_membership, "field 'fb_open_membership' and method 'onClick'", FilletButton.class);
        target.view_item_2 = Utils.findRequiredView(source, R.id.view_item_2, "field 'view_item_2' and method 'onClick'");
        // Five entries: the two views also stored on the fragment come first, while items 1, 3 and
        // 4 are reachable only through this array.
        memberViews = new View[]{target.fb_open_membership, target.view_item_2,
                Utils.findRequiredView(source, R.id.view_item_1, "method 'onClick'"),
                Utils.findRequiredView(source, R.id.view_item_3, "method 'onClick'"),
                Utils.findRequiredView(source, R.id.view_item_4, "method 'onClick'")};
        // One listener instance serves all five membership views; because doClick forwards the
        // clicked view, the fragment still sees which one was tapped.
        DebouncingOnClickListener memberClick = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        for (View view : memberViews) {
            view.setOnClickListener(memberClick);
        }
    }

    /**
     * Must be called at most once; after it returns, the fragment's bound fields are null and no
     * view here calls back into the fragment.
     */
    @Override
    public void unbind() {
        // The field is read into a local and nulled before any cleanup, so a repeated call throws
        // at once instead of failing on the already-nulled memberViews array.
        MineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cvHead = null;
        target.tvUserName = null;
        target.llHealth = null;
        target.ci_medal = null;
        target.tv_member_text = null;
        target.tv_member_tip = null;
        target.fb_open_membership = null;
        target.view_item_2 = null;
        // The listeners have to be detached before the array reference is dropped, because
        // afterwards nothing here could reach items 1, 3 and 4.
        for (View view : memberViews) {
            view.setOnClickListener(null);
        }
        memberViews = null;
        // The rest of the fragment fields set in the constructor are cleared here, including the
        // typed CommonItem and TextView references to views whose listeners are removed below.
        target.targetSet = null;
        target.unit_set = null;
        target.commonSkin = null;
        target.femaleHealth = null;
        target.rvMineMedal = null;
        target.tvMedalNum = null;
        target.tvHealthMine = null;
        target.tvHealthReport = null;

        // Each listener captured the fragment, so a view outliving the fragment would keep it
        // reachable until its listener is set back to null here.
        llMedalView.setOnClickListener(null);
        llMedalView = null;
        targetSetView.setOnClickListener(null);
        targetSetView = null;
        unitSetView.setOnClickListener(null);
        unitSetView = null;
        commonSkinView.setOnClickListener(null);
        commonSkinView = null;
        femaleHealthView.setOnClickListener(null);
        femaleHealthView = null;
        tvHealthMineView.setOnClickListener(null);
        tvHealthMineView = null;
        tvHealthReportView.setOnClickListener(null);
        tvHealthReportView = null;
        commonTitleSettingView.setOnClickListener(null);
        commonTitleSettingView = null;
        normalQuestionView.setOnClickListener(null);
        normalQuestionView = null;
        voiceAssistantView.setOnClickListener(null);
        voiceAssistantView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        aboutOurView.setOnClickListener(null);
        aboutOurView = null;
        bgSettingView.setOnClickListener(null);
        bgSettingView = null;
        rlUserInfoView.setOnClickListener(null);
        rlUserInfoView = null;
        meExitBtnView.setOnClickListener(null);
        meExitBtnView = null;
        testView.setOnClickListener(null);
        testView = null;
        commonPersonalInfoView.setOnClickListener(null);
        commonPersonalInfoView = null;
        commonHealthMineView.setOnClickListener(null);
        commonHealthMineView = null;
        commonPayTitleView.setOnClickListener(null);
        commonPayTitleView = null;
    }
}
