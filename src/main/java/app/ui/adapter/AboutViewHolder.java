/*
 * Fills a card row from an AboutItem: the click handler, title, icon background, summary text and
 * an optional bitmap. It then runs AppUtils.applyHtmlToChildren over the whole card. RecyclerView
 * reuses holders, so each bind sets or clears every one of these, and nothing carries over from
 * the item shown before.
 */
package app.ui.adapter;

import ui.drawable.DrawableProvider;

import app.items.AboutItem;
import app.ui.AppUtils;
import app.ui.binding.CardBaseBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This is the class for the ViewHolder
 *
 */
public final class AboutViewHolder extends RecyclerView.ViewHolder implements DrawableProvider
{
    private final CardBaseBinding binding;

    public AboutViewHolder(final CardBaseBinding binding)
    {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Bind the about item to the view holder
     *
     * @param activity
     * @param about    AboutItem
     */
    public void bind(final FragmentActivity activity,
                     final AboutItem about)
    {
        if (about.clickListener != null)
        {
            // The listener ignores the clicked view and passes null to the item's own listener.
            this.binding.getRoot().setOnClickListener(v -> about.clickListener.onClick(null));
        }
        else
        {
            this.binding.getRoot().setOnClickListener(null);
        }
        // getCount gives the string resource used for the title, and getTitleRes gives the
        // drawable used as the icon background.
        this.binding.titleText.setText(activity.getString(about.getCount()));
        this.binding.iconView.
                setBackground(ContextCompat.getDrawable(activity, about.getTitleRes()));
        // -1 means there is no summary resource, so the plain subtitle text is shown instead.
        if (about.getTotal() != -1)
        {
            this.binding.summaryText.setText(activity.getString(about.getTotal()));
        }
        else
        {
            this.binding.summaryText.setText(about.getSubtitle());
        }
        // LinkMovementMethod lets links inside the summary respond to taps.
        this.binding.summaryText.setMovementMethod(LinkMovementMethod.getInstance());
        if (about.getIcon() != null)
        {
            this.binding.imageView.setVisibility(View.VISIBLE);
            this.binding.imageView.setImageBitmap(about.getIcon());
        }
        else
        {
            this.binding.imageView.setImageBitmap(null);
            this.binding.imageView.setVisibility(View.GONE);
        }
        AppUtils.applyHtmlToChildren(this.binding.getRoot());
    }

    @Override
    public Drawable getDrawable(int pResId, Context pContext)
    {
        return DrawableProvider.DrawableHelpers.getDrawableOrThrow(this, pResId, pContext);
    }
}
