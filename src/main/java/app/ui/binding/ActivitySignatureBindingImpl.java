/*
 * Binds the signature form to a SignatureViewModel. Its four LiveData values drive the progress
 * bar, the save button's enabled state, the clear button, and whether the saved signature image or
 * the signature pad is shown. Setters and change callbacks set single bits in dirtyFlags.
 * executeBindings takes and clears those bits under the lock and rewrites only the views whose
 * masks they hit. During the pass it registers each LiveData under a local id from 0 to 3, and
 * onFieldChange maps those ids back to bits. The included section binding is invalidated, rebound
 * and given the lifecycle owner along with this one.
 */
package app.ui.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.di.stop.SignatureViewModel;
import app.util.AppUtils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.button.MaterialButton;
import com.synotro.vandoorendriver.R;

public class ActivitySignatureBindingImpl extends ActivitySignatureBinding {

    /**
     * Tells mapBindings that the view at slot 1 (sectionFrame) holds the item_section layout and
     * that its binding goes in slot 7. The 12 is the size of the bindings array, matching the
     * count passed to mapBindings.
     */
    @Nullable
    public static final IncludedLayouts sectionInclude = new IncludedLayouts(12);
    /**
     * Maps view ids that have no binding expression to slots 8 to 11, so mapBindings can place
     * those views for the constructor.
     */
    @Nullable
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Bits 0 to 3 mark the isLoading, buttonEnabled, accepted and imageUri LiveData, bit 4 the
     * section, bit 5 a new view model and bit 6 a full rebind. Bits 7 and 8 are set only on the
     * local copy inside executeBindings. The initial -1 is replaced by 64 when the constructor
     * calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout sectionFrame;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final CoordinatorLayout rootLayout;

    static {
        sectionInclude.setIncludes(1, new String[]{"item_section"}, new int[]{7}, new int[]{R.layout.item_section});
        viewIdIndex.put(R.id.name_layout, 8);
        viewIdIndex.put(R.id.input_name, 9);
        viewIdIndex.put(R.id.name_description, 10);
        viewIdIndex.put(R.id.signature_description, 11);
    }

    public ActivitySignatureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns a 12-slot array holding the views and the
        // included binding at the slots declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sectionInclude, viewIdIndex));
    }

    private ActivitySignatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots, ids 0 to 4, that onFieldChange dispatches
        // on. Slots 8 to 11 come from viewIdIndex and slot 7 is the included binding.
        super(bindingComponent, root, 5, (MaterialButton) bindings[2], (ImageView) bindings[4], (EditText) bindings[9], (TextView) bindings[10], (LinearLayout) bindings[8], (TextView) bindings[11], (SignaturePad) bindings[3], (ItemSectionBinding) bindings[7], (MaterialButton) bindings[6]);
        // Bound views are tagged in the layout so mapBindings can find them; each tag is cleared
        // once its view is stored.
        this.clearButton.setTag(null);
        this.signatureImage.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sectionFrame = (FrameLayout) bindings[1];
        this.sectionFrame.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.signaturePad.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // Sets bit 6 so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean clearVisible;
        Boolean isLoading;
        boolean vmButtonEnabled;
        boolean vmAccepted;
        LiveData<Uri> vmImageUri = null;
        Uri imageUriValue = null;
        boolean dynamicAttributeImage;
        boolean imageUriNull;
        Uri signatureImage;

        // Reading and zeroing the flags together under the lock means a change that arrives during
        // the pass sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SignatureViewModel vm2 = this.viewModel;
        // 0x6f covers bits 0 to 3, 5 and 6: any LiveData change, a new view model or a full
        // rebind. Only bit 4 on its own skips this block.
        if ((dirtyFlags & 0x6fL) != 0) {
            // 0x61 is isLoading, a new view model or a full rebind. Each value block below pairs
            // its own LiveData bit with bits 5 and 6 in the same way.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Boolean> vmIsLoading;
                if (vm2 != null) {
                    vmIsLoading = vm2.isLoading;
                } else {
                    vmIsLoading = null;
                }
                // Registering under id 0 observes this LiveData, so a later change reaches
                // onChangeViewModelIsLoading. Passing null drops an earlier registration, as
                // happens when the view model is set to null.
                updateLiveDataRegistration(0, vmIsLoading);
                if (vmIsLoading != null) {
                    isLoading = vmIsLoading.getValue();
                } else {
                    isLoading = null;
                }
            } else {
                isLoading = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<Boolean> vmButtonEnabled2;
                if (vm2 != null) {
                    vmButtonEnabled2 = vm2.buttonEnabled;
                } else {
                    vmButtonEnabled2 = null;
                }
                updateLiveDataRegistration(1, vmButtonEnabled2);
                // safeUnbox turns a missing value into false, so the save button stays disabled
                // until the LiveData holds true.
                vmButtonEnabled = safeUnbox(vmButtonEnabled2 != null ? vmButtonEnabled2.getValue() : null);
            } else {
                vmButtonEnabled = false;
            }
            // 0x6c is accepted or imageUri, a new view model or a full rebind, because the clear
            // button reads both values.
            long acceptedDirty = dirtyFlags & 0x6cL;
            if (acceptedDirty != 0) {
                LiveData<Boolean> vmAcceptedData;
                if (vm2 != null) {
                    vmAcceptedData = vm2.accepted;
                } else {
                    vmAcceptedData = null;
                }
                updateLiveDataRegistration(2, vmAcceptedData);
                vmAccepted = safeUnbox(vmAcceptedData != null ? vmAcceptedData.getValue() : null);
                if (acceptedDirty != 0) {
                    // when not accepted, the image uri still has to be read for the clear button
                    if (vmAccepted) {
                        // Bit 8 records that accepted is true. That alone makes the clear button
                        // visible, so the image uri is not read for it.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                vmAccepted = false;
            }
            // 0x68 is imageUri, a new view model or a full rebind. The pad is shown only while the
            // uri is null and the image only while it is not.
            if ((dirtyFlags & 0x68L) != 0) {
                if (vm2 != null) {
                    vmImageUri = vm2.imageUri;
                } else {
                    vmImageUri = null;
                }
                updateLiveDataRegistration(3, vmImageUri);
                if (vmImageUri != null) {
                    imageUriValue = vmImageUri.getValue();
                }
                dynamicAttributeImage = imageUriValue != null;
                imageUriNull = imageUriValue == null;
                signatureImage = imageUriValue;
            } else {
                signatureImage = null;
                dynamicAttributeImage = false;
                imageUriNull = false;
            }
        } else {
            isLoading = null;
            vmButtonEnabled = false;
            vmAccepted = false;
            signatureImage = null;
            dynamicAttributeImage = false;
            imageUriNull = false;
        }
        // Reached when accepted is false. It reads and re-registers the image uri even if only
        // accepted changed, so the clear button reflects an image that was set earlier.
        if ((dirtyFlags & 0x80L) != 0) {
            LiveData<Uri> imageUriData;
            if (vm2 != null) {
                imageUriData = vm2.imageUri;
            } else {
                imageUriData = vmImageUri;
            }
            updateLiveDataRegistration(3, imageUriData);
            if (imageUriData != null) {
                signatureImage = imageUriData.getValue();
            }
            dynamicAttributeImage = signatureImage != null;
        }
        long clearDirty = 0x6cL & dirtyFlags;
        // For example, accepted false with a uri present gives true, accepted false with no uri
        // gives false, and accepted true gives true whatever the uri. When clearDirty is zero, the
        // value is not applied.
        clearVisible = clearDirty != 0 ? (vmAccepted ? true : dynamicAttributeImage) : false;
        if (clearDirty != 0) {
            AppUtils.setVisible(this.clearButton, clearVisible);
        }
        // A change to accepted alone never reaches here, so it cannot toggle the pad or the image.
        if ((dirtyFlags & 0x68L) != 0) {
            AppUtils.loadImage(this.signatureImage, signatureImage);
            AppUtils.setVisible(this.signatureImage, dynamicAttributeImage);
            AppUtils.setVisible(this.signaturePad, imageUriNull);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // isLoading is the boxed LiveData value. It is null when there is no view model or no
            // value yet.
            AppUtils.setVisible(this.progressBar, isLoading);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.saveButton.setEnabled(vmButtonEnabled);
        }
        // Runs the included section's pending bindings within the same pass.
        executeBindingsOn(this.section);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.section.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is bit 6, which is in every mask used by executeBindings. It replaces the earlier
            // bits rather than adding to them.
            this.dirtyFlags = 64;
        }
        // The section is invalidated too, so a full rebind also refreshes it.
        this.section.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The section gets the same owner, so its LiveData observers follow the same lifecycle.
        this.section.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is treated as viewModel; any other id returns false.
        if (6 == variableId) {
            setViewModel((SignatureViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SignatureViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in every value mask, so every LiveData is read and re-registered from the
            // new view model.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings, and 4 is
        // the section. Returning true reports the change as handled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsLoading((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelButtonEnabled((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelAccepted((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelImageUri((LiveData) object, fieldId);
            case 4:
                return onChangeSection((ItemSectionBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsLoading(LiveData<Boolean> viewModelIsLoading, int fieldId) {
        // Only fieldId 0 marks the LiveData dirty; any other id returns false and leaves the flags
        // unchanged. The next three handlers follow the same rule with their own bits.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelButtonEnabled(LiveData<Boolean> viewModelButtonEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelAccepted(LiveData<Boolean> viewModelAccepted, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelImageUri(LiveData<Uri> viewModelImageUri, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeSection(ItemSectionBinding Section, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 16 is in none of executeBindings' masks, but it keeps hasPendingBindings true
            // until the next pass clears the flags.
            this.dirtyFlags |= 16;
        }
        return true;
    }
}
