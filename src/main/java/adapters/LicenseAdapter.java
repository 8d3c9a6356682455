/*
 * Shows SoundItem entries in a RecyclerView. Rows are inflated from a layout resource id through
 * data binding into a SonViewHolder, and each bind passes the activity and the entry at that
 * position to the holder's bindSon. The caller's list is kept as the backing store, so updateItems
 * refills that same list and then redraws every row.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardRowBaseBinding2;
import com.xf.sig.activity.BaseActivity;
import app.ui.adapter.SonViewHolder;
import app.items.SoundItem;

import java.util.ArrayList;
import java.util.List;

public final class LicenseAdapter extends RecyclerView.Adapter {

	private BaseActivity activity;

	private final ArrayList dataSet;

	public LicenseAdapter( BaseActivity activity, ArrayList dataSet ) {
		this.activity = activity;
		this.dataSet = dataSet;

		// Runs with the list just stored, so its contents stay the same and observers are
		// notified.
		updateItems( dataSet );
	}

	@Override
	public SonViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType ) {
		LayoutInflater inflater = activity.getLayoutInflater();

		CardRowBaseBinding2 binding = DataBindingUtil.inflate( inflater, 2131493003, null, false );

		return new SonViewHolder( binding );
	}

	public final void updateItems( List abouts ) {
		// Copy first, as the given list may be the data set itself
		List items = new ArrayList( abouts );
		dataSet.clear();
		dataSet.addAll( items );
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return dataSet.size();
	}

	@Override
	public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position ) {
		bindLicense( (SonViewHolder) viewHolder, position );
	}

	public void bindLicense( SonViewHolder viewHolder, int position ) {
		// Throws ClassCastException if the list holds anything other than SoundItem entries.
		viewHolder.bindSon( activity, (SoundItem)dataSet.get( position ) );
	}
}
