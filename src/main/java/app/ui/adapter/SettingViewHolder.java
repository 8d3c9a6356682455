/*
 * Fills a settings row from a SettingItem. It sets the item's click listener on the whole row,
 * uses the callback's icon as the background, and builds a title from a string resource plus an
 * optional suffix.
 */
package app.ui.adapter;

import ui.drawable.DrawableProvider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.sig.ActivitySettings;

import app.ui.binding.TextItemBaseBinding;

/**
 * This is the view holder for settings item
 *
 */
public final class SettingViewHolder extends RecyclerView.ViewHolder implements DrawableProvider
{
    private final TextItemBaseBinding binding;

    public SettingViewHolder(final TextItemBaseBinding binding)
    {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindSetting(final FragmentActivity activity,
                            final ActivitySettings.SettingItem setting)
    {
        // The listener is set on every bind, so it replaces whatever a reused holder had before.
        this.binding.getRoot().setOnClickListener(setting.getListener());
        binding.iconView
                .
                        setBackground
                                (
                                        setting.getCallback().getIcon()
                                );
        final TextView leftText =
                binding.leftText;
        leftText.setText(
                activity.getString(setting.getTitleResId())
        );
        // A non-empty suffix is added in parentheses, so title Camera with suffix 2 reads Camera
        // (2). An empty suffix leaves the title unchanged, and a null suffix throws here.
        if (setting.getTitleSuffix().length() > 0)
        {
            leftText.
                    setText(leftText.getText() +
                            " (" + setting.getTitleSuffix() + ")");
        }
    }

    @Override
    public Drawable getDrawable(int pResId, Context pContext)
    {
        return DrawableProvider.DrawableHelpers.getDrawableOrThrow(this, pResId, pContext);
    }
}
