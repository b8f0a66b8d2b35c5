/*
 * Gives the main screen's ViewPager exactly one page, a HomeFragment. FragmentPagerAdapter calls
 * getItem only when it holds no fragment for the position, so a new HomeFragment is not built on
 * every swipe.
 */
package tu.santa.biblia.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import tu.santa.biblia.fragments.HomeFragment;

/** The main screen's pager: one page, the book list. */
public class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return new HomeFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
