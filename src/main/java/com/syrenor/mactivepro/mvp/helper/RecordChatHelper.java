/*
 * Voice frames from the BLE recording callback are collected into one in-memory buffer. When a
 * recording ends, the buffer is written to a PCM file in the cache directory and passed to
 * SpeechModel for recognition. The recognised text then goes to ChatGPTModel for an answer. Both
 * texts reach the watch as numbered frames through ProtocolUtil. The buffer is the only shared
 * state: control messages clear or drain it, and voice messages append to it.
 */
package com.syrenor.mactivepro.mvp.helper;

import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.RecordingDataCallback;
import com.syrenor.mactivepro.libble.entity.RecordingDataEntity;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.mvp.model.ChatGPTModel;
import com.syrenor.mactivepro.mvp.model.SpeechModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The watch's voice assistant: gathers the voice the watch records (status 1 starts a recording,
 * status 0 ends it), has the server recognise it and answer it, and sends the words heard and then
 * the answer back to the watch.
 */
public class RecordChatHelper {
    private static final String TAG = "RecordChatHelper";
    /** Text bytes in one frame to the watch. */
    private static final int PART_SIZE = 200;
    private static RecordChatHelper instance;

    private final ByteArrayOutputStream voice = new ByteArrayOutputStream();
    /**
     * Held in a field so register and unregister hand CallBackManager the same object; a method
     * reference written at each call would be a new object.
     */
    private final RecordingDataCallback.ICallBack recordingDataCallback = this::onRecordingData;

    public static synchronized RecordChatHelper getInstance() {
        if (instance == null) {
            instance = new RecordChatHelper();
        }
        return instance;
    }

    public void registerRecordingDataCallback() {
        CallBackManager.getInstance().registerRecordingDataCallback(recordingDataCallback);
    }

    public void unregisterRecordingDataCallback() {
        CallBackManager.getInstance().unregisterRecordingDataCallback(recordingDataCallback);
    }

    /**
     * Type 1 carries a control status and type 2 carries voice bytes. A stop with an empty buffer
     * is ignored, so no empty file is recognised. Statuses other than 0 and 1, and type-2 messages
     * without data, are ignored too.
     */
    private void onRecordingData(RecordingDataEntity data) {
        if (data.getType() == 1) {
            if (data.getStatus() == 1) {
                voice.reset();
            } else if (data.getStatus() == 0 && voice.size() > 0) {
                recognize();
            }
        } else if (data.getType() == 2 && data.getVoiceData() != null) {
            voice.write(data.getVoiceData(), 0, data.getVoiceData().length);
        }
    }

    private void recognize() {
        // The same cache file is overwritten by every recording, so it only ever holds the latest
        // one.
        File pcm = new File(BaseApplication.getContext().getCacheDir(), "voice_assistant.pcm");
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            voice.writeTo(out);
        } catch (IOException e) {
            NJJLog.e(TAG, "voice not saved: " + e.getMessage());
            return;
        } finally {
            // The buffer is cleared whether or not the write succeeded, so a failed save drops
            // that recording instead of merging it into the next one.
            voice.reset();
        }
        // The answer is requested only after recognition succeeds. The heard text is sent to the
        // watch before that request starts.
        SpeechModel.getInstance().speechRecognition(pcm, heard -> {
            sendToWatch(heard.content);
            ChatGPTModel.getInstance().exChatGPT(false, heard.content, answer -> sendToWatch(answer.message),
                    e -> NJJLog.e(TAG, "no answer: " + e.getMessage()));
        }, e -> NJJLog.e(TAG, "not recognised: " + e.getMessage()));
    }

    /** The text in numbered parts, each small enough for one frame. */
    private void sendToWatch(String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        // Ceiling division with a minimum of one part. For example, 450 bytes give (450 + 199) /
        // 200 = 3 parts of 200, 200 and 50 bytes. Null or empty text still sends one empty part,
        // with total 1.
        int total = Math.max(1, (bytes.length + PART_SIZE - 1) / PART_SIZE);
        for (int i = 0; i < total; i++) {
            // Cuts fall on byte offsets, not character boundaries, so a multi-byte UTF-8 character
            // can span two consecutive parts.
            byte[] part = Arrays.copyOfRange(bytes, i * PART_SIZE, Math.min(bytes.length, (i + 1) * PART_SIZE));
            ProtocolUtil.getInstance().sendSpeechRecognitionContent(part, i, total);
        }
    }
}
