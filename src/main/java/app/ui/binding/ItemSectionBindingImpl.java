/*
 * Binds a BaseLabel to a section header by writing its label into nameText. setStop or setVariable
 * stores the label and sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings takes and
 * clears the bits and applies the text. No observables are registered, so only these calls trigger
 * a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.synotro.vandoorendriver.R;

import app.data.model.BaseLabel;
import app.data.result.ResString;
import app.util.AppUtils;

public class ItemSectionBindingImpl extends ItemSectionBinding {

    public static final SparseIntArray VIEWS;

    static {
        VIEWS = new SparseIntArray();
        // action_button has no binding expression and is found by id in slot 2, while the root and
        // nameText take slots 0 and 1.
        VIEWS.put(R.id.action_button, 2);
    }

    /**
     * Bit 0x1 marks the stop and 0x2 a full invalidation.
     */
    public long mDirtyFlags;

    public final FrameLayout mboundView0;

    public ItemSectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS));
    }

    private ItemSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[2]
                , (TextView) bindings[1]
        );
        // The constructor's closing invalidateAll replaces this -1 with 2.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ResString stopLabel = null;
        BaseLabel stop = this.stop;
        // A null stop leaves stopLabel null, which is passed on to AppUtils.setText as is.
        if ((dirtyFlags & 0x3L) != 0) {
            if (stop != null) {
                stopLabel = stop.getLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AppUtils.setText(this.nameText, stopLabel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 falls inside the 0x3 mask, so the next pass rewrites the text.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change notification is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the stop, and any other id is refused with false.
        if (1 == variableId) {
            setStop((BaseLabel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStop(@Nullable BaseLabel Stop) {
        // The value is stored before the bit is set, so the pass that follows reads the new label;
        // a null label still triggers a rebind.
        this.stop = Stop;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

}
