/*
 * Lets the user design a custom watch face: where the time text sits, which data shows above and
 * below it, the text colour and a background photo. initDatas sets up the top bar and the colour
 * buttons, and onViewClicked records each choice in mDialParm and in the matching position or
 * data-type field. Every change ends in setTvOneTextColor, which builds placeholder text and
 * redraws the preview through drawTextToBitmap. Choosing a photo runs a permission check, the
 * album and a crop, then onActivityResult stores mFilePath and opens an install dialog. The
 * ProtocolUtil watch checks decide which controls are hidden, which colour table applies and which
 * preview view shows.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.base.Config;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.mcwear.view.dialog.DlgInstall;
import com.syrenor.mactivepro.mcwear.view.dialog.DlgJdInstall;
import com.syrenor.mactivepro.util.AlbumUtils;
import com.syrenor.mactivepro.util.CameraUtils;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.util.FileHelper;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.io.File;
import java.util.Date;

/**
 * 自定义表盘配置
 */
public class DialCustomActivity extends BaseActivity {

    /**
     * Set to this at the start of initDatas, before initRB, which needs it for dp2px.
     */
    private Context mContext;

    /**
     * Preview used on square screens (width equals height) and always for watches outside the four
     * ProtocolUtil checks.
     */
    @BindView(R.id.ci_dial_image)
    RoundedImageView ri_dial_image;

    /**
     * Preview for non-square screens on the four checked watch types; it stays hidden otherwise.
     */
    @BindView(R.id.iv_dial_image)
    ImageView iv_dial_image;

    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.RadioTop)
    RadioButton mRadioTop;
    @BindView(R.id.RadioNotime)
    RadioButton RadioNotime;
    @BindView(R.id.rbn_heart)
    RadioButton rbn_heart;

    @BindView(R.id.rgp_Pos)
    RadioGroup rgpPos;
    @BindView(R.id.rgp_bottom)
    RadioGroup rgp_bottom;
    @BindView(R.id.rgp_top)
    RadioGroup rgp_top;
    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.vw_top)
    View vw_top;
    @BindView(R.id.vw_bottom)
    View vw_bottom;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    @BindView(R.id.ll_set)
    LinearLayout ll_set;
    @BindView(R.id.rgp_dial_color)
    RadioGroup mRgp_dial_color;
    @BindView(R.id.rbn_heart2)
    RadioButton rbn_heart2;


    @BindView(R.id.ctl_time)
    ConstraintLayout ctlTime;
    @BindView(R.id.tv_time_location)
    TextView tvTimeLocation;
    @BindView(R.id.ll_square)
    LinearLayout llSquare;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R.id.line_time)
    View lineTime;
    @BindView(R.id.iv_dial_image_no_time)
    ImageView ivDialImageNoTime;
    @BindView(R.id.iv_dial_image_down)
    ImageView ivDialImageDown;
    @BindView(R.id.iv_dial_image_up)
    ImageView ivDialImageUp;


    /**
     * Colour resource ids indexed by the colour button id, so mColor indexes straight into this
     * table when drawing and when the isHuiDingWatch install dialog gets its colour.
     */
    public static  int[] mColorIds = {
            R.color.colorWhite,//白色
            R.color.color_btn1,
            R.color.color_btn2,
            R.color.color_btn3,
            R.color.color_btn4,
            R.color.color_btn5,
            R.color.color_btn6,
            R.color.color_btn7,
            R.color.color_btn8,
            R.color.color_btn9,
            R.color.color_btn10,
            R.color.color_btn11,
            R.color.color_btn12,
            R.color.color_btn13,
            R.color.color_btn14,
            R.color.color_btn15,
            R.color.color_btn16,
            R.color.color_btn17,
            R.color.color_btn18,
            R.color.color_btn19,
    };
    /**
     * Literal ARGB colours used instead of mColorIds when isWatchForH is true; initRB then creates
     * only five buttons, which keeps mColor between 0 and 4.
     */
    private int[] mColorIds_ht ={
            Color.BLACK,
            Color.WHITE,
            Color.GREEN,
            Color.GRAY,
            Color.YELLOW,
    };
    /**
     * Codes for the first switch in onActivityResult; 101 is also passed to cropImage360 as the
     * code for its result.
     */
    private final int REQUEST_CODE_CHOOSE_PHOTO=100;//照片选择
    private final int REQUEST_CODE_CROP_IMAGE=101;//图片裁剪
    /**
     * Holds the album Uri, then the Uri returned by openCrop; the crop result turns it into a
     * File.
     */
    private Uri mUri;
    /**
     * Name of the saved image under mClock_path; the isWatchForH and isHuiDingWatch branches
     * overwrite it, and the new value persists for later crops in this activity.
     */
    private String mFileName="CUSTBG";

    /**
     * Cache directory from DownloadUtil, joined to mFileName by plain string concatenation.
     */
    private String mClock_path;
    /**
     * At most one such dialog is kept; each crop result cancels the previous one before showing a
     * new one.
     */
    DlgJdInstall mJdDlg;
    private String mCurrentDate= Utils.date2String1(new Date());
    private String mDate="";
    private String mTime="";
    private String mData="";

    /**
     * Four protocol bytes: [0] time position code (0 top, 1 bottom, 2 none), [1] top data type,
     * [2] bottom data type, [3] low byte of the colour index.
     */
    private byte[] mDialParm = new byte[4];

    //表盘组件类型
    private int mDatatype_top=0;
    /**
     * mDatatype_top and this field mirror mDialParm[1] and mDialParm[2]; only the isHuiDingWatch
     * install dialog receives them.
     */
    private int mDatatype_bottom=0;
    /**
     * Uses a different coding from mDialParm[0]: byte 0 pairs with position 1, byte 1 with 2 and
     * byte 2 with 0.
     */
    private int mPosition=1;//表盘上时间为0（不显示） 1显示在头部上方 2显示在底部上方
    /**
     * Passed unchanged to every DlgInstall; nothing here changes it.
     */
    private int mMtu=500;
    /**
     * Index of the checked colour button; since button ids equal their index, it is also the
     * checked view id.
     */
    private int mColor=0;
    private String strAdapterInfo;
    /**
     * Null until a crop result arrives; from then on every preview decodes this file instead of
     * the default drawable.
     */
    private String mFilePath=null;

    /**
     * Regenerated as "H" plus the current millis each time the pick button passes its checks, and
     * used as the crop output name.
     */
    private String  PORTRAIT_CROP_NAME="";
    /**
     * Screen size from the device adapter bean; both stay 0 without one, which makes the width ==
     * height square test true.
     */
    int width=0;
    int height=0;
    /**
     * Must run before any preview is drawn, because it fills width and height, which decide the
     * preview view and the crop and compression sizes.
     */
    protected void  initView(){
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setIvRightImage(R.mipmap.sfq);
        tools_Bar.setRightVisib(true);
        tools_Bar.setTitle(getResources().getString(R.string.str_custom_def));
        // The right-hand icon opens the DialogUtil help dialog.
        tools_Bar.setOnRightClickListener(view -> {
                DialogUtil.showDailTisDialog(getActivity());
        });
        tools_Bar.setOnBackListener(() -> {finish();});

        // These two watch types hide the top and bottom data pickers and their labels, leaving
        // only the time position and colour; the no-time option appears only when getKeyIsNoTime()
        // returns 1.
        if (ProtocolUtil.getInstance().isWatchForH()||ProtocolUtil.getInstance().isNJYWatch()) {
            vw_top.setVisibility(View.GONE);
            vw_bottom.setVisibility(View.GONE);
            rgp_bottom.setVisibility(View.GONE);
            rgp_top.setVisibility(View.GONE);
            tv_top.setVisibility(View.GONE);
            tv_bottom.setVisibility(View.GONE);
            if (BLESDKLocalData.getInstance().getKeyIsNoTime() == 1) {
                RadioNotime.setVisibility(View.VISIBLE);
            }
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            // isTJDWatch hides the whole ll_set block.
            ll_set.setVisibility(View.GONE);
        }

        // The adapter bean may be null here; the pick button later refuses to continue in that
        // case.
        DeviceAdapterBean deviceAdapter = BleDataCache.getInstance().getDeviceAdapterBean();
        if (deviceAdapter != null) {
            width = deviceAdapter.getWidth();
            height = deviceAdapter.getHeight();
        }
    }
    //初始化RB
    private void initRB(){
        // Twenty colour buttons normally, five when isWatchForH is true.
        int sum = mColorIds.length;
        if (ProtocolUtil.getInstance().isWatchForH()) {
            sum=mColorIds_ht.length;
        }
        // One LayoutParams instance with a 10dp height is reused for every button; its margins are
        // all 0dp.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dp2px(mContext,10));
        int Margin = Utils.dp2px(mContext,0);
        // Clearing first stops a second call from adding duplicate buttons.
        mRgp_dial_color.removeAllViews();
        for (int i = 0; i < sum; i++) {
            RadioButton radioButton = new RadioButton(this);
            // Using the loop index as the view id lets the listener read the colour index directly
            // from checkedId.
            radioButton.setId(i);
            if (ProtocolUtil.getInstance().isWatchForH()) {
                // ColorStateList takes the first spec that matches the button's state, so a
                // disabled button is tinted 0xFF888888 and an enabled one gets color.
                int[][] states = new int[][]{
                        new int[]{-(android.R.attr.state_enabled)},
                        new int[]{(android.R.attr.state_enabled)},
                        new int[]{-(android.R.attr.state_focused)},
                        new int[]{(android.R.attr.state_focused)}
                };
                int color = mColorIds_ht[i];
                // The white entry at index 1 is tinted light grey on the button only; drawing
                // still reads pure white from mColorIds_ht.
                if (i == 1) {
                    color = 0xFFCCCCCC;
                }
                int[] colors = new int[]{
                        0xFF888888,
                        color,
                        Color.RED,
                        mColorIds_ht[i],
                };
                ColorStateList mColorList = new ColorStateList(states, colors);
                radioButton.setButtonTintList(mColorList);
            } else {
                // Disabled buttons are tinted black; index 0 is tinted with R.color.colorbg
                // instead of colorWhite, but only on the button.
                int[][] states = new int[][]{
                        new int[]{-(android.R.attr.state_enabled)},
                        new int[]{(android.R.attr.state_enabled)}
                };
                int[] colors = new int[]{
                        0xFF000000,
                        getColor(i == 0 ? R.color.colorbg : mColorIds[i])
                };
                ColorStateList mColorList = new ColorStateList(states, colors);
                radioButton.setButtonTintList(mColorList);
            }
            layoutParams.setMargins(Margin, 0, Margin, 0);
            mRgp_dial_color.addView(radioButton, layoutParams);
        }
        LogUtil.d("mRgp_dial_color.getChildCount()->"+mRgp_dial_color.getChildCount());
        // Stores the index, redraws the preview with it, and on isWatchForH devices also sends it
        // at once through setDialComponents(0, mColor).
        mRgp_dial_color.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtil.d("checkedId->"+checkedId);
                mColor = checkedId;
                setTvOneTextColor(mColor);
                LogUtil.d("mColor->"+mColor);
                if(ProtocolUtil.getInstance().isWatchForH()) {
                    HeTangSDKManage.getInstance().setDialComponents(0, mColor);
                }
            }
        });
        // Checking button 0 fires the listener above, so the first preview is drawn here, and an
        // isWatchForH device receives colour 0 during setup.
        mRgp_dial_color.check(0);
    }

    @Override
    protected void initDatas() {
        // Assigned first because initRB, called below, uses mContext.
        mContext =this;

        mClock_path = DownloadUtil.getDiskCacheDir(DialCustomActivity.this) ;
        initView();
        initRB();
         // All zeros means time at the top, no top or bottom data and colour 0, matching the
         // defaults of mPosition and the data-type fields.
         mDialParm[0]=0;
         mDialParm[1]=0;
         mDialParm[2]=0;
         mDialParm[3]=0;
        // Reads the first ten characters as the date and characters 11 to 15 as the time; a date
        // string shorter than 16 characters would throw here.
        mDate=mCurrentDate.substring(0, 10);
        mTime=mCurrentDate.substring(11, 16);
        // On these watch types a square screen shows the rounded preview, and a non-square screen
        // hides it so iv_dial_image stays visible; other watches keep only the rounded preview.
        if(ProtocolUtil.getInstance().isNJYWatch() ||ProtocolUtil.getInstance().isTJDWatch()||ProtocolUtil.getInstance().isHuiDingWatch() ||
                ProtocolUtil.getInstance().isWatchForH()) {
            BLESDKLocalData.getInstance().getDeviceName();
            if(width==height){
                ri_dial_image.setVisibility(View.VISIBLE);
                iv_dial_image.setVisibility(View.GONE);
            }else{
                ri_dial_image.setVisibility(View.GONE);
            }
        } else {
            iv_dial_image.setVisibility(View.GONE);
        }
        // Redraws once more with colour 0 now that mDate and mTime are set.
        setTvOneTextColor(0);


    }

    /**
     * One handler for the pick button, the default button and every position and data-type radio
     * button.
     */
    @OnClick({R.id.btnImgSel, R.id.btnDefault,R.id.RadioTop,R.id.RadioNotime,R.id.RadioBottom,2131296950,
             R.id.rbn_close,R.id.rbn_step,R.id.rbn_sleep,R.id.rbn_heart,R.id.rbn_date,
             R.id.rbn_close2,R.id.rbn_step2,R.id.rbn_sleep2,R.id.rbn_heart2,R.id.rbn_date2
    })
    public void onViewClicked(View view) {
        // Each case writes one mDialParm slot and its mirrored field, returning early when the
        // value is unchanged so no redraw happens; otherwise the call after the switch redraws.
        switch (view.getId()) {
            case R.id.btnImgSel:
                // Picking a photo needs adapter info for the crop size and at least 25 percent
                // battery, so a level of 24 is refused and 25 passes.
                if ( BleDataCache.getInstance().getDeviceAdapterBean()==null){
                    ToastUtil.show(BaseApplication.getContext(), R.string.save_fail);
                    return;
                }
                if(BLESDKLocalData.getInstance().getBatteryLevel()<25){
                    ToastUtil.show(mContext, R.string.trigger_failed_due_to_low_battery);
                    return;
                }
                PORTRAIT_CROP_NAME="H"+System.currentTimeMillis();
                showDialDlg();
                break;
            // Defaults are time at the top, heart data in both slots and colour 0 in mDialParm[3],
            // with the matching radio buttons checked.
            case R.id.btnDefault:
                 mDialParm[0]=0;
                 mDialParm[1]=1;
                 mDialParm[2]=1;
                 mPosition=1;
                 mDatatype_top=1;
                 mDatatype_bottom=1;
                 mDialParm[3]=0;
                 mRadioTop.setChecked(true);
                 rbn_heart.setChecked(true);
                 rbn_heart2.setChecked(true);

                setTvOneTextColor(0);
                break;
            // Example: pressing RadioBottom sets byte 1 and mPosition 2, so the preview draws the
            // text lower down.
            case R.id.RadioTop:
                if(mDialParm[0]==0) return;
                mDialParm[0]=0;
                mPosition=1;
                break;
            case R.id.RadioNotime:
                if(mDialParm[0]==2) return;
                mDialParm[0]=2;
                mPosition=0;
                break;
            case R.id.RadioBottom:
                if(mDialParm[0]==1) return;
                mDialParm[0]=1;
                mPosition=2;
                break;

            // Data type codes are 0 none, 1 heart, 2 sleep, 3 steps and 4 date; setTvOneTextColor
            // turns each into sample text.
            case R.id.rbn_close:
                if(mDialParm[1]==0) return;
                mDialParm[1]=0;
                mDatatype_top=0;
                break;
            case R.id.rbn_step:
                if(mDialParm[1]==3) return;
                mDialParm[1]=3;
                mDatatype_top=3;
                break;
            case R.id.rbn_heart:
                if(mDialParm[1]==1) return;
                mDialParm[1]=1;
                mDatatype_top=1;
                break;
            case R.id.rbn_sleep:
                if(mDialParm[1]==2) return;
                mDialParm[1]=2;
                mDatatype_top=2;
                break;
            case R.id.rbn_date:
                if(mDialParm[1]==4) return;
                mDialParm[1]=4;
                mDatatype_top=4;
                break;
            case R.id.rbn_close2:
                if(mDialParm[2]==0) return;
                mDialParm[2]=0;
                mDatatype_bottom=0;
                break;
            case R.id.rbn_step2:
                if(mDialParm[2]==3) return;
                mDialParm[2]=3;
                mDatatype_bottom=3;
                break;
            case R.id.rbn_heart2:
                if(mDialParm[2]==1) return;
                mDialParm[2]=1;
                mDatatype_bottom=1;
                break;
            case R.id.rbn_sleep2:
                if(mDialParm[2]==2) return;
                mDialParm[2]=2;
                mDatatype_bottom=2;
                break;
            case R.id.rbn_date2:
                if(mDialParm[2]==4) return;
                mDialParm[2]=4;
                mDatatype_bottom=4;
                break;
        }
        setTvOneTextColor(mColor);
    }
    /**
     * Builds "top#time#bottom" from mDialParm[1], mTime and mDialParm[2], draws it on the preview
     * and keeps the colour byte in mDialParm[3]; for example, types 1 and 3 with time 09:30 give
     * "00bmp#09:30#000" followed by the localized steps unit.
     */
    private void setTvOneTextColor(int color) {
        StringBuilder data=new StringBuilder() ;
        // A code outside 0 to 4 matches no case and leaves the previous text in place.
        switch (mDialParm[1]){
           case 0: mDate="";break;
           case 1: mDate="00bmp";break;
           case 2: mDate="0H0M";break;
           case 3: mDate="000"+getResources().getString(R.string.snapshot_steps_unit);break;
           case 4: mDate=mCurrentDate.substring(0, 10); break;
        }
        switch (mDialParm[2]){
            case 0: mData="";break;
            case 1: mData="00bmp";break;
            case 2: mData="0H0M";break;
            case 3: mData="000"+getResources().getString(R.string.snapshot_steps_unit);break;
            case 4: mData=mCurrentDate.substring(0, 10); break;
        }
        data.append(mDate).append("#").append(mTime).append("#").append(mData);
        LogUtil.d("mColor:"+color);

        Bitmap bitmap = null;
        // The four checked watch types pick the preview by screen shape; a non-square preview with
        // a chosen photo is first scaled to width by height with 40-pixel rounded corners through
        // FileHelper.fillet.
        if (ProtocolUtil.getInstance().isWatchForH()  || ProtocolUtil.getInstance().isNJYWatch() ||
                ProtocolUtil.getInstance().isTJDWatch()||ProtocolUtil.getInstance().isHuiDingWatch() ) {
            bitmap = drawTextToBitmap(getActivity(), R.drawable.defaultdial, data.toString(), color,mPosition);
            if(width==height){
                ri_dial_image.setImageBitmap(bitmap);
            }else {
                if(mFilePath!=null){
                    Bitmap bitmap_fite = FileHelper.fillet(bitmap, width, height, 40);
                    iv_dial_image.setImageBitmap(bitmap_fite);
                }else{
                    iv_dial_image.setImageBitmap(bitmap);
                }
            }
        } else {
            bitmap = drawTextToBitmap(getActivity(), R.drawable.defaultdial, data.toString(), color,mPosition);
            ri_dial_image.setImageBitmap(bitmap);
        }
        // Stores only the low byte of the index, so for example index 19 becomes byte 19.
        if (mDialParm[3]==((byte) (color & 0xFF))) return;
        mDialParm[3] = (byte) (color & 0xFF);
    }

    /**
     * Handles two families of request codes: the first switch covers this class's own 100 and 101,
     * and the if chain below covers the CameraUtils album and crop codes.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result leaves every field as it was.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_PHOTO:
                    // Hands the chosen image to cropImage360, which writes to
                    // Config.DIAL_CROP_PATH and reports back with code 101.
                    Uri uri=data.getData();
                    LogUtil.e("表盘照片选择:"+uri);
                    AlbumUtils.cropImage360(getActivity(),uri, Config.DIAL_CROP_PATH, REQUEST_CODE_CROP_IMAGE);
                    break;
                case REQUEST_CODE_CROP_IMAGE:  //裁剪后
                    if(data!=null){
                        Bitmap bitmap=  BitmapFactory.decodeFile(Config.DIAL_CROP_PATH);
                    }
                    break;

            }
        }
        if (mUri != null) {
            LogUtil.d("activity回调，uri：" + mUri);
        }
        if (data != null) {
            LogUtil.d("activity回调，data：" + data);
        }
        // An album result stores the chosen Uri and starts a rectangular (non-circular) crop.
        if (requestCode == CameraUtils.REQUEST_CODE_ALBUM) {
            if (data != null) {
                mUri = data.getData();
                openCrop(false);
            }

        } else if (requestCode == CameraUtils.REQUEST_CODE_CROP) {
            // The crop result depends on mUri from openCrop; if it is missing, or cannot become a
            // File, nothing is installed.
            if (mUri == null) {
                return;
            }
            File oldFile = CameraUtils.uriToFile(this, mUri);
            if (oldFile == null) {
                return;
            }
            // Setting mFilePath before redrawing makes the preview use the cropped photo as its
            // background.
            mFilePath = oldFile.getPath();
            setTvOneTextColor(mColor);

            // isWatchForH passes the cropped file path and colour index directly, with "htcus.bin"
            // as the target name.
            if (ProtocolUtil.getInstance().isWatchForH()) {
                mFileName="htcus.bin";
                LogUtil.d("mFileName---->"+mFileName);

                DlgInstall mDlg = new DlgInstall(DialCustomActivity.this,mClock_path,mFileName,oldFile.getPath(),mMtu,mPosition,mColor);
                mDlg.setCanceledOnTouchOutside(false);
                mDlg.show();

            }else   if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                mFileName="CUSTBG";
                Bitmap bp = FileHelper.getSmallBitmap(BitmapFactory.decodeFile(oldFile.getPath()), width, height);    //压缩后
                boolean isSaveVuildPic= FileHelper.saveBitmap(bp, mClock_path + mFileName);
                if (isSaveVuildPic) {
                    DlgInstall mDlg = new DlgInstall(DialCustomActivity.this,mClock_path,mFileName,oldFile.getPath(),mMtu,mPosition
                            ,( getActivity().getColor( mColorIds[mColor])));
                    mDlg.setCanceledOnTouchOutside(false);
                    mDlg.mDatatype_bottom=mDatatype_bottom;
                    mDlg.mDatatype_top=mDatatype_top;

                    mDlg.show();
                } else {
                    ToastUtil.show(this, R.string.pic_not_exist);
                }

            }else if(ProtocolUtil.getInstance().isTJDWatch()){
                if (mJdDlg != null) {
                    mJdDlg.cancel();
                    mJdDlg = null;
                }
                if (mJdDlg == null) {
                    mJdDlg = new DlgJdInstall(this, "", "", oldFile.getPath(), mPosition, mColor);
                    mJdDlg.setCanceledOnTouchOutside(false);
                    mJdDlg.getWindow().setGravity(Gravity.CENTER);
                    mJdDlg.setCancelable(false);
                    mJdDlg.show();
                }
            }else if (ProtocolUtil.getInstance().isNJYWatch()) {
                Bitmap bp = FileUtil.getSmallBitmap(BitmapFactory.decodeFile(oldFile.getPath()), width, height);
                boolean isSaveVuildPic= FileUtil.saveBitmap2(bp, mClock_path + mFileName);
                if (isSaveVuildPic) {
                    DlgInstall mDlg = new DlgInstall(DialCustomActivity.this,mClock_path,mFileName,oldFile.getPath(),mMtu,mPosition,mColor);
                    mDlg.setCanceledOnTouchOutside(false);
                    mDlg.show();
                }
            } else {
                Bitmap bp = FileUtil.getSmallBitmap(BitmapFactory.decodeFile(oldFile.getPath()), width, height);     //压缩后
                boolean isSaveVuildPic = FileUtil.saveBitmap2(bp, mClock_path + mFileName);
                if (isSaveVuildPic) {
                    DlgInstall mDlg = new DlgInstall(DialCustomActivity.this, mClock_path, mFileName, oldFile.getPath(), mMtu, mPosition, mColor);
                    mDlg.setCanceledOnTouchOutside(false);
                    mDlg.show();
                }

            }
        }
    }

    /**
     * Without permission, the request result comes back through onRequestPermissionsResult, which
     * opens the album once access is granted.
     */
    private void  showDialDlg(){
        if (CameraUtils.checkSelectPhotoPermission(getActivity())) {
            openAlbum();
        } else {
            CameraUtils.requestSelectPhotoPermissions(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A granted crop permission restarts the crop with the Uri already held in mUri.
        if (requestCode == CameraUtils.REQUEST_SELECT_PHOTO_PERMISSIONS) {
            if (CameraUtils.checkSelectPhotoPermission(this)) {
                openAlbum();
            } else {
                LogUtil.d("相册权限不足");
            }
        } else if (requestCode == CameraUtils.REQUEST_CROP_PERMISSIONS) {
            if (CameraUtils.checkCropPermission(this)) {
                openCrop(false);
            } else {
                LogUtil.d("裁剪权限不足");
            }
        }
    }

    /**
     * Clearing mUri makes the crop result return early until a new album choice is stored.
     */
    private void openAlbum() {
        mUri = null;
        CameraUtils.openAlbum(this);
    }

    /**
     * The crop helper returns the Uri the crop will report on, which replaces mUri; isWatchForH
     * uses openCropHD, and both pass width and height as the target size.
     */
    private void openCrop(boolean circle) {
        if (ProtocolUtil.getInstance().isWatchForH()) {
            mUri = CameraUtils.openCropHD(this, mUri, PORTRAIT_CROP_NAME, "header", circle, width, height);
        } else {
            mUri = CameraUtils.openCrop(this, mUri, PORTRAIT_CROP_NAME, "header", circle, width, height);
        }
    }


    /**
     * 在图片上画文字
     * @param context                         上下文
     * @param resId                           图片
     * @param text                            文字
     * @param colorAt                         颜色
     * @param position                        时间位置
     * @return 绘制后的图片
     */
    public Bitmap drawNJJTextToBitmap(Context context, int resId, String text, int colorAt, int position ) {
        // Draws each '#'-separated part at 48 times the display density, one line below another;
        // position 0 draws nothing, position 1 starts near the top and 2 near the bottom.
        Resources resources = context.getResources();
        float scale = resources.getDisplayMetrics().density;

        // The copy gives a mutable ARGB_8888 bitmap, since Canvas can only draw on a mutable one.
        Bitmap bitmap = (mFilePath != null ? BitmapFactory.decodeFile(mFilePath)
                : BitmapFactory.decodeResource(resources, resId)).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);

        Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (ProtocolUtil.getInstance().isWatchForH()) {
            // colorAt indexes the colour table for the current watch type and must lie within it.
            paintText.setColor(mColorIds_ht[colorAt]);
        } else {
            paintText.setColor( context.getColor(mColorIds[colorAt]));
        }
        // Lines are spaced 75 pixels apart on the default drawable and 45 on a photo.
        int y_pad = 75;
        if(mFilePath!=null) {
            paintText.setTextSize(48 * scale);
            y_pad = 45;
        }else{
            paintText.setTextSize(48 * scale);
        }

        paintText.setDither(true);
        paintText.setFilterBitmap(true);
        paintText.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        // Bounds cover the whole string including the '#' separators, so x centres the full joined
        // text.
        paintText.getTextBounds(text, 0, text.length() , bounds);

        int x = (bitmap.getWidth() - bounds.width()) / 2;
        int y = (bitmap.getHeight() + bounds.height()) / 8;
        if(position==1){
            // Example: with density 2 and text 30 pixels high, position 1 gives y = 60, and
            // position 2 on a 454-pixel bitmap gives 454 - 15 - 60 = 379.
            y=bounds.height()+30;
            x = (bitmap.getWidth() - bounds.width()) / 2;
        }else if(position==2) {
            y = (int) (bitmap.getHeight() - bounds.height()/2-30*scale);
            x = (bitmap.getWidth() - bounds.width()) / 2;
        }
        LogUtil.d("scale NJJ:"+scale+" x:"+x +"      y:"+y);
        String[] arr = text.split("#");
        if(position!=0){
            int count = arr.length;
            for (int i = 0; i < count; ++i) {
                canvas.drawText(arr[i], 1.0f * x, y+(i*y_pad), paintText);
            }
        }
        return bitmap;
    }


    /**
     * 在图片上画文字
     *
     * @param context                         上下文
     * @param resId                           图片
     * @param text                            文字
     * @param colorAt                         颜色
     * @param position                        时间位置
     * @return 绘制后的图片
     */
    public Bitmap drawTextToBitmap(Context context, int resId, String text, int colorAt, int position) {
        // Same drawing scheme as above but at 16 times the density, measured over only the first
        // quarter of the text, with the start height taken from a fifth of the bitmap.
        Resources resources = context.getResources();
        float scale = resources.getDisplayMetrics().density;

        // A mutable copy is required for the Canvas below; the photo wins over the drawable once
        // mFilePath is set.
        Bitmap bitmap = (mFilePath != null ? BitmapFactory.decodeFile(mFilePath)
                : BitmapFactory.decodeResource(resources, resId)).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);

        Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (ProtocolUtil.getInstance().isWatchForH()) {
            paintText.setColor(mColorIds_ht[colorAt]);
        } else {
            paintText.setColor( context.getColor(mColorIds[colorAt]));
        }
        int y_pad = 75;
        if(mFilePath!=null) {
            paintText.setTextSize(16 * scale);
            y_pad = 45;
        }else{
            paintText.setTextSize(16 * scale);
        }

        paintText.setDither(true);
        paintText.setFilterBitmap(true);
        paintText.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        // Measures only the first length / 4 characters; for "00bmp#09:30#00bmp" (17 characters)
        // that is the first 4.
        paintText.getTextBounds(text, 0, text.length() / 4, bounds);

        int x = (bitmap.getWidth() - bounds.width()) / 2;
        // Example: a 454-pixel bitmap with 20-pixel bounds gives y = (454 + 20) / 5 = 94.
        int y = (bitmap.getHeight() + bounds.height()) / 5;
        LogUtil.d("scale:"+scale+" x:"+x +"      y:"+y);
        String[] arr = text.split("#");
        float baseY = y;
        // Position 2 scales the start height, so 94 becomes 253.8 and the text moves toward the
        // lower part of the face.
        if(position==2){
            baseY *= 2.7f;
        }
        // Three parts with 45-pixel spacing land at baseY, baseY + 45 and baseY + 90; position 0
        // leaves the image without text.
        if(position!=0){
            int count = arr.length;
            for (int i = 0; i < count; ++i) {
                canvas.drawText(arr[i], 1.0f * x, (i*y_pad) + baseY, paintText);
            }
        }
        return bitmap;
    }

    @Override
    protected int getLayoutResID() {
        // Layout that holds every view bound by @BindView above.
        return R.layout.activity_dial_custom;
    }


}
