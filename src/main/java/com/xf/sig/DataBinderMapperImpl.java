/*
 * Turns a layout resource id plus an inflated root view into the matching ViewDataBinding. A
 * static SparseIntArray maps 22 layout ids to indexes 1 to 22. getDataBinder looks up the index,
 * checks that the view's tag is "layout/<name>_0" for that layout, and then constructs that
 * layout's binding class. A wrong or missing tag throws, and an unlisted layout id yields null.
 * collectDependencies names the library's base adapters mapper. The view-array overload never
 * builds a binding: it returns null or throws.
 */
package com.xf.sig;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.CardBinding;
import app.ui.binding.CardDetailBinding;
import app.ui.binding.CardFormBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.CardRowBinding;
import app.ui.binding.CardRowBinding2;
import app.ui.binding.CollapsingListBinding;
import app.ui.binding.CoordinatorListBinding;
import app.ui.binding.DetailPanelBinding2;
import app.ui.binding.ItemTitleFooterBindingImpl;
import app.ui.binding.ListItemBinding;
import app.ui.binding.ListToolbarBindingImpl;
import app.ui.binding.MainContentBindingImpl;
import app.ui.binding.PlaylistBindingImpl;
import app.ui.binding.PricingScreenBinding;
import app.ui.binding.SettingsBindingImpl;
import app.ui.binding.SettingsOptionsBinding;
import app.ui.binding.ShapeBinding;
import app.ui.binding.SurveyItemBinding;
import app.ui.binding.TextItemBinding;
import app.ui.binding.ToolbarScreenBinding;
import app.ui.binding.TripleTextBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Key: layout resource id; value: the case index used in getDataBinder. SparseIntArray.get
     * returns 0 for a missing key, so indexes start at 1 and 0 means the layout is not handled
     * here.
     */
    private static final SparseIntArray INSTANCE;

    static {
        // Initial capacity 22 equals the number of entries, so the array never grows.
        SparseIntArray sparseIntArray = new SparseIntArray(22);
        INSTANCE = sparseIntArray;
        // Indexes follow the alphabetical order of the layout names in getDataBinder's tag checks.
        // Adding a layout in the middle therefore means renumbering the later entries here and
        // their cases below together.
        sparseIntArray.put(R.layout.activity_about, 1);
        INSTANCE.put(R.layout.activity_quiz_input, 2);
        INSTANCE.put(R.layout.activity_quiz_list, 3);
        // Raw integer keys work the same as named R.layout ids; this index must still agree with
        // case 4 below, which accepts only its one tag.
        INSTANCE.put(2131492899, 4);
        INSTANCE.put(R.layout.activity_quiz_sound_to_text, 5);
        INSTANCE.put(R.layout.activity_quiz_text, 6);
        INSTANCE.put(R.layout.activity_quiz_text_to_sound, 7);
        INSTANCE.put(2131492904, 8);
        INSTANCE.put(R.layout.activity_search_signaux, 9);
        INSTANCE.put(R.layout.activity_settings, 10);
        INSTANCE.put(2131492963, 11);
        INSTANCE.put(R.layout.dialog_yes_no, 12);
        INSTANCE.put(2131492988, 13);
        INSTANCE.put(R.layout.item_about, 14);
        INSTANCE.put(2131492992, 15);
        INSTANCE.put(2131492996, 16);
        INSTANCE.put(R.layout.item_quiz, 17);
        INSTANCE.put(R.layout.item_setting, 18);
        INSTANCE.put(R.layout.item_signal_de_detresse, 19);
        INSTANCE.put(R.layout.item_signal_de_manoeuvre, 20);
        INSTANCE.put(R.layout.item_signal_sonore_par_visibilite_reduite, 21);
        INSTANCE.put(R.layout.item_son, 22);
    }

    @Override
    public List collectDependencies() {
        // Capacity 1 matches the single dependency, the base adapters mapper from the data binding
        // library.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For an id not in the table this gives 0, e.g. any unlisted layout, and the method skips
        // straight to return null without reading the view's tag.
        int localizedLayoutId = INSTANCE.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Every listed layout needs a tag. A missing tag throws RuntimeException instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each case accepts exactly one tag ending in _0. Any other tag throws
                // IllegalArgumentException naming the layout and the received tag; e.g. index 10
                // with "layout/activity_settings_1" throws. There is no default, but every stored
                // index from 1 to 22 has a case.
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/activity_about_0".equals(tag)) {
                            return new CollapsingListBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                    case 2:
                        if ("layout/activity_quiz_input_0".equals(tag)) {
                            return new DetailPanelBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_quiz_input is invalid. Received: " + tag);
                    case 3:
                        if ("layout/activity_quiz_list_0".equals(tag)) {
                            return new CoordinatorListBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_quiz_list is invalid. Received: " + tag);
                    case 4:
                        if ("layout/activity_quiz_rules_0".equals(tag)) {
                            return new SettingsOptionsBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_quiz_rules is invalid. Received: " + tag);
                    case 5:
                        if ("layout/activity_quiz_sound_to_text_0".equals(tag)) {
                            return new ToolbarScreenBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_quiz_sound_to_text is invalid. Received: " + tag);
                    case 6:
                        if ("layout/activity_quiz_text_0".equals(tag)) {
                            return new PricingScreenBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_quiz_text is invalid. Received: " + tag);
                    case 7:
                        if ("layout/activity_quiz_text_to_sound_0".equals(tag)) {
                            return new SettingsBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_quiz_text_to_sound is invalid. Received: " + tag);
                    case 8:
                        if ("layout/activity_search_actions_0".equals(tag)) {
                            return new MainContentBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_search_actions is invalid. Received: " + tag);
                    case 9:
                        if ("layout/activity_search_signaux_0".equals(tag)) {
                            return new PlaylistBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_search_signaux is invalid. Received: " + tag);
                    case 10:
                        // This pair is what lets ActivitySettings cast its activity_settings
                        // binding to ListToolbarBinding.
                        if ("layout/activity_settings_0".equals(tag)) {
                            return new ListToolbarBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                    case 11:
                        if ("layout/dialog_report_problem_0".equals(tag)) {
                            return new ItemTitleFooterBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_report_problem is invalid. Received: " + tag);
                    case 12:
                        if ("layout/dialog_yes_no_0".equals(tag)) {
                            return new SurveyItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_yes_no is invalid. Received: " + tag);
                    case 13:
                        if ("layout/include_yes_neutral_no_0".equals(tag)) {
                            return new TripleTextBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for include_yes_neutral_no is invalid. Received: " + tag);
                    case 14:
                        if ("layout/item_about_0".equals(tag)) {
                            return new CardBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_about is invalid. Received: " + tag);
                    case 15:
                        if ("layout/item_block_0".equals(tag)) {
                            return new ShapeBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_block is invalid. Received: " + tag);
                    case 16:
                        if ("layout/item_purchase_0".equals(tag)) {
                            return new CardDetailBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_purchase is invalid. Received: " + tag);
                    case 17:
                        if ("layout/item_quiz_0".equals(tag)) {
                            return new ListItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_quiz is invalid. Received: " + tag);
                    case 18:
                        if ("layout/item_setting_0".equals(tag)) {
                            return new TextItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
                    case 19:
                        if ("layout/item_signal_de_detresse_0".equals(tag)) {
                            return new CardRowBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_signal_de_detresse is invalid. Received: " + tag);
                    case 20:
                        if ("layout/item_signal_de_manoeuvre_0".equals(tag)) {
                            return new CardFormBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_signal_de_manoeuvre is invalid. Received: " + tag);
                    case 21:
                        if ("layout/item_signal_sonore_par_visibilite_reduite_0".equals(tag)) {
                            return new CardItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_signal_sonore_par_visibilite_reduite is invalid. Received: " + tag);
                    case 22:
                        if ("layout/item_son_0".equals(tag)) {
                            return new CardRowBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_son is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is absent from INSTANCE, since every stored index has a
        // case that returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Short-circuit order keeps views[0] from being read when views is null or empty. Only the
        // first view is inspected: null is returned when it has a tag or when the layout is
        // unlisted.
        if (views == null || views.length == 0 || INSTANCE.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a listed layout whose first view has no tag. In every other case this
        // overload returns null, so it never yields a binding.
        throw new RuntimeException("view must have a tag");
    }
}
