// Stand-in for ML Kit Translate's model manager: a model is a stubs/ dictionary file, nothing is downloaded.
package core;

import com.google.android.gms.tasks.Task;
import translate.Dictionary;

public class TranslatorBackend {
    public Task<Void> download(String language) {
        Task<Void> task = new Task<>();
        if ("en".equals(language) || Dictionary.has(language)) {
            task.setResult(null);
        } else {
            task.setException(new IllegalStateException("no translation model for " + language));
        }
        return task;
    }
}
