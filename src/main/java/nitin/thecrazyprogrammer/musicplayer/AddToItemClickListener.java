/*
 * Appends the current song to the playlist chosen from a list: it reads that playlist's stored
 * song string, adds the song, writes the string back to preferences, then closes the screen.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class AddToItemClickListener implements AdapterView.OnItemClickListener {
	final AddTo addTo;

	AddToItemClickListener(AddTo addTo) {
		this.addTo = addTo;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		String name = (String) parent.getItemAtPosition(position);
		String previous = PlaybackState.playlistPrefs.getString(name, null);

		// split treats the separator as a regular expression and drops trailing empty strings, so
		// a stored "A<sep>B<sep>" yields A and B.
		String[] parts = previous.split(PlaybackState.separator);

		for (int i = 0; i < parts.length; i++) {
			this.addTo.items.add(parts[i]);
		}

		this.addTo.items.add(this.addTo.songName);

		// Every entry is followed by the separator, so adding C stores "A<sep>B<sep>C<sep>".
		StringBuilder songs = new StringBuilder();

		for (String s : this.addTo.items) {
			songs.append(s);
			songs.append(PlaybackState.separator);
		}

		PlaybackState.playlistEditor = PlaybackState.playlistPrefs.edit();
		PlaybackState.playlistEditor.putString(name, songs.toString());
		PlaybackState.playlistEditor.commit();

		Toast.makeText(this.addTo, "Added", Toast.LENGTH_SHORT).show();
		this.addTo.finish();
	}
}
