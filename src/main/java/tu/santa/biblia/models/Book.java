/*
 * Holds one book row read from the database: its id, name, chapter count and division.
 */
package tu.santa.biblia.models;

/** A book of the Bible: its number, name, chapter count and division (0 law to 9 Revelation). */
public class Book {
    /**
     * Used as the "idBook" extra and as the book column of favourites.
     */
    public final int id;
    public final String name;
    public final int chapters;
    /**
     * Indexes BookColors' arrays.
     */
    public final int division;

    public Book(int id, String name, int chapters, int division) {
        this.id = id;
        this.name = name;
        this.chapters = chapters;
        this.division = division;
    }

    @Override
    public String toString() {
        // ArrayAdapter rows in HomeFragment show this, so the list shows only the name.
        return name;
    }
}
