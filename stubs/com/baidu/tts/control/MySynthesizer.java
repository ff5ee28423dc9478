package com.baidu.tts.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for the Baidu offline speech synthesizer wrapper (outside code). No speech engine is
 * rebuilt: speak(text) makes no sound and reports onSpeechFinish(text) on the main thread, so reading
 * aloud goes on page by page. stop() cancels a pending report, pause() holds it and resume() posts it.
 */
public class MySynthesizer {
    /** Told when a text has been spoken. */
    public interface OnSpeechListener {
        void onSpeechFinish(String text);
    }

    private final OnSpeechListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = new Runnable() {
        public void run() {
            String text = pending;
            pending = null;
            listener.onSpeechFinish(text);
        }
    };
    private String pending;
    private boolean paused;
    private Map<String, String> params;
    private String modelFilename, textFilename;

    public MySynthesizer(Context context, OnSpeechListener listener) {
        this.listener = listener;
    }

    /**
     * Makes no sound here and only posts onSpeechFinish, unlike the real synthesizer.
     */
    public int speak(String text) {
        handler.removeCallbacks(finish);
        pending = text;
        if (!paused) {
            handler.post(finish);
        }
        return 0;
    }

    public int pause() {
        paused = true;
        handler.removeCallbacks(finish);
        return 0;
    }

    public int resume() {
        paused = false;
        if (pending != null) {
            handler.post(finish);
        }
        return 0;
    }

    public int stop() {
        handler.removeCallbacks(finish);
        pending = null;
        paused = false;
        return 0;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public boolean loadModel(String modelFilename, String textFilename) {
        this.modelFilename = modelFilename;
        this.textFilename = textFilename;
        return true;
    }

    public void release() {
        stop();
    }
}
