/*
 * Abstract manager whose create factory needs an owner that is both a LifecycleOwner and a
 * ViewModelStoreOwner. It returns a ComponentStateManagerImpl built from that owner and its
 * view-model store.
 */
package q4;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class ComponentStateManager {
    public static <T extends LifecycleOwner & ViewModelStoreOwner> ComponentStateManager create(T owner) {
        return new ComponentStateManagerImpl(owner, owner.getViewModelStore());
    }

    public abstract void clear();

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
