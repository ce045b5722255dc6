/*
 * Resolves which data binding class to build for an inflated layout's root view, and answers the
 * reverse lookups the binding runtime asks of a mapper. A layout resource is first turned into a
 * small internal id through layoutIds. getDataBinder then checks the root view's tag against the
 * exact "layout/<name>_0" string and constructs the matching binding with the given component.
 * tagLayoutIds maps a tag back to its resource for getLayoutId, and brNames turns BR ids into
 * names. The static tables and the switch must be edited together: a layout missing from layoutIds
 * or from the switch makes getDataBinder return null for it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.synotro.vandoorendriver.R;

import app.ui.binding.ItemSectionBindingImpl;
import app.ui.binding.ActivitySplashBindingImpl;
import app.ui.binding.ItemPlanningBindingImpl;
import app.ui.binding.ForgotPasswordDialogBindingImpl;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.ItemStopBindingImpl;
import app.ui.binding.LoginFormBindingImpl;
import app.ui.binding.LogoutDialogBindingImpl;
import app.ui.binding.MainNavBinding;
import app.ui.binding.ActivityTaskDetailBindingImpl;
import app.ui.binding.ActivityStopDetailBindingImpl;
import app.ui.binding.SelectSourceDialogBindingImpl;
import app.ui.binding.SettingsBindingImpl;
import app.ui.binding.ViewSignStatusBindingImpl;
import app.ui.binding.ActivityFinishBindingImpl;
import app.ui.binding.ActivitySignatureBindingImpl;
import app.ui.binding.ViewSignatureBindingImpl;
import app.ui.binding.TabsLayoutBindingImpl;
import app.ui.binding.ItemTaskBindingImpl;
import app.ui.binding.UnitItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindingMapper extends DataBinderMapper {

    // Maps each layout resource to the internal id used in the switch below.
    public static final SparseIntArray layoutIds = new SparseIntArray(20);

    static {
        // Ids run from 1 to 20 with no gaps and none is 0, because SparseIntArray.get answers 0
        // for an absent key and getDataBinder reads 0 as a layout it does not handle; the initial
        // capacity of 20 matches the entry count.
        layoutIds.put(R.layout.activity_authentication, 1);
        layoutIds.put(R.layout.activity_finish, 2);
        layoutIds.put(R.layout.activity_main, 3);
        layoutIds.put(R.layout.activity_select_unit, 4);
        layoutIds.put(R.layout.activity_signature, 5);
        layoutIds.put(R.layout.activity_splash, 6);
        layoutIds.put(R.layout.activity_stop_detail, 7);
        layoutIds.put(R.layout.activity_task_detail, 8);
        layoutIds.put(R.layout.dialog_confirm_logout, 9);
        layoutIds.put(R.layout.dialog_forgot_password, 10);
        layoutIds.put(R.layout.dialog_select_source, 11);
        layoutIds.put(R.layout.fragment_planning, 12);
        layoutIds.put(R.layout.fragment_settings, 13);
        layoutIds.put(R.layout.item_planning, 14);
        layoutIds.put(R.layout.item_section, 15);
        layoutIds.put(R.layout.item_stop, 16);
        layoutIds.put(R.layout.item_task, 17);
        layoutIds.put(R.layout.item_unit, 18);
        layoutIds.put(R.layout.view_sign_status, 19);
        layoutIds.put(R.layout.view_signature, 20);
    }

    // Root tags to layout resources, for getLayoutId.
    public static final HashMap<String, Integer> tagLayoutIds = new HashMap<String, Integer>(20);

    static {
        // Each key is the tag string carried by that layout's root view, and the same literal is
        // compared again in the matching switch case, so renaming a tag means changing both
        // places.
        tagLayoutIds.put("layout/activity_authentication_0", R.layout.activity_authentication);
        tagLayoutIds.put("layout/activity_finish_0", R.layout.activity_finish);
        tagLayoutIds.put("layout/activity_main_0", R.layout.activity_main);
        tagLayoutIds.put("layout/activity_select_unit_0", R.layout.activity_select_unit);
        tagLayoutIds.put("layout/activity_signature_0", R.layout.activity_signature);
        tagLayoutIds.put("layout/activity_splash_0", R.layout.activity_splash);
        tagLayoutIds.put("layout/activity_stop_detail_0", R.layout.activity_stop_detail);
        tagLayoutIds.put("layout/activity_task_detail_0", R.layout.activity_task_detail);
        tagLayoutIds.put("layout/dialog_confirm_logout_0", R.layout.dialog_confirm_logout);
        tagLayoutIds.put("layout/dialog_forgot_password_0", R.layout.dialog_forgot_password);
        tagLayoutIds.put("layout/dialog_select_source_0", R.layout.dialog_select_source);
        tagLayoutIds.put("layout/fragment_planning_0", R.layout.fragment_planning);
        tagLayoutIds.put("layout/fragment_settings_0", R.layout.fragment_settings);
        tagLayoutIds.put("layout/item_planning_0", R.layout.item_planning);
        tagLayoutIds.put("layout/item_section_0", R.layout.item_section);
        tagLayoutIds.put("layout/item_stop_0", R.layout.item_stop);
        tagLayoutIds.put("layout/item_task_0", R.layout.item_task);
        tagLayoutIds.put("layout/item_unit_0", R.layout.item_unit);
        tagLayoutIds.put("layout/view_sign_status_0", R.layout.view_sign_status);
        tagLayoutIds.put("layout/view_signature_0", R.layout.view_signature);
    }

    // BR ids 0 to 6 by name, for convertBrIdToString.
    public static final String[] brNames = {"_all", "stop", "info", "location", "status", "task", "viewModel"};

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The extra mappers cover bindings that come from the base adapters library and the
        // signature pad library; the data binding runtime can ask them about layout ids for which
        // this class returns null or 0.
        ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A resource that is not in the table, such as a layout from a library module, yields 0
        // here, so the method goes straight to returning null and leaves the layout to another
        // mapper.
        int id = layoutIds.get(layoutId);
        if (id > 0) {
            // Only layouts known to this mapper reach the tag check; a root view with no tag was
            // not inflated through data binding, and that is reported as an error rather than as
            // null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case pairs its layout with a binding class by position, not by name. For
            // example, item_section builds ItemSectionBindingImpl and item_unit builds
            // UnitItemBindingImpl. The tag is matched by exact equals, so any other suffix is
            // rejected.
            switch (id) {
                case 1: {
                    if ("layout/activity_authentication_0".equals(tag)) {
                        return new LoginFormBindingImpl(bindingComponent, view);
                    }
                    // A view of this layout whose tag differs, for example
                    // "layout/activity_authentication_1", lands here and fails with
                    // IllegalArgumentException instead of returning null, so a mismatched view is
                    // reported with the tag it actually carried.
                    throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_finish_0".equals(tag)) {
                        return new ActivityFinishBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_finish is invalid. Received: " + tag);
                }
                // This case and case 4 build classes without the Impl suffix, MainNavBinding and
                // ListScreenBinding; each is still chosen by the case position alone.
                case 3: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainNavBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_select_unit_0".equals(tag)) {
                        return new ListScreenBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_unit is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_signature_0".equals(tag)) {
                        return new ActivitySignatureBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_signature is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/activity_stop_detail_0".equals(tag)) {
                        return new ActivityStopDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_stop_detail is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/activity_task_detail_0".equals(tag)) {
                        return new ActivityTaskDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_task_detail is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/dialog_confirm_logout_0".equals(tag)) {
                        return new LogoutDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_confirm_logout is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/dialog_forgot_password_0".equals(tag)) {
                        return new ForgotPasswordDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_forgot_password is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/dialog_select_source_0".equals(tag)) {
                        return new SelectSourceDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_source is invalid. Received: " + tag);
                }
                // fragment_planning builds TabsLayoutBindingImpl, another pairing whose class name
                // does not follow the layout name.
                case 12: {
                    if ("layout/fragment_planning_0".equals(tag)) {
                        return new TabsLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_planning is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new SettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/item_planning_0".equals(tag)) {
                        return new ItemPlanningBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_planning is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/item_section_0".equals(tag)) {
                        return new ItemSectionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_section is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/item_stop_0".equals(tag)) {
                        return new ItemStopBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_stop is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/item_task_0".equals(tag)) {
                        return new ItemTaskBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
                }
                // Layout item_unit is paired with UnitItemBindingImpl, a class whose words run in
                // the opposite order to the layout name.
                case 18: {
                    if ("layout/item_unit_0".equals(tag)) {
                        return new UnitItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_unit is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/view_sign_status_0".equals(tag)) {
                        return new ViewSignStatusBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_sign_status is invalid. Received: " + tag);
                }
                // The last case is id 20, the highest id in layoutIds; a new layout needs both a
                // new id in the static table and a case here.
                case 20: {
                    if ("layout/view_signature_0".equals(tag)) {
                        return new ViewSignatureBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_signature is invalid. Received: " + tag);
                }
            }
        }
        // Reached when layoutIds has no entry for the resource, so id is 0. It is also reached by
        // an id that has no case in the switch.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int id = layoutIds.get(layoutId);
        if (id > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Returns the layout resource whose root tag is the given "layout/<name>_0", or 0 when the tag
     * is null or not one of these layouts.
     */
    @Override
    public int getLayoutId(String tag) {
        // Example: "layout/item_stop_0" gives R.layout.item_stop, while "layout/item_stop_1" or a
        // null tag leave layoutId null.
        Integer layoutId = tag == null ? null : tagLayoutIds.get(tag);
        // The null check is needed because returning the Integer directly would auto-unbox it and
        // throw NullPointerException for an unknown tag.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Returns the name of a BR id, or null for an id outside 0 to 6.
     */
    @Override
    public String convertBrIdToString(int id) {
        // brNames holds 7 names, so id 6 gives "viewModel", while 7 or -1 give null instead of
        // throwing ArrayIndexOutOfBoundsException.
        return id >= 0 && id < brNames.length ? brNames[id] : null;
    }
}
