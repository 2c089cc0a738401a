/*
 * Shows a list of apps, each row with a name, an icon and a switch that mirrors the AppInfo's
 * checked flag. Rows use the view-holder pattern: a freshly inflated item_applist view stores its
 * HolderView in its tag, and recycled rows read it back. Taps on the switch are forwarded, with
 * the row position and its AppInfo, to the listener registered through setOnAppItemClickLisener.
 * The adapter never changes the checked flag itself, so the caller must update the AppInfo and
 * refresh the list.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.db.vo.AppInfo;

import java.util.List;

public class AdapterAppInfo extends BaseAdapter {

    private List<AppInfo> mAppInfos;

    /**
     * Package names that isApplyPermission matches against. The call log list below is used the
     * same way.
     */
    private String[] SMS_PACKAGE_NAMES = {"com.syrenor.mactivepro.mcwear.sms"};

    private String[] CALL_LOG_PACKAGE_NAMES = {"com.syrenor.mactivepro.mcwear.incall"};

    Context mContext;
    //点击回调
    OnAppItemClickLisener mOnAppItemClickLisener;

    public AdapterAppInfo(Context mContext, List<AppInfo> list) {
        this.mContext = mContext;
        mAppInfos = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked to bind one.
        return mAppInfos == null ? 0 : mAppInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the AppInfo. Callers get the data through the
        // click callback instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view=null;
        final HolderView holder;
        if (convertView == null) {
            holder = new HolderView();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_applist, null);
            holder.appName = view.findViewById(R.id.applist_item_name);
            holder.mImgView = view.findViewById(R.id.img_appicon);
            holder.img_switch = view.findViewById(R.id.sc_switch);
            // The holder is kept in the view's tag so that a recycled row skips the findViewById
            // lookups.
            view.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
            view = convertView;
        }
        holder.appName.setText(mAppInfos.get(position).getAppName());
        holder.mImgView.setBackgroundDrawable(mAppInfos.get(position).getDrawable());
        holder.img_switch.setClickable(false);
        final boolean isSelect = mAppInfos.get(position).isChecked();
        holder.img_switch.setChecked(isSelect);
        // The listener is replaced on every bind, so a recycled switch reports the current
        // position and AppInfo, not the ones it was first built for.
        holder.img_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAppItemClickLisener != null) {
                    mOnAppItemClickLisener.OnClickListener(v, position, mAppInfos.get(position));
                }
            }
        });
        return view;
    }

    class HolderView {
        TextView appName;
        RelativeLayout itemView;
        ImageView mImgView = null;
        Switch img_switch = null;
    }

    /**
     * 是否申请权限
     */
    private boolean isApplyPermission(int position, String[] names) {
        // Gives true only when the row's package is one of names, the row is not yet checked, and
        // the platform is API 23 or higher. For example, an unchecked row with the sms package on
        // API 26 gives true, while the same row already checked gives false.
        boolean mSmsApply = false;
        String mPackageName = mAppInfos.get(position).getPackageName();
        for (int i = 0; i < names.length; i++) {
            if (mPackageName.equals(names[i])) {
                mSmsApply = true;
                break;
            }
        }
        //这个条件为true   并且版本大于6.0 return true
        return !mAppInfos.get(position).isChecked() && mSmsApply && Build.VERSION.SDK_INT >= 23;
    }

    public interface OnAppItemClickLisener {
        void OnClickListener(View v, int position, AppInfo appInfo);
    }

    /**
     * A null argument is ignored, so this setter cannot clear a listener that was already set.
     */
    public void setOnAppItemClickLisener(OnAppItemClickLisener onAppItemClickLisener) {
        if (onAppItemClickLisener != null) {
            mOnAppItemClickLisener = onAppItemClickLisener;
        }
    }
}
