/*
 * Shows a Unity's name in the title of a unit item. setTask sets bit 1 and invalidateAll bit 2,
 * and executeBindings writes the title when either bit is set. Nothing is observed, so a later
 * change inside the same Unity does not appear until setTask or invalidateAll runs again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.data.model.Unity;

public class UnitItemBindingImpl extends UnitItemBinding {

    /**
     * Starts at -1 and becomes 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public UnitItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two bound views: the root container at slot 0 and the title at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private UnitItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (TextView) bindings[1]);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Unity task;
        String titleTaskName;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        task = this.task;
        titleTaskName = null;
        // Mask 3 covers a new task and a full rebind. With a null task the title is set to null,
        // which clears the old text.
        if ((3 & dirtyFlags) != 0 && task != null) {
            titleTaskName = task.getName();
        }
        if ((3 & dirtyFlags) != 0) {
            this.title.setText(titleTaskName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 is the task variable; any other id returns false.
        if (5 == variableId) {
            setTask((Unity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTask(@Nullable Unity task) {
        this.task = task;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
