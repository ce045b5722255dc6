/*
 * Abstract binding for the source-selection dialog, exposing its camera, gallery and clear rows as
 * LinearLayout fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synotro.vandoorendriver.R;

public abstract class SelectSourceDialogBinding extends ViewDataBinding {
    public final LinearLayout cameraLayout;
    public final LinearLayout clearLayout;
    public final LinearLayout galleryLayout;

    public SelectSourceDialogBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout cameraLayout, final LinearLayout clearLayout, final LinearLayout contentLayout, final LinearLayout galleryLayout) {
        super(bindingComponent, root, localFieldCount);
        this.cameraLayout = cameraLayout;
        this.clearLayout = clearLayout;
        this.galleryLayout = galleryLayout;
    }

    public static SelectSourceDialogBinding inflate(final LayoutInflater inflater) {
        // Inflates the dialog layout without a parent, so the caller attaches the returned root,
        // for example as a dialog's content. Data binding picks the concrete binding class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_select_source, null, false, DataBindingUtil.getDefaultComponent());
    }
}
