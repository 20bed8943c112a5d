// Stand-in for ML Kit Translate's model manager (TranslatorImpl.Factory's backend): a model is a stubs/ dictionary file.
package core;

import download.DownloadRequirements;

import r7.x_2;

import translate.Dictionary;

public class TranslatorBackend {
    // nothing leaves the machine: the model of a language is there or not
    public x_2<Void> download(String language, DownloadRequirements conditions) {
        x_2<Void> task = new x_2<>();
        if ("en".equals(language) || Dictionary.has(language)) {
            task.setResult(null);
        } else {
            task.setException(new IllegalStateException("no translation model for " + language));
        }
        return task;
    }
}
