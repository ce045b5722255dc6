/*
 * Fills one stop row from a Stop: name, city, a formatted time, and the load and unload counts.
 * setInfo and setVariable store the Stop and set bit 0x1, invalidateAll sets 0x2, and
 * executeBindings takes and clears the bits, derives the strings and writes all five text views at
 * once. Nothing is observed, so data changes show only after setInfo is called again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.synotro.vandoorendriver.R;

import app.data.model.Stop;
import app.util.AppUtils;

import java.util.Calendar;
import java.util.Date;

public class ItemStopBindingImpl extends ItemStopBinding {

    public static final SparseIntArray VIEWS;

    static {
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.time_icon, 6);
        VIEWS.put(R.id.location_icon, 7);
        VIEWS.put(R.id.unload_label, 8);
        VIEWS.put(R.id.load_label, 9);
    }

    /**
     * Bit 0x1 marks the info and 0x2 a full invalidation; it starts at -1 until the constructor's
     * invalidateAll sets 2.
     */
    public long mDirtyFlags;

    public final ConstraintLayout mboundView0;

    public ItemStopBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots. loadCountText is slot 5 and unloadCountText is slot 4. The icons and
        // labels in slots 6 to 9 are found by id through VIEWS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEWS));
    }

    private ItemStopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (ImageView) bindings[7]
                , (TextView) bindings[3]
                , (ImageView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
        );
        this.mDirtyFlags = -1L;
        this.loadCountText.setTag(null);
        this.cityText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateText.setTag(null);
        this.stopNameText.setTag(null);
        this.unloadCountText.setTag(null);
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
        // With info null every string stays null, so all five text views are cleared.
        Stop info = this.info;
        String itemDateLabelJavaLangString = null;
        String infoUnloadCountTos = null;
        String infoCity = null;
        String infoLoadCountTos = null;
        String infoName = null;
        Date infoDate = null;
        Calendar itemDateLabelJavaUtilCalendar = null;
        if ((dirtyFlags & 0x3L) != 0 && info != null) {
            Integer infoUnloadCount = info.unloadCount;
            // A count of 3 becomes "3", while a null count stays null instead of turning into the
            // text "null".
            infoUnloadCountTos = infoUnloadCount != null ? String.valueOf(infoUnloadCount.intValue()) : null;

            Integer infoLoadCount = info.loadCount;
            infoLoadCountTos = infoLoadCount != null ? String.valueOf(infoLoadCount.intValue()) : null;

            // A fresh Calendar is set to the stop's date; a null date drops the Calendar, so
            // dateText gets null instead of the current time that getInstance holds.
            itemDateLabelJavaUtilCalendar = Calendar.getInstance();
            infoDate = info.date;
            if (infoDate != null) {
                itemDateLabelJavaUtilCalendar.setTime(infoDate);
            } else {
                itemDateLabelJavaUtilCalendar = null;
            }
            if (itemDateLabelJavaUtilCalendar != null) {
                itemDateLabelJavaLangString = AppUtils.formatTime(itemDateLabelJavaUtilCalendar);
            }

                infoCity = info.city;
                infoName = info.name;
        }
        // All five views are written together whenever either bit is set, since one Stop feeds
        // them all.
        if ((dirtyFlags & 0x3L) != 0) {
            // loadCountText shows the load count.
            TextViewBindingAdapter.setText(this.loadCountText, infoLoadCountTos);
            // cityText, dateText and stopNameText are set directly, while the two counts go
            // through TextViewBindingAdapter, which skips the write when the text is unchanged.
            this.cityText.setText(infoCity);
            this.dateText.setText(itemDateLabelJavaLangString);
            this.stopNameText.setText(infoName);
            TextViewBindingAdapter.setText(this.unloadCountText, infoUnloadCountTos);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 falls inside the 0x3 mask, so the next pass rewrites every view.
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the Stop; other ids return false, and a value of another type makes the
        // cast throw.
        if (2 == variableId) {
            setInfo((Stop) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable Stop Info) {
        // Stores the Stop, then sets 0x1 under the lock, notifies property 2 and schedules a
        // rebind; null is accepted and clears the row on the next pass.
        this.info = Info;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
