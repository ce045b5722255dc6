/*
 * Fills a task list item from two variables. The Task supplies the address name, the unit title
 * and whether the signature icon shows. The TaskUpdate, together with the Task, supplies a tariff
 * title for the subtitle. setStatus sets bit 1, setLocation bit 2 and invalidateAll bit 4, and
 * each requests a rebind. executeBindings takes the bits under the lock, rewrites the Task-only
 * views on bit 2 or 4, and rewrites the subtitle on any bit. Nothing is observed, so onFieldChange
 * always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.data.model.Address;
import app.data.model.Task;
import app.data.model.TaskUpdate;
import app.data.model.Unity;
import app.util.AppUtils;
import app.util.TripFormatter;

import com.synotro.vandoorendriver.R;

public class ItemTaskBindingImpl extends ItemTaskBinding {

    /**
     * Views that have ids but no binding expression go to slots 5 to 8 of the nine-slot array from
     * mapBindings.
     */
    @Nullable
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * -1 is replaced by 4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndex.put(R.id.select_layout, 5);
        viewIdIndex.put(R.id.status_layout, 6);
        viewIdIndex.put(R.id.status_icon, 7);
        viewIdIndex.put(R.id.title, 8);
    }

    public ItemTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdIndex));
    }

    private ItemTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots are registered.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (FrameLayout) bindings[5], (ImageView) bindings[4], (ImageView) bindings[7], (FrameLayout) bindings[6], (TextView) bindings[8]);
        this.rootLayout.setTag(null);
        this.counterparty.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionOriginal.setTag(null);
        this.signatureIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String tariffTitle;
        boolean iconVisible;
        String unitTitle;
        String addressName;
        boolean subtitleHidden;
        // Clearing the flags under the same lock that setters use means a setter that runs during
        // the pass keeps its bit.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TaskUpdate statusModel = this.statusModel;
        Task locationModel = this.locationModel;
        if ((7 & dirtyFlags) != 0) {
            // Mask 6 is location or full rebind. A null task writes nulls, which clears the unit
            // title, address name and icon.
            if ((6 & dirtyFlags) != 0 && locationModel != null) {
                iconVisible = locationModel.getSign();
                Address address = locationModel.getAddress();
                addressName = address != null ? address.name : null;
                // formatTripTitle receives the task's own amount and unit plus its tariff amount
                // and unit.
                unitTitle = TripFormatter.formatTripTitle(locationModel.getUnitAmount(), locationModel.getUnit(), locationModel.getTariffUnitAmount(), locationModel.getTariffUnit());
            } else {
                iconVisible = false;
                addressName = null;
                unitTitle = null;
            }
            if (statusModel != null && statusModel.hasTariff() && locationModel != null) {
                // values missing from the status fall back to the task's own amount and unit
                Long unitAmount = locationModel.getUnitAmount();
                Unity unit = locationModel.getUnit();
                Long tariffUnitAmount = statusModel.tariffUnitAmount;
                Unity tariffUnit = statusModel.tariffUnit;
                // For example, a status with a tariff, a null tariffUnitAmount and a task amount
                // of 5 passes 5 as both the amount and the tariff amount.
                tariffTitle = TripFormatter.formatTripTitle(unitAmount, unit, tariffUnitAmount == null ? unitAmount : tariffUnitAmount, tariffUnit == null ? locationModel.getUnit() : tariffUnit);
            } else {
                tariffTitle = null;
            }
            // With no tariff status the tariff title is null and subtitleHidden is true.
            subtitleHidden = tariffTitle == null;
        } else {
            iconVisible = false;
            subtitleHidden = false;
            addressName = null;
            tariffTitle = null;
            unitTitle = null;
        }
        // Only a new Task or a full rebind writes these, so setStatus alone leaves the address,
        // the unit title and the icon untouched.
        if ((6 & dirtyFlags) != 0) {
            this.counterparty.setText(addressName);
            this.descriptionOriginal.setText(unitTitle);
            AppUtils.setVisible(this.signatureIcon, iconVisible);
        }
        if ((dirtyFlags & 7) != 0) {
            // The tariff title reads both models, so it is rewritten on any of the three bits.
            AppUtils.setVisibleOrGone(this.subtitleText, !subtitleHidden);
            // A null tariff title is written too, which clears any earlier subtitle text.
            this.subtitleText.setText(tariffTitle);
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
            // 4 lies in both mask 6 and mask 7, so a full rebind writes every view.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the status and id 3 the location; any other id returns false.
        if (4 == variableId) {
            setStatus((TaskUpdate) variable);
        } else if (3 == variableId) {
            setLocation((Task) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLocation(@Nullable Task locationModel) {
        this.locationModel = locationModel;
        synchronized (this) {
            // Bit 2 is in both masks because the task feeds every view.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setStatus(@Nullable TaskUpdate statusModel) {
        this.statusModel = statusModel;
        synchronized (this) {
            // Bit 1 is only in mask 7, so a new status rewrites just the subtitle.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so there is never a field change to handle.
        return false;
    }
}
