/* Stand-in for the HiFive music SDK (com.hfopen.sdk), written from the app's calls: a server client that answers from the catalogue it is given. */
package com.hfopen.sdk.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.hfopen.sdk.entity.HQListen;
import com.hfopen.sdk.entity.MusicList;
import com.hfopen.sdk.entity.MusicRecord;
import com.hfopen.sdk.entity.Sheet;
import com.hfopen.sdk.entity.SheetRecord;
import com.hfopen.sdk.entity.TrialMusic;
import com.hfopen.sdk.hInterface.DataResponse;
import com.hfopen.sdk.rx.BaseException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the music calls from the catalogue given with {@link #addSheet}, on the main looper;
 * with no catalogue there are no sheets, and a track that is not in it is an error.
 */
public class HFOpenApi {
    public static final int CODE_NOT_FOUND = 404;
    private static final HFOpenApi INSTANCE = new HFOpenApi();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<SheetRecord, List<MusicRecord>> catalogue = new LinkedHashMap<>();

    public static HFOpenApi getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing in this stub, so the app id and server address are not kept; the SDK sets
     * itself up for its server here.
     */
    public static void registerApp(Application application, String appId, String baseUrl) {
    }

    public static void setVersion(String version) {
    }

    /** Puts a sheet and its tracks in the catalogue. */
    public synchronized void addSheet(SheetRecord sheet, List<MusicRecord> music) {
        catalogue.put(sheet, new ArrayList<>(music));
    }

    public synchronized void sheet(Integer language, Long groupId, Long tagId, String tagFilter, Integer page, Integer pageSize,
                                   DataResponse<Sheet> response) {
        // Ignores the language, group, tag and paging arguments and returns every sheet in the
        // catalogue, where the SDK asks its server for the matching page.
        Sheet sheet = new Sheet(new ArrayList<>(catalogue.keySet()));
        main.post(() -> response.onSuccess(sheet, "success"));
    }

    public synchronized void sheetMusic(int sheetId, Integer language, Integer page, Integer pageSize, DataResponse<MusicList> response) {
        for (Map.Entry<SheetRecord, List<MusicRecord>> e : catalogue.entrySet()) {
            if (e.getKey().getSheetId() != sheetId) continue;
            List<MusicRecord> all = e.getValue();
            int from = Math.min(all.size(), Math.max(0, (page - 1) * pageSize));
            MusicList list = new MusicList(new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))),
                    new MusicList.Meta(all.size()));
            main.post(() -> response.onSuccess(list, "success"));
            return;
        }
        main.post(() -> response.onError(new BaseException(CODE_NOT_FOUND, "no sheet " + sheetId)));
    }

    public void trafficTrial(String musicId, DataResponse<TrialMusic> response) {
        MusicRecord record = find(musicId);
        main.post(() -> {
            if (record == null) response.onError(new BaseException(CODE_NOT_FOUND, "no music " + musicId));
            else response.onSuccess(new TrialMusic(record.getTrialUrl()), "success");
        });
    }

    public void trafficHQListen(String musicId, String audioFormat, String audioRate, DataResponse<HQListen> response) {
        MusicRecord record = find(musicId);
        main.post(() -> {
            if (record == null) response.onError(new BaseException(CODE_NOT_FOUND, "no music " + musicId));
            else response.onSuccess(new HQListen(record.getFileUrl()), "success");
        });
    }

    private synchronized MusicRecord find(String musicId) {
        for (List<MusicRecord> music : catalogue.values()) {
            for (MusicRecord r : music) if (r.getMusicId().equals(musicId)) return r;
        }
        return null;
    }
}
