/*
 * Translates synchronously on the caller's thread and reports through the callback: onTranslated,
 * then onComplete, on success.
 */
package app.diagnose.core.util;

import com.us.thinkcar.standin.Translator;

/**
 * Translates diagnosis texts into the app's language through the translation service.
 */
public class TranslateManager {
    public interface TranslateCallback {
        void onError();

        void onTranslated(String translation);

        void onComplete();
    }

    private static final TranslateManager INSTANCE = new TranslateManager();

    public static TranslateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only an IllegalArgumentException from the translator leads to onError, and onComplete is not
     * called after it; any other exception reaches the caller.
     */
    public void translate(String text, TranslateCallback callback) {
        String translation;
        try {
            translation = Translator.translate(text);
        } catch (IllegalArgumentException e) {
            callback.onError();
            return;
        }
        callback.onTranslated(translation);
        callback.onComplete();
    }
}
