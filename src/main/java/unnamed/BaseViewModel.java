package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel whose onCleared subclasses may override publicly.
 */
public class BaseViewModel extends ViewModel {
    @Override
    public void onCleared() {
        super.onCleared();
    }
}
