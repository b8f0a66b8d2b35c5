/*
 * Serves one ChapterFragment per chapter of the book that ChapterFragment's arguments name, and
 * numbers the tabs to match. Every page gets the same verse and number color.
 */
package tu.santa.biblia.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tu.santa.biblia.fragments.ChapterFragment;

/** One page per chapter of a book, titled with the chapter number. */
public class BookPagerAdapter extends FragmentStatePagerAdapter {
    private final int bookId;
    private final int chapterCount;
    private final int verse;
    private final int color;

    /** color paints the verse numbers; each page is scrolled to verse. */
    public BookPagerAdapter(FragmentManager fragmentManager, int bookId, int chapterCount, int verse, int color) {
        super(fragmentManager);
        this.bookId = bookId;
        this.chapterCount = chapterCount;
        this.verse = verse;
        this.color = color;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions start at 0 and chapters at 1, so page 0 shows chapter 1. ChapterFragment
        // scrolls to the verse only in chapters that contain a verse with that number.
        return ChapterFragment.newInstance(bookId, position + 1, verse, color);
    }

    @Override
    public int getCount() {
        return chapterCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Same offset as getItem, so position 2 is titled "3".
        return String.valueOf(position + 1);
    }
}
