/*
 * Holds one verse and its Book. Verse builds the two texts that lists and search rows show.
 */
package tu.santa.biblia.models;

/** One verse with its book, chapter and number. */
public class Verse {
    public final Book book;
    public final int chapter;
    public final int number;
    public final String text;

    public Verse(Book book, int chapter, int number, String text) {
        this.book = book;
        this.chapter = chapter;
        this.number = number;
        this.text = text;
    }

    /** For example "Juan 3:16". */
    public String getReference() {
        // Chapter and verse numbers are printed as they are, with no padding.
        return book.name + " " + chapter + ":" + number;
    }

    @Override
    public String toString() {
        // SearchResultAdapter relies on the reference being the prefix that comes before the line
        // break.
        return getReference() + "\n" + text;
    }
}
