/*
 * Single-choice dialog of sport type labels, titled from a string resource, whose item list is
 * rebuilt on each getData call.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class SportTypeDialog extends SingleItemDialog<String> {
    private int mType;
    public SportTypeDialog(Activity activity,int type) {
        super(activity);
        this.mType = type;
    }

    @Override
    protected String getTitleDes() {
        return getContext().getResources().getString(R.string.str_select_type);
    }

    @Override
    protected List<String> getData() {
        List<String> data = new ArrayList<>();
        // Resolves each resource id in AppConstants.SPORT_TAB_Id to its string in the current
        // locale, keeping the array order, so list position i matches index i of the id array.
        for(int i = 0 ;i < AppConstants.SPORT_TAB_Id.length ; i++){
            data.add(getContext().getResources().getString(AppConstants.SPORT_TAB_Id[i]));
        }
        return data;
    }



    @Override
    protected void onSelected(int position) {

    }
}
