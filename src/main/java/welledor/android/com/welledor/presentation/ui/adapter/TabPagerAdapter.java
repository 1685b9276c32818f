/*
 * Pager adapter backed by two parallel lists, one of fragments and one of titles, kept aligned by
 * addFragment. Page count and lookups follow those lists in the order they were added. Each tab
 * title is returned styled with the regular typeface through a span.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

import welledor.android.com.welledor.presentation.ui.custom.CustomTypefaceSpan;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class TabPagerAdapter extends FragmentPagerAdapter {

  private final List<Fragment> fragments = new ArrayList<Fragment>();
  private final List<String> titles = new ArrayList<String>();
  /**
   * Used only to load the typeface for titles.
   */
  Context context;

  public TabPagerAdapter(FragmentManager fm,Context ctx) {
    super(fm);
    this.context=ctx;
  }

  /**
   * Returns no saved state, so restoreState gets null for this pager.
   */
  @Override
  public Parcelable saveState() {
    return null;
  }

  /**
   * Adding both in one call keeps index i of fragments and titles describing the same page.
   */
  public void addFragment(Fragment fragment,String title) {
    fragments.add(fragment);
    titles.add(title);
  }

  @Override
  public Fragment getItem(int i) {
    return (fragments.get(i));
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Each call builds a new TypefaceFactory and a new span rather than caching them.
    String s=titles.get(position);
    SpannableStringBuilder SS = new SpannableStringBuilder(s);
    TypefaceFactory factory = new TypefaceFactory();
    Typeface tface = factory.getTypeFace(context, TypefaceFactory.FontTypeFace.REGULAR);
    // The span covers the whole title. For "Videos" that is 0 to 6. Because the end is inclusive,
    // text appended at the end would take the same typeface.
    SS.setSpan (new CustomTypefaceSpan(tface), 0, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    return SS;
  }
}
