package com.baidu.tts.util;

import android.content.Context;

/**
 * Stand-in for the Baidu offline voice resource (outside code). No model files exist here: it only
 * derives the model and text file names from the voice type, for MySynthesizer.loadModel.
 */
public class OfflineResource {
    private final String voiceType;

    public OfflineResource(Context context, String voiceType) {
        this.voiceType = voiceType;
    }

    public String getModelFilename() {
        return "speech_" + voiceType + ".dat";
    }

    public String getTextFilename() {
        return "text_" + voiceType + ".dat";
    }
}
