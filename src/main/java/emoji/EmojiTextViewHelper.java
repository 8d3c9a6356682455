package emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;

/**
 * Provides emoji processing for a {@link TextView}.
 */
public final class EmojiTextViewHelper {
    /**
     * Handles the emoji processing of the {@link TextView}.
     *
     * @see DisabledHelper
     * @see EnabledHelper
     */
    private final HelperBase helper;

    /**
     * Default constructor
     *
     * @param textView                    that this class will “emojify”
     * @param expectInitializedEmojiCompat false to skip processing while {@link EmojiCompat} is not configured
     */
    public EmojiTextViewHelper(TextView textView, boolean expectInitializedEmojiCompat) {
        // Fail fast here, so that a null view is not found only later inside a helper.
        Preconditions.checkNotNull(textView, "textView cannot be null");
        // With false, every later call first checks EmojiCompat.isConfigured() and does nothing
        // until it returns true.
        if (!expectInitializedEmojiCompat) {
            helper = new DisabledHelper(textView);
        } else {
            helper = new EnabledHelper(textView);
        }
    }

    /**
     * Picks proper {@link InputFilter InputFilters} for the type of {@link TextView} given and
     * processing that will be done.
     *
     * @param filters original list of {@link InputFilter InputFilters}
     */
    public InputFilter[] filter(InputFilter[] filters) {
        // The result may be the same array or a new one, so callers must use the returned array.
        return helper.filter(filters);
    }

    /**
     * @param enabled when true, the transformation method of the TextView is updated again.
     */
    public void setEnabled(boolean enabled) {
        // Only true has an effect: it re-applies the transformation for the current flag. False
        // changes nothing.
        helper.setEnabled(enabled);
    }

    /**
     * @param enabled specifies if the emoji filter and transformation are enabled or not.
     */
    public void setTransformationEnabled(boolean enabled) {
        // Updates the flag, the transformation and the filters together.
        helper.setTransformationEnabled(enabled);
    }

    /**
     * Adds the emoji filter and transformation to the {@link TextView}.
     */
    private static class EnabledHelper extends HelperBase {
        private final TextView textView;

        /**
         * One instance per helper. addEmojiFilter finds it by identity, so this field must keep
         * the same object.
         */
        private final EmojiInputFilter filter;

        /**
         * Flag indicating if the EmojiTextView has filtering and transformation enabled.
         */
        private boolean enabled;

        EnabledHelper(TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.filter = new EmojiInputFilter(textView);
        }

        /**
         * Appends the emoji-specific {@link InputFilter} to the {@link InputFilter} array unless it is
         * already present.
         *
         * @param filters {@link InputFilter InputFilters} that we expect to be on the {@link TextView}
         * @return returns {@link InputFilter} list with the emoji filter.
         */
        private InputFilter[] addEmojiFilter(InputFilter[] filters) {
            // loops through the input filter array and return if there is an emoji filter
            final int arrayLength = filters.length;
            // Compares by identity, so an EmojiInputFilter from another helper does not count and
            // this one is still appended.
            for (int i = 0; i < arrayLength; ++i) {
                // if there is an emoji filter, then return as-is
                if (filters[i] == this.filter) {
                    return filters;
                }
            }

            // if an {@link EmojiInputFilter} isn't found, we can safely create a bigger array
            // and append the emoji filter there
            final InputFilter[] newArray = new InputFilter[filters.length + 1];
            // Leaves the input array unchanged. For example, 2 filters give a new array of 3 with
            // the emoji filter last, and an empty array gives one element.
            System.arraycopy(filters, 0, newArray, 0, arrayLength);
            newArray[arrayLength] = this.filter;
            return newArray;
        }

        /**
         * Keys are positions in filters. The map is used as a set of indices to drop.
         */
        private SparseArray findEmojiFilters(InputFilter[] filters) {
            final SparseArray indices = new SparseArray(1);
            for (int i = 0; i < filters.length; i++) {
                final InputFilter inputFilter = filters[i];
                // Uses instanceof, unlike addEmojiFilter, so removal drops every EmojiInputFilter,
                // not just this helper's.
                if (inputFilter instanceof EmojiInputFilter) {
                    indices.put(i, inputFilter);
                }
            }
            return indices;
        }

        private InputFilter[] removeEmojiFilters(InputFilter[] filters) {
            final SparseArray indices = findEmojiFilters(filters);
            if (indices.size() == 0) {
                // The same array comes back when nothing is removed, so callers cannot count on a
                // copy.
                return filters;
            }
            final int size = filters.length;
            // For example, 4 filters with 1 emoji filter give 3, in their original order.
            final InputFilter[] result = new InputFilter[filters.length - indices.size()];
            int index = 0;
            for (int i = 0; i < size; i++) {
                // A negative result means this index is not an emoji filter, so it is kept.
                if (indices.indexOfKey(i) < 0) {
                    result[index] = filters[i];
                    ++index;
                }
            }
            return result;
        }

        /**
         * If the provided {@link TransformationMethod} is an {@link EmojiTransformationMethod}
         * instance this method will take the original {@link TransformationMethod} and return it.
         */
        private TransformationMethod unwrapTransformation(TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return ((EmojiTransformationMethod) transformationMethod).getOriginal();
            }
            return transformationMethod;
        }

        /**
         * Helper method to get {@link EmojiInputFilter} reprocess whatever it has.
         */
        private void reapplyFilters() {
            // filter() adds or removes by the current flag, so this must run after enabled is set.
            final InputFilter[] filters = textView.getFilters();
            final InputFilter[] reappliedFilters = filter(filters);
            textView.setFilters(reappliedFilters);
        }

        /**
         * Wraps the provided {@link TransformationMethod} with a {@link EmojiTransformationMethod}.
         *
         * <p>This method is safe to call multiple times. If the provided {@link TransformationMethod} is
         * instance of {@link EmojiTransformationMethod} or {@link PasswordTransformationMethod}, it is
         * returned as-is.</p>
         */
        private TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            // if transformation is already wrapped as {@link EmojiTransformationMethod},
            // pass through
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return transformationMethod;
            }
            // A PasswordTransformationMethod is never wrapped.
            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }
            return new EmojiTransformationMethod(transformationMethod);
        }

        @Override
        InputFilter[] filter(InputFilter[] filters) {
            // Filters follow the flag: enabled adds this helper's filter, disabled strips every
            // emoji filter.
            if (!enabled) {
                return removeEmojiFilters(filters);
            } else {
                return addEmojiFilter(filters);
            }
        }

        @Override
        void setEnabled(boolean enabled) {
            // The enabled field is not touched here; only setTransformationEnabled changes it.
            if (enabled) {
                updateTransformation();
            }
        }

        @Override
        void setTransformationEnabled(boolean enabled) {
            // Set the flag first, because both following calls read it.
            this.enabled = enabled;
            updateTransformation();
            reapplyFilters();
        }

        /**
         * Records the flag without touching the TextView, so the next update applies it.
         */
        void setEnabledWithoutUpdate(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Updates the selected transformation.
         */
        void updateTransformation() {
            final TransformationMethod transformationMethod = textView.getTransformationMethod();
            final TransformationMethod transformation = selectTransformation(transformationMethod);
            textView.setTransformationMethod(transformation);
        }

        /**
         * Determines the correct {@link TransformationMethod} based on the value of {@code enabled}.
         *
         * @param transformationMethod original {@link TransformationMethod}
         * @return correct TransformationMethod
         */
        TransformationMethod selectTransformation(TransformationMethod transformationMethod) {
            //if enabled wrap with EmojiTransformationMethod
            if (enabled) {
                return wrapTransformation(transformationMethod);
            }
            // When disabled, the emoji wrapper is removed and the wrapped method is restored.
            return unwrapTransformation(transformationMethod);
        }
    }

    /**
     * Skips emoji processing while {@link EmojiCompat} is not configured.
     */
    private static class DisabledHelper extends HelperBase {

        private final EnabledHelper enabledHelper;

        DisabledHelper(TextView textView) {
            // Built up front so the flag can be recorded while EmojiCompat is not configured.
            enabledHelper = new EnabledHelper(textView);
        }

        /**
         * Returns true if the EmojiCompat is not configured.
         *
         * @return true if default helper should be used
         */
        private boolean shouldBypass() {
            // Checked on every call, so processing starts once EmojiCompat is configured, without
            // recreating the helper.
            return !EmojiCompat.isConfigured();
        }

        @Override
        InputFilter[] filter(InputFilter[] filters) {
            if (shouldBypass()) { //bypass
                // Returned unchanged, with no emoji filter added.
                return filters;
            }
            return enabledHelper.filter(filters);
        }

        @Override
        void setEnabled(boolean enabled) {
            if (shouldBypass()) { //bypass
                return;
            }
            enabledHelper.setEnabled(enabled);
        }

        @Override
        void setTransformationEnabled(boolean enabled) {
            if (shouldBypass()) {
                // do not update emoji compat
                // inform enabled helper for possible future updates
                enabledHelper.setEnabledWithoutUpdate(enabled);
            } else {
                enabledHelper.setTransformationEnabled(enabled);
            }
        }
    }

    abstract static class HelperBase {

        abstract InputFilter[] filter(InputFilter[] filters);

        abstract void setEnabled(boolean enabled);

        abstract void setTransformationEnabled(boolean enabled);
    }
}
