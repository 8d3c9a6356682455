/*
 * Shows DistressSignalItem entries in a RecyclerView. Each row is inflated from the
 * item_signal_de_detresse layout through data binding into a SignalDetresseViewHolder. Binding
 * passes the activity and the entry at that position to the holder's bindSignal. The caller's list
 * becomes the backing store, and updateItems copies the new items, refills that list and notifies
 * the view that all rows changed.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardRowBaseBinding;
import com.xf.sig.R;
import com.xf.sig.activity.BaseActivity;
import app.ui.adapter.SignalDetresseViewHolder;
import app.items.DistressSignalItem;

import java.util.ArrayList;
import java.util.List;

public final class FeatureAdapter extends RecyclerView.Adapter {

	private BaseActivity activity;

	private final ArrayList dataSet;

	public FeatureAdapter( BaseActivity activity, ArrayList dataSet ) {
		this.activity = activity;
		this.dataSet = dataSet;

		// Runs with the list just stored, so its contents stay the same and only a change
		// notification results.
		updateItems( dataSet );
	}

	@Override
	public SignalDetresseViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType ) {
		LayoutInflater inflater = activity.getLayoutInflater();

		CardRowBaseBinding binding = DataBindingUtil.inflate( inflater, R.layout.item_signal_de_detresse, null, false );

		return new SignalDetresseViewHolder( binding );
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
		bindFeature( (SignalDetresseViewHolder) viewHolder, position );
	}

	public void bindFeature( SignalDetresseViewHolder viewHolder, int position ) {
		// Throws ClassCastException if the list holds anything other than DistressSignalItem
		// entries.
		viewHolder.bindSignal( activity, (DistressSignalItem)dataSet.get( position ) );
	}
}
