/*
 * Opens the SQLite file "biblia.db" and fills it from assets/bible.sql the first time it is
 * created. Book, chapter, search and favourite reads share one SELECT whose fixed column order
 * feeds the book and verses helpers. Callers create an instance, make one or two calls and close
 * it.
 */
package tu.santa.biblia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;
import java.util.regex.Pattern;

import tu.santa.biblia.models.Book;
import tu.santa.biblia.models.Verse;

/**
 * The Bible database: books, verses, and the favourites and notes the user keeps. It is created
 * on first use from the statements in assets/bible.sql.
 */
public class BibleSearchHelper extends SQLiteOpenHelper {
    /**
     * Column order is a contract: 0–3 are the book, read by book(), and 4–6 are chapter, verse and
     * text, read by verses(). Any query built on this string must keep that order.
     */
    private static final String VERSES = "SELECT b.id, b.name, b.chapters, b.division, v.chapter, v.verse, v.text"
            + " FROM verses v JOIN books b ON b.id = v.book";
    private final Context context;

    public BibleSearchHelper(Context context) {
        // Version 1 with an empty onUpgrade means the schema is built only once, by onCreate, for
        // each install.
        super(context, "biblia.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements end with ";" at the end of a line; verse texts hold ";" only inside a line.
        try (Scanner statements = new Scanner(context.getAssets().open("bible.sql"), "UTF-8")) {
            // execSQL runs a single statement, so the script is split first. A ";" at the end of a
            // line, with any whitespace after it, ends a statement.
            statements.useDelimiter(";\\s*\n");
            while (statements.hasNext()) {
                db.execSQL(statements.next());
            }
        } catch (IOException e) {
            // SQLiteOpenHelper runs onCreate inside a transaction, so this failure rolls it back
            // and the next open tries again.
            throw new IllegalStateException("assets/bible.sql", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Book> getBooks() {
        ArrayList<Book> books = new ArrayList<>();
        // The try-with-resources closes the cursor even if building a Book throws.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, chapters, division FROM books ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                books.add(book(cursor));
            }
        }
        return books;
    }

    public ArrayList<Verse> getChapter(int bookId, int chapter) {
        // Ids are passed as strings and bound to the "?" placeholders.
        return verses(VERSES + " WHERE v.book = ? AND v.chapter = ? ORDER BY v.verse",
                String.valueOf(bookId), String.valueOf(chapter));
    }

    /** Verses holding the text; with wholeWords, only where it stands as whole words. */
    public ArrayList<Verse> search(String text, boolean wholeWords) {
        // LIKE only narrows the candidates, in book, chapter and verse order. The whole-word test
        // runs in Java afterwards.
        ArrayList<Verse> found = verses(VERSES + " WHERE v.text LIKE ? ORDER BY v.book, v.chapter, v.verse", "%" + text + "%");
        if (wholeWords) {
            // The lookarounds demand that no letter or digit stands just before or after the
            // match, and Pattern.quote makes the text literal. So "fe" matches "la fe." but not
            // "feliz".
            Pattern words = Pattern.compile("(?<![\\p{L}\\p{N}])" + Pattern.quote(text) + "(?![\\p{L}\\p{N}])",
                    Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            for (Iterator<Verse> it = found.iterator(); it.hasNext(); ) {
                if (!words.matcher(it.next().text).find()) {
                    it.remove();
                }
            }
        }
        return found;
    }

    public void addFavorite(Verse verse) {
        ContentValues values = new ContentValues();
        values.put("book", verse.book.id);
        values.put("chapter", verse.chapter);
        values.put("verse", verse.number);
        // A conflicting insert is skipped instead of raising an error.
        getWritableDatabase().insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** The kept verses, in the order they were kept. */
    public ArrayList<Verse> getFavorites() {
        // The join keeps only verses that have a favourites row. Ordering by the favourites rowid
        // gives the order in which they were inserted.
        return verses(VERSES + " JOIN favorites f ON f.book = v.book AND f.chapter = v.chapter AND f.verse = v.verse"
                + " ORDER BY f.rowid");
    }

    public void addNote(String text) {
        ContentValues values = new ContentValues();
        values.put("text", text);
        getWritableDatabase().insert("notes", null, values);
    }

    /** The notes, newest first. */
    public ArrayList<String> getNotes() {
        ArrayList<String> notes = new ArrayList<>();
        // Ordered by id descending, the highest id comes first.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT text FROM notes ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                notes.add(cursor.getString(0));
            }
        }
        return notes;
    }

    public void closeDatabase() {
        close();
    }

    /**
     * getFavorites passes no arguments, so args is an empty array there.
     */
    private ArrayList<Verse> verses(String sql, String... args) {
        ArrayList<Verse> verses = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                verses.add(new Verse(book(cursor), cursor.getInt(4), cursor.getInt(5), cursor.getString(6)));
            }
        }
        return verses;
    }

    /** The book in the first four columns: id, name, chapters, division. */
    private static Book book(Cursor cursor) {
        // Reads columns 0–3 by position, so every query passed in must select id, name, chapters
        // and division first.
        return new Book(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3));
    }
}
