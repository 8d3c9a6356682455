/*
 * Shows ActivitySettings.SettingItem entries in a RecyclerView through SettingViewHolder. Unlike
 * the other adapters, it gets no activity at construction. updateSettings both refills the list
 * and stores the activity, and onCreateViewHolder and bindSettings both read that field.
 * updateSettings therefore has to run before the list shows any rows.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TextItemBaseBinding;
import app.ui.adapter.SettingViewHolder;

import com.xf.sig.ActivitySettings;
import com.xf.sig.R;

import java.util.ArrayList;
import java.util.List;

public final class SettingsAdapter extends RecyclerView.Adapter {

	private FragmentActivity	activity;

	private final ArrayList		dataSet;

	public SettingsAdapter( ArrayList dataSet ) {
		super();
		this.dataSet = dataSet;
	}

	@Override
	public SettingViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType ) {
		LayoutInflater inflater = activity.getLayoutInflater();

		TextItemBaseBinding binding = DataBindingUtil.inflate( inflater, R.layout.item_setting, null, false );

		return new SettingViewHolder( binding );
	}

	public final void updateSettings( FragmentActivity activity, List settings ) {
		dataSet.clear();
		dataSet.addAll( settings );

		// Stored before notifyDataSetChanged, so rows created or bound after the notification use
		// this activity.
		this.activity = activity;

		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return dataSet.size();
	}

	@Override
	public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position ) {
		bindSettings( (SettingViewHolder) viewHolder, position );
	}

	public void bindSettings( SettingViewHolder viewHolder, int position ) {
		// Throws ClassCastException if the list holds anything other than SettingItem entries.
		viewHolder.bindSetting( activity, (ActivitySettings.SettingItem)dataSet.get( position ) );
	}
}
