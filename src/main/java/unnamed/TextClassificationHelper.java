/*
 * Resolves the TextClassifier for one TextView. An override set through setTextClassifier wins;
 * otherwise the system TextClassificationManager supplies one, and TextClassifier.NO_OP is used
 * when that service is unavailable.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.core.util.Preconditions;

public final class TextClassificationHelper {
    public TextView textView;

    public TextClassifier classifierOverride;

    public TextClassificationHelper(TextView textView) {
        // A null TextView is rejected here rather than at first use.
        this.textView = Preconditions.checkNotNull(textView);
    }

    public TextClassifier getTextClassifier() {
        TextClassifier classifier = classifierOverride;
        // The default is looked up again on every call rather than cached, and passing null to
        // setTextClassifier brings it back.
        return classifier == null ? DefaultClassifierProvider.createDefaultClassifier(textView) : classifier;
    }

    public void setTextClassifier(TextClassifier classifier) {
        this.classifierOverride = classifier;
    }

    public static final class DefaultClassifierProvider {
        public static TextClassifier createDefaultClassifier(TextView textView) {
            TextClassificationManager tcm = textView.getContext()
                    .getSystemService(TextClassificationManager.class);
            if(tcm != null) {
                return tcm.getTextClassifier();
            } else {
                return TextClassifier.NO_OP;
            }
        }
    }
}
