// Stand-in for an R8 lambda group inside ML Kit Translate: code 12 = the translator's cleanup (unpins its engine).
package callbacks;

import com.google.mlkit.nl.translate.internal.TranslatorImpl;

public final class TranslatorAction implements Runnable {
    private final Object target;

    public TranslatorAction(int code, Object target) {
        this.target = target;
    }

    @Override
    public void run() {
        ((TranslatorImpl) target).release();
    }
}
