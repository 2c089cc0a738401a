/*
 * Keeps one process-wide list of allowed app names in memory, backed by rows stored through
 * AppPrompt. setAppIsAllow replaces the list and writes the same names to storage. isAppAllow
 * loads the list from the stored rows on first use if nothing has been set yet, then looks for an
 * exact match. The context from the first getInstance call is kept for all later storage calls.
 */
package com.syrenor.mactivepro.mcwear.db.service;

import android.content.Context;
import android.database.Cursor;

import com.syrenor.mactivepro.mcwear.db.dao.AppPrompt;

import java.util.ArrayList;

public class AppPromptService {

    private static AppPromptService appPromptService;
    /**
     * Null means the list has not been loaded or set yet; an empty list means it was loaded or set
     * with no names.
     */
    private ArrayList<String> mAppPromptList=null;
    private Context mContext=null;

    private AppPrompt mAppPrompt=null;

    private AppPromptService(Context context) {
        init(context);
    }

    public static AppPromptService getInstance(Context context) {
        if (appPromptService == null) {
            appPromptService = syncInstance(context);
        }
        return appPromptService;
    }

    private static synchronized AppPromptService syncInstance(Context context) {
        return new AppPromptService(context);
    }

    private void init(Context context){
        mContext=context;
        mAppPrompt=new AppPrompt();
    }

    public void setAppIsAllow(ArrayList<String> allowList){
        if(mAppPromptList==null){
            mAppPromptList=new ArrayList<>();
        }else{
            mAppPromptList.clear();
        }
        mAppPromptList.addAll(allowList);
        mAppPrompt.insert(mContext,allowList);
    }

    public boolean isAppAllow(String appName){
        if(mAppPromptList==null){
            mAppPromptList = new ArrayList<>();
            Cursor cursor=mAppPrompt.query(mContext);
            while(cursor!=null &&cursor.moveToNext()){
                // Column index 1 of each queried row is read as the app name.
                String tag=cursor.getString(1);
                mAppPromptList.add(tag);
            }
            if(cursor!=null){
                cursor.close();
            }
        }
        boolean isAllow=false;
        for(String tag:mAppPromptList){
            // Case-sensitive comparison, so a null appName never matches.
            if(tag.equals(appName)){
                isAllow=true;
                break;
            }
        }
        return isAllow;
    }

}
