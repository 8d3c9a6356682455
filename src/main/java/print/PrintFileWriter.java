/*
 * Renders a print job straight into a file. writePdf runs the adapter's layout with the fixed
 * attributes, and once layout finishes it opens the target file and asks the adapter to write
 * every page there. The descriptor is closed when writing finishes.
 */
package print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class PrintFileWriter {

	private final PrintAttributes pa;

	private final static String TAG = PrintFileWriter.class.getSimpleName();

	public PrintFileWriter(PrintAttributes pa) {
		this.pa = pa;
	}

	public void writePdf(final PrintDocumentAdapter adapter, 
			final File folder, final String filename) {
		// The old attributes, cancellation signal and extras are passed as null; only
		// onLayoutFinished is handled, so nothing is written unless layout finishes.
		adapter.onLayout(null, pa, null, new PrintDocumentAdapter.LayoutResultCallback() {
			@Override
			public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
				final ParcelFileDescriptor fd = createDescriptor(folder, filename);
				adapter.onWrite(new PageRange[] { PageRange.ALL_PAGES }, 
						fd, 
						new CancellationSignal(),
						new PrintDocumentAdapter.WriteResultCallback() {
					@Override
					public void onWriteFinished(PageRange[] pages) {
						super.onWriteFinished(pages);
						try {
							if (fd != null) { fd.close(); }
						} catch (IOException ex) {
							Log.e(TAG, "Failed to close ParcelFileDescriptor", ex);
						}
					}
				});
			}
		}, null);
	}

	private ParcelFileDescriptor createDescriptor(File dir, String file) {
		if (!dir.exists()) { dir.mkdirs(); }
		File target = new File(dir, file);
		try {
			target.createNewFile();
			// Any existing content is truncated; on failure null is returned and handed to onWrite
			// as is.
			return ParcelFileDescriptor.open(target,
					ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE);
		} catch (Exception ex) {
			Log.e(TAG, "Failed to open ParcelFileDescriptor", ex);
		}
		return null;
	}
}
