/*
 * Shows PurchaseItem entries in a RecyclerView. Rows are inflated from a layout resource id
 * through data binding into a PurchaseViewHolder, and each bind passes the activity and the entry
 * at that position to the holder. The caller's list is kept as the backing store, so updateAbouts
 * refills that same list and then tells the view to redraw every row.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.QuadTextBaseBinding;
import com.xf.sig.activity.BaseActivity;
import app.ui.adapter.PurchaseViewHolder;
import app.items.PurchaseItem;

import java.util.ArrayList;
import java.util.List;

public final class ActivityAdapter extends RecyclerView.Adapter {

	private BaseActivity activity;

	private final ArrayList dataSet;

	public ActivityAdapter( BaseActivity activity, ArrayList dataSet ) {
		super();
		this.activity = activity;
		this.dataSet = dataSet;

		// Called with the list just stored, so the copy keeps its contents unchanged while
		// observers are still notified.
		updateAbouts( dataSet );
	}

	@Override
	public PurchaseViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType ) {
		Object companion = PurchaseViewHolder.Companion;
		LayoutInflater inflater = activity.getLayoutInflater();

		QuadTextBaseBinding binding = DataBindingUtil.inflate( inflater, 2131492996, null, false );

		return new PurchaseViewHolder( binding );
	}

	public final void updateAbouts( List abouts ) {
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
		bindActivity( (PurchaseViewHolder) viewHolder, position );
	}

	public void bindActivity( PurchaseViewHolder viewHolder, int position ) {
		// Throws ClassCastException if the list holds anything other than PurchaseItem entries.
		viewHolder.bind( activity, (PurchaseItem)dataSet.get( position ) );
	}
}
