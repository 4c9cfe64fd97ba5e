/*
 * Supplies ViewPager pages for a calendar, one view per position, and subclasses turn a position
 * into a page date. They do this from the start date and current index, which are copied out of
 * the calendar at construction. instantiateItem asks for the page date and calendar type and
 * builds a drawn page or a grid page, depending on the calendar's build setting. It then tags the
 * page with its position and adds it to the container, and destroyItem removes it again.
 */
package app.calendar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.calendar.type.BuildType;
import app.calendar.type.PagerType;
import app.calendar.view.CalendarDrawView;
import app.calendar.view.CalendarGridView;

import com.fenvolin.ncalendar.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public abstract class CalendarPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public Context context;

    public BaseCalendar calendar;

    public LocalDate initDate;

    /**
     * This is read once in the constructor, so getCount does not see later changes to the
     * calendar's pager size.
     */
    public int pageCount;

    public int currentIndex;

    public CalendarPagerAdapter(Context context, BaseCalendar calendar) {
        this.context = context;
        this.calendar = calendar;
        this.initDate = calendar.getInitializeDate();
        this.pageCount = calendar.getCalendarPagerSize();
        this.currentIndex = calendar.getCalendarCurrIndex();
    }

    public LocalDate getInitializeDate() {
        return initDate;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public abstract LocalDate getPageDate(int position);

    public abstract PagerType getCalendarType();

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, so this identity check is enough to match them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LocalDate date = getPageDate(position);
        View itemView;
        if (calendar.getCalendarBuild() == BuildType.DRAW) {
            itemView = new CalendarDrawView(this.context, this.calendar, date, getCalendarType());
        } else {
            itemView = new CalendarGridView(this.context, this.calendar, date, getCalendarType());
        }
        itemView.setTag(position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
