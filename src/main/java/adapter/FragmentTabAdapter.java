/*
 * Backs a tabbed pager with two parallel lists, one of fragments and one of titles. addFragment
 * fills them in pairs, so the same index gives a page and its tab label, and the page count
 * follows the fragment list.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
  public final List<String> titles;
  public final List<Fragment> fragments;

  public FragmentTabAdapter(FragmentManager fm) {
    super(fm);
    this.titles = new ArrayList<>();
    this.fragments = new ArrayList<>();
  }

  public void addFragment(Fragment fragment, String title) {
    titles.add(title);
    this.fragments.add(fragment);
  }

  public void setTitle(int index, String title) {
    // Out-of-range indexes are ignored rather than thrown. A valid change notifies the pager so
    // the tab labels refresh.
    if (index < titles.size() && index >= 0) {
      titles.set(index, title);
      notifyDataSetChanged();
    }
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }
}
