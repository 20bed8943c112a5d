// Stand-in for ML Kit Translate's model manager: a model is a stubs/ dictionary file, nothing is downloaded.
package core;

import r7.x_2;
import translate.Dictionary;

public class TranslatorBackend {
    public x_2<Void> download(String language) {
        x_2<Void> task = new x_2<>();
        if ("en".equals(language) || Dictionary.has(language)) {
            task.setResult(null);
        } else {
            task.setException(new IllegalStateException("no translation model for " + language));
        }
        return task;
    }
}
