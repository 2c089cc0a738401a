/*
 * Shows one game from the market, read from the "games" Serializable extra, with its image, a
 * description chosen by device language, and an install button. initDatas fills the views and,
 * when the game's status is 3, switches the button to the installed text and removes its click
 * listener. A click checks the watch connection and battery level, then opens a GameDialogInstall
 * that pushes the game file. On success, or on push error 5, the cached device function's game
 * list is rewritten so the pushed game's slot holds 3, and the result is saved back to
 * BleDataCache.
 */
package com.syrenor.mactivepro.ui.activity;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.entity.BleDeviceFun;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libnetwork.bean.response.GameDataBean;
import com.syrenor.mactivepro.mcwear.view.dialog.GameDialogInstall;
import com.syrenor.mactivepro.util.ToastUtil;

import java.util.List;
import java.util.Locale;

public class MarketDetailActivity extends BaseActivity {

    @BindView(R.id.tv_game_detail)
    TextView tvGameDetail;
    @BindView(R.id.fl_game_install)
    FilletButton flGameInstall;
    @BindView(R.id.iv_game_icon)
    ImageView ivGameIcon;

    /**
     * Created anew on each install click and holds the last dialog shown.
     */
    private GameDialogInstall gameDialogInstall;
    /**
     * Null when the intent carries no "games" extra; then the views stay unfilled and a click
     * passes the connection and battery checks without installing anything.
     */
    private GameDataBean gameDataBean;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_market_detail;
    }

    @Override
    protected void initDatas() {
        gameDataBean = (GameDataBean) getIntent().getSerializableExtra("games");
        // Lets a long description scroll inside the TextView instead of being cut off.
        tvGameDetail.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (gameDataBean != null) {
            GlideUtils.image(getActivity(), gameDataBean.getImage(), ivGameIcon);
            if (isZhRCN()) {
                tvGameDetail.setText(gameDataBean.getRemark());
            } else {
                tvGameDetail.setText(gameDataBean.getEnRemark());
            }

            // Status 3 is the same value written into the game list after a push; clearing the
            // listener stops this button from starting another push.
            if (gameDataBean.getStatus() == 3) {
                flGameInstall.setText(R.string.str_installed);
                flGameInstall.setOnClickListener(null);
                flGameInstall.refresh();
            }
        }
    }

    /**
     * True for any Chinese language code whatever the region, so zh with region TW also gets the
     * Chinese remark.
     */
    private boolean isZhRCN() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        LogUtil.d("判断国家--->" + "language=" + language + " " + "region=" + locale.getCountry());
        if (language.equals("zh")) {
            return true;
        } else {
            return false;
        }
    }

    @OnClick(R.id.fl_game_install)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fl_game_install) {
            // Both guards return before any dialog is built: the BLE link must be up, then the
            // cached battery level must be at least 26, so 25 is refused and 26 accepted.
            if (!ProtocolUtil.getInstance().isConnected()) {
                ToastUtil.showToast(R.string.disconnecting, 1);
                return;
            }
            if (BLESDKLocalData.getInstance().getBatteryLevel() < 26) {
                ToastUtil.showToast(R.string.trigger_failed_due_to_low_battery, 1);
                return;
            }

            if (gameDataBean != null) {
                install(gameDataBean);
            }
        }
    }

    private void install(GameDataBean gameDataBean) {
        // The dialog receives the game's file and reports through this listener; onPushStart and
        // onPushProgress do nothing here.
        gameDialogInstall = new GameDialogInstall(getActivity(), gameDataBean.getFile(), new GameDialogInstall.PushListener() {

            @Override
            public void onPushStart() {
            }

            @Override
            public void onPushSuccess() {
                BleDeviceFun bleDeviceFun = BleDataCache.getInstance().getDeviceFunction();
                // Edits the cached list in place: zero entries stay zero, every other entry
                // becomes 1, then the pushed game's slot becomes 3. Example: games [0, 3, 1] with
                // gameId 3 becomes [0, 1, 3]; gameId is 1-based, so gameId 1 writes index 0.
                List<Integer> games = bleDeviceFun.getGames();
                for (int i = 0; i < games.size(); i++) {
                    if (games.get(i) != 0) {
                        games.set(i, 1);
                    }
                }
                games.set(gameDataBean.getGameId() - 1, 3);
                // Saves the same object that holds the edited list, then puts the button into the
                // same installed state initDatas uses for status 3.
                BleDataCache.getInstance().saveDeviceFunction(bleDeviceFun);
                flGameInstall.setText(R.string.str_installed);
                flGameInstall.setOnClickListener(null);
                flGameInstall.refresh();
            }

            @Override
            public void onPushError(int errorPackage, String err) {
                // Error package 5 updates and saves the cached list the same way a success does
                // but leaves the install button unchanged; any other error changes nothing.
                if (errorPackage == 5) {
                    BleDeviceFun bleDeviceFun = BleDataCache.getInstance().getDeviceFunction();
                    List<Integer> games = bleDeviceFun.getGames();
                    for (int i = 0; i < games.size(); i++) {
                        if (games.get(i) != 0) {
                            games.set(i, 1);
                        }
                    }
                    games.set(gameDataBean.getGameId() - 1, 3);
                    bleDeviceFun.setGames(games);
                    BleDataCache.getInstance().saveDeviceFunction(bleDeviceFun);
                }
            }

            @Override
            public void onPushProgress(int progress) {

            }
        });
        // Back presses and outside touches cannot dismiss the dialog while the push runs.
        gameDialogInstall.setCancelable(false);
        gameDialogInstall.show();
    }

}
