package app.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.xf.sig.activity.BaseActivity;

/**
 * A button of the activity that shows the selected one of several choices. The screen decides what
 * a tap opens (a sheet that lists getChoices) and what a choice does (onSelected).
 */
public class CameraPolicyPicker
{
	public static final Factory factory = new Factory();

	protected final BaseActivity activity;
	private final Object[] choices;
	private final int buttonId;
	private Object selected;

	public CameraPolicyPicker(BaseActivity activity, Object selected, Object[] choices, int buttonId)
	{
		this.activity = activity;
		this.selected = selected;
		this.choices = choices;
		this.buttonId = buttonId;
	}

	public String getLabel(Object item)
	{
		return String.valueOf(item);
	}

	public String getDescription(Object item)
	{
		return getLabel(item);
	}

	/** Applies the selected choice. */
	public void onSelected()
	{
	}

	public void updateIcon()
	{
	}

	public void onDismiss()
	{
	}

	public Object getSelected()
	{
		return selected;
	}

	public void setSelected(Object selected)
	{
		this.selected = selected;
	}

	public void select(Object item)
	{
		setSelected(item);
	}

	public Object[] getChoices()
	{
		return choices;
	}

	/** Shows the selected choice on the button. */
	public void refresh()
	{
		TextView button = getButton();
		button.setText(getLabel(selected));
		button.setContentDescription(getDescription(selected));
		updateIcon();
	}

	public void applySelection()
	{
		onSelected();
	}

	public void setOnClickListener(View.OnClickListener listener)
	{
		getButton().setOnClickListener(listener);
	}

	/** The icon before the label, tinted with the colour when tint is set. */
	public void setIcon(int iconRes, boolean tint, int colorRes)
	{
		factory.setIcon(getButton(), iconRes, tint ? colorRes : 0);
	}

	private TextView getButton()
	{
		return activity.findViewById(buttonId);
	}

	/** Makes the text buttons that pickers and action rows show. */
	public static class Factory
	{
		/** A text with an icon before it; 0 keeps the default text colour and the icon's colours. */
		public TextView createView(Context context, int textColorRes, String label, int iconRes, int tintRes)
		{
			TextView view = new TextView(context);
			view.setText(label);
			if (textColorRes != 0) view.setTextColor(ContextCompat.getColor(context, textColorRes));
			view.setClickable(true);
			setIcon(view, iconRes, tintRes);
			return view;
		}

		void setIcon(TextView view, int iconRes, int tintRes)
		{
			Drawable icon = iconRes == 0 ? null : ContextCompat.getDrawable(view.getContext(), iconRes).mutate();
			if (icon != null && tintRes != 0) icon.setTint(ContextCompat.getColor(view.getContext(), tintRes));
			view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
		}
	}
}
