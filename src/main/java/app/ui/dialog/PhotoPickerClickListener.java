/*
 * Handles a click in the image-source dialog according to the kind given at construction. Kind 0
 * starts camera capture into a new JPEG URI, kind 1 opens the system document picker for images,
 * and kind 2 tells the dialog's listener that its image slot is cleared. Each branch casts the
 * held object to SelectSourceDialog and ends by dismissing that dialog. Activities are started
 * from the fragment when one is set, otherwise from the activity, using request code 1001 for the
 * camera and 1002 for the picker.
 */
package app.ui.dialog;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.FileUtils;

public final class PhotoPickerClickListener implements View.OnClickListener {

    public final int kind;
    public final Object dialog;

    public PhotoPickerClickListener(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                SelectSourceDialog sourceDialog = (SelectSourceDialog) this.dialog;
                sourceDialog.listener.onSlotCleared(sourceDialog.imageSlot);
                sourceDialog.dialog.dismiss();
                return;
            }
            SelectSourceDialog sourceDialog = (SelectSourceDialog) this.dialog;
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            // The read and persistable grant flags let the chosen document's URI be read, and stay
            // readable, after the picker returns.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            Fragment fragment = sourceDialog.fragment;
            if (fragment != null) {
                fragment.startActivityForResult(intent, 1002);
            } else {
                sourceDialog.activity.startActivityForResult(intent, 1002);
            }
            sourceDialog.dialog.dismiss();
            return;
        }
        SelectSourceDialog sourceDialog = (SelectSourceDialog) this.dialog;
        // The URI is kept on the dialog before launch. The camera writes the photo to this URI
        // because it is passed as EXTRA_OUTPUT.
        sourceDialog.imageUri = FileUtils.getNewImageUri(sourceDialog.activity, ".jpeg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, sourceDialog.imageUri);
        Fragment fragment = sourceDialog.fragment;
        if (fragment != null) {
            fragment.startActivityForResult(intent, 1001);
        } else {
            sourceDialog.activity.startActivityForResult(intent, 1001);
        }
        sourceDialog.dialog.dismiss();

    }

}
