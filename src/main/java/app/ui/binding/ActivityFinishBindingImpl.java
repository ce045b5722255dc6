/*
 * Keeps the finish screen's views in step with a FinishViewModel through a dirty-bit scheme.
 * setVariable and the LiveData change callbacks set bits in mDirtyFlags under the object lock and
 * ask for a rebind. executeBindings later takes and clears those bits and recomputes only the
 * views whose bits are set. Six LiveData values drive the loading bar, the signature block, the
 * action button and the visibility of two included transporter views, and those two views depend
 * jointly on showSignatureButton, defaultUri and transporterPhotoUri. Four included bindings are
 * invalidated, checked for pending work, given the lifecycle owner and rebound together with this
 * one.
 */
package app.ui.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.synotro.vandoorendriver.R;

import app.di.planning.FinishViewModel;
import app.util.AppUtils;

/**
 * Binds a FinishViewModel to the finish screen. Dirty bits: 0x1 requiresSignature, 0x2
 * isLoading, 0x4 submitEnabled, 0x8 transporterPhotoUri, 0x10 to 0x40 and 0x200 the included
 * bindings, 0x80 defaultUri, 0x100 showSignatureButton, 0x400 the view model, 0x800 a full
 * invalidation.
 */
public class ActivityFinishBindingImpl extends ActivityFinishBinding {

    /**
     * Tells mapBindings which included layouts sit under which parent view; it is filled once in
     * the static block, before any instance is built.
     */
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS;

    static {
        // Nine binding slots: 0 to 3 are this layout's own views, 4 to 7 the included bindings and
        // 8 the recycler view.
        INCLUDES = new IncludedLayouts(9);
        // All four includes hang under slot 1, the LinearLayout, and land in slots 4 to 7 in the
        // order given, so the two view_sign_status includes are separate instances in slots 5 and
        // 6.
        INCLUDES.setIncludes(1,
                new String[]{"item_section", "view_sign_status", "view_sign_status", "view_signature"},
                new int[]{4, 5, 6, 7},
                new int[]{R.layout.item_section, R.layout.view_sign_status, R.layout.view_sign_status,
                        R.layout.view_signature});
        // Views with no binding expression are located by id, and recycler_view goes to slot 8.
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.recycler_view, 8);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x800
     * before the first pass.
     */
    public long mDirtyFlags = -1L;

    public final CoordinatorLayout mboundView0;

    public final LinearLayout mboundView1;

    public final ProgressBar mboundView3;

    public ActivityFinishBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of nine views and bindings, indexed as set up in INCLUDES and
        // VIEWS, which the private constructor then unpacks by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS));
    }

    private ActivityFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the count of observed local fields, matching cases 0 to 9 in onFieldChange.
        super(bindingComponent, root, 10,
                (RecyclerView) bindings[8],
                (ViewSignStatusBinding) bindings[5],
                (ViewSignStatusBinding) bindings[6],
                (ViewSignatureBinding) bindings[7],
                (ItemSectionBinding) bindings[4],
                (MaterialButton) bindings[2]);
        mboundView0 = (CoordinatorLayout) bindings[0];
        // The lookup tag of each bound view is cleared once the view has been mapped into its
        // slot.
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView3 = (ProgressBar) bindings[3];
        mboundView3.setTag(null);
        actionButton.setTag(null);
        // Registers this binding on the root view under the data binding tag, so the library can
        // find it from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets 0x800 and schedules the first full pass, so every view is bound even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Uri viewModelDefaultUriGetValue = null;
        Boolean viewModelSubmitEnabledGetValue = false;
        LiveData<Boolean> viewModelShowSignatureButton = null;
        Boolean viewModelShowSignatureButtonGetValue = null;
        boolean safeUnboxViewModelShowSignatureButtonGetValue = false;
        // Read once, so every branch below uses this one snapshot. A null model leaves all
        // LiveData locals null, which drops their registrations and feeds null or false to the
        // views.
        FinishViewModel viewModel = this.viewModel;
        Boolean viewModelRequiresSignatureGetValue = null;
        LiveData<Uri> viewModelDefaultUri = null;
        LiveData<Boolean> viewModelIsLoading = null;
        Boolean viewModelIsLoadingGetValue = null;
        LiveData<Uri> viewModelTransporterPhotoUri = null;
        boolean shouldShowPhoto1 = false;
        boolean shouldHidePhoto1 = false;
        LiveData<Boolean> viewModelSubmitEnabled = null;
        Uri viewModelTransporterPhotoUriGetValue = null;
        boolean shouldHidePhoto2 = false;
        LiveData<Boolean> viewModelRequiresSignature = null;
        boolean safeUnboxViewModelSubmitEnabledGetValue = false;
        boolean shouldShowPhoto2 = false;
        boolean showFinished = false;
        boolean showFooter = false;

        // 0xd8f is the view-model and full-invalidation bits plus the six own LiveData bits 0x1,
        // 0x2, 0x4, 0x8, 0x80 and 0x100, so a change only in an included binding (0x10 to 0x40,
        // 0x200) skips this whole block.
        if ((dirtyFlags & 0xd8fL) != 0) {

            if ((dirtyFlags & 0xc01L) != 0) {

                if (viewModel != null) {
                    viewModelRequiresSignature = viewModel.requiresSignature;
                }
                // Registering under local id 0 routes later value changes to onFieldChange case 0,
                // which sets 0x1; it happens before the read so the observer follows whichever
                // LiveData the model now holds.
                updateLiveDataRegistration(0, viewModelRequiresSignature);

                if (viewModelRequiresSignature != null) {
                    viewModelRequiresSignatureGetValue = viewModelRequiresSignature.getValue();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Same pattern with local id 1 and bit 0x2; the raw Boolean, possibly null, is
                // handed to setVisible later.
                updateLiveDataRegistration(1, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.submitEnabled;
                }
                updateLiveDataRegistration(2, viewModelSubmitEnabled);

                if (viewModelSubmitEnabled != null) {
                    viewModelSubmitEnabledGetValue = viewModelSubmitEnabled.getValue();
                }

                // safeUnbox turns a null value into false, so the action button stays disabled
                // until submitEnabled holds true.
                safeUnboxViewModelSubmitEnabledGetValue = ViewDataBinding.safeUnbox(viewModelSubmitEnabledGetValue);
            }
            // 0xd88 also covers defaultUri (0x80) and transporterPhotoUri (0x8), because the
            // section and signatureTransporter visibility below depend on all three.
            if ((dirtyFlags & 0xd88L) != 0) {

                if (viewModel != null) {
                    viewModelShowSignatureButton = viewModel.showSignatureButton;
                }
                // Registered under local id 8, whose changes set 0x100.
                updateLiveDataRegistration(8, viewModelShowSignatureButton);

                if (viewModelShowSignatureButton != null) {
                    viewModelShowSignatureButtonGetValue = viewModelShowSignatureButton.getValue();
                }

                // A null or unset showSignatureButton counts as false.
                safeUnboxViewModelShowSignatureButtonGetValue = ViewDataBinding.safeUnbox(viewModelShowSignatureButtonGetValue);
                // 0x8000/0x80000 mark the shown signature button, 0x4000/0x40000 the hidden one
                if ((dirtyFlags & 0xd88L) != 0) {
                    if (safeUnboxViewModelShowSignatureButtonGetValue) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                    }
                }
            }
        }

        // 0x88000 is set only when the signature button is shown, so defaultUri is read and
        // registered only in that case.
        if ((dirtyFlags & 0x88000L) != 0) {

            if (viewModel != null) {
                viewModelDefaultUri = viewModel.defaultUri;
            }
            updateLiveDataRegistration(7, viewModelDefaultUri);

            if (viewModelDefaultUri != null) {
                viewModelDefaultUriGetValue = viewModelDefaultUri.getValue();
            }
            // 0x8000 and 0x80000 are always set together, so here shouldShowPhoto1 is simply
            // defaultUri == null and shouldHidePhoto1 is its opposite.
            shouldShowPhoto1 = (dirtyFlags & 0x8000L) != 0 && viewModelDefaultUriGetValue == null;
            shouldHidePhoto1 = (dirtyFlags & 0x80000L) != 0 && viewModelDefaultUriGetValue != null;
        }

        // With the button hidden both flags end false, giving 0x10000 and 0x1000. With it shown, a
        // null defaultUri gives 0x20000 and 0x1000, and a non-null one gives 0x10000 and 0x2000.
        if ((dirtyFlags & 0xd88L) != 0) {
            if (!safeUnboxViewModelShowSignatureButtonGetValue) {
                shouldShowPhoto1 = false;
            }
            if (!safeUnboxViewModelShowSignatureButtonGetValue) {
                shouldHidePhoto1 = false;
            }
            if ((dirtyFlags & 0xd88L) != 0) {
                if (shouldShowPhoto1) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xd88L) != 0) {
                if (shouldHidePhoto1) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            // No change touches these views, so both stay false and no further bits are set, which
            // also skips the transporterPhotoUri block and the final visibility step.
            shouldHidePhoto1 = false;
            shouldShowPhoto1 = false;
        }

        // Runs only when 0x10000 or 0x2000 was set above, that is when the button is hidden or
        // defaultUri is non-null; with the button shown and defaultUri null, transporterPhotoUri
        // is neither read nor registered.
        if ((dirtyFlags & 0x12000L) != 0) {

            if (viewModel != null) {
                viewModelTransporterPhotoUri = viewModel.transporterPhotoUri;
            }
            updateLiveDataRegistration(3, viewModelTransporterPhotoUri);

            if (viewModelTransporterPhotoUri != null) {
                viewModelTransporterPhotoUriGetValue = viewModelTransporterPhotoUri.getValue();
            }
            // With the button hidden only 0x10000 is set, so shouldHidePhoto2 is false and
            // shouldShowPhoto2 is photo != null; with both bits set (button shown, defaultUri
            // present) the two are each other's opposite.
            shouldHidePhoto2 = (dirtyFlags & 0x2000L) != 0 && viewModelTransporterPhotoUriGetValue == null;
            shouldShowPhoto2 = (dirtyFlags & 0x10000L) != 0 && viewModelTransporterPhotoUriGetValue != null;
        }

        // Worked cases: button shown and defaultUri null gives showFinished true and showFooter
        // false; button shown, defaultUri set and photo null gives showFinished false and
        // showFooter true; the same with a photo gives true and false; button hidden gives
        // showFooter false and showFinished equal to photo != null.
        if ((dirtyFlags & 0xd88L) != 0) {
            showFooter = shouldHidePhoto1 ? shouldHidePhoto2 : false;
            showFinished = shouldShowPhoto1 ? true : shouldShowPhoto2;
        }

        if ((dirtyFlags & 0xc01L) != 0) {
            // Receives the raw Boolean, which is null when the model or its value is missing.
            AppUtils.setVisible(this.mboundView1, viewModelRequiresSignatureGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            AppUtils.setVisible(this.mboundView3, viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0xd88L) != 0) {
            // signStatusTransporter and signatureTransporter are never both visible, because
            // showFooter needs the photo null and showFinished is then false; with the button
            // hidden and no photo, both are hidden.
            AppUtils.setVisible(this.signStatusTransporter.getRoot(), showFinished);
            AppUtils.setVisible(this.signatureTransporter.getRoot(), showFooter);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.actionButton.setEnabled(safeUnboxViewModelSubmitEnabledGetValue);
        }
        // Each included binding is rebound here on every pass, whichever bits were set.
        executeBindingsOn(this.signaturesHeader);
        executeBindingsOn(this.signStatusSenderReceiver);
        executeBindingsOn(this.signStatusTransporter);
        executeBindingsOn(this.signatureTransporter);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x800 lies in every mask of executeBindings
                // and already makes each branch run.
                mDirtyFlags = 0x800L;
        }
        // The includes are invalidated too, so the next full pass refreshes them along with this
        // screen.
        signaturesHeader.invalidateAll();
        signStatusSenderReceiver.invalidateAll();
        signStatusTransporter.invalidateAll();
        signatureTransporter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the four includes still has any.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (signaturesHeader.hasPendingBindings()) {
            return true;
        }
        if (signStatusSenderReceiver.hasPendingBindings()) {
            return true;
        }
        if (signStatusTransporter.hasPendingBindings()) {
            return true;
        }
        if (signatureTransporter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3, 7 and 8 are this screen's LiveData, and 4 to 6 and 9 are the included
        // bindings. Each handler sets bit 1 << id, so id 8 sets 0x100, and an unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRequiresSignature((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSubmitEnabled((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTransporterPhotoUri((LiveData<Uri>) object, fieldId);
            case 4 :
                return onChangeSignStatusSenderReceiver((ViewSignStatusBinding) object, fieldId);
            case 5 :
                return onChangeSignStatusTransporter((ViewSignStatusBinding) object, fieldId);
            case 6 :
                return onChangeSignaturesHeader((ItemSectionBinding) object, fieldId);
            case 7 :
                return onChangeViewModelDefaultUri((LiveData<Uri>) object, fieldId);
            case 8 :
                return onChangeViewModelShowSignatureButton((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeSignatureTransporter((ViewSignatureBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRequiresSignature(LiveData<Boolean> ViewModelRequiresSignature, int fieldId) {
        // Only fieldId 0 marks the value dirty; returning true lets ViewDataBinding schedule a
        // rebind, while false ignores the notification. The handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnabled(LiveData<Boolean> ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransporterPhotoUri(LiveData<Uri> ViewModelTransporterPhotoUri, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignStatusSenderReceiver(ViewSignStatusBinding SignStatusSenderReceiver, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignStatusTransporter(ViewSignStatusBinding SignStatusTransporter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignaturesHeader(ItemSectionBinding SignaturesHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDefaultUri(LiveData<Uri> ViewModelDefaultUri, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSignatureButton(LiveData<Boolean> ViewModelShowSignatureButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignatureTransporter(ViewSignatureBinding SignatureTransporter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The includes get the same owner, so their LiveData is observed under the same lifecycle
        // as this screen's.
        super.setLifecycleOwner(lifecycleOwner);
        signaturesHeader.setLifecycleOwner(lifecycleOwner);
        signStatusSenderReceiver.setLifecycleOwner(lifecycleOwner);
        signStatusTransporter.setLifecycleOwner(lifecycleOwner);
        signatureTransporter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6, the view model, is accepted. Null is allowed and another type makes
        // the cast throw. Setting 0x400 makes every view-model branch in executeBindings run and
        // re-register its LiveData.
        if (6 == variableId) {
            this.viewModel = (FinishViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
