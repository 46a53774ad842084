package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stand-in for androidx.viewbinding's interface, which no registry here serves: the generated
 * binding classes implement it and hand back their root view.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
