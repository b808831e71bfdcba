package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the phone's music library, the MediaStore provider of authority "media": it loads
 * the songs of music_library.tsv (a header of MediaStore column names, then a row a song) into an
 * in-memory table and answers queries on Audio.Media and Audio.Albums from it.
 */
public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                MediaStoreProvider.class.getResourceAsStream("/music_library.tsv"), StandardCharsets.UTF_8))) {
            String[] columns = in.readLine().split("\t");
            // NUMERIC affinity stores durations, sizes and ids as numbers, so is_music != 0 and
            // _id=? compare as they do on a device.
            db.execSQL("CREATE TABLE audio (" + String.join(" NUMERIC, ", columns) + " NUMERIC)");
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] fields = line.split("\t", -1);
                ContentValues row = new ContentValues();
                for (int i = 0; i < columns.length; i++) {
                    if (!fields[i].isEmpty()) {
                        row.put(columns[i], fields[i]);
                    }
                }
                db.insert("audio", null, row);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        db.execSQL("CREATE VIEW albums AS SELECT DISTINCT album_id AS _id, album, album_art FROM audio");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every URI other than the albums one is answered from the song table, whereas the
        // device's provider routes each URI to its own table.
        String table = uri.equals(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI) ? "albums" : "audio";
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the music library is read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the music library is read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the music library is read only");
    }
}
