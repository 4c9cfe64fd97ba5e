/*
 * A ViewPager whose pages each show one month or one week. The pages are built by the subclass's
 * adapter and numbered from startDate's page. checkedDates is the single record of the selection;
 * onClickDate, toToday, setCheckMode and page changes update it. After each selection or page
 * change, the current page and its checked dates are reported to the two change listeners. Page
 * moves made in code store a pendingSource, so that onPageChanged, which runs on every page
 * selection, reports them as a click or an API call rather than a swipe.
 */
package com.fenvolin.ncalendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.calendar.adapter.CalendarPagerAdapter;
import app.calendar.api.CalendarApi;
import app.calendar.attrs.CalendarAttrs;
import app.calendar.listener.OnCalendarMultipleChangedListener;
import app.calendar.listener.OnDisableDateClickListener;
import app.calendar.type.BuildType;
import app.calendar.type.ChangeSource;
import app.calendar.type.CheckMode;
import app.calendar.type.ClearMode;
import app.calendar.type.PagerType;
import app.calendar.view.CalendarGridView;

import com.fenvolin.ncalendar.listener.OnCalendarChangedListener;
import com.fenvolin.ncalendar.painter.CalendarPainter;
import com.fenvolin.ncalendar.painter.NewInnerPainter;
import com.fenvolin.ncalendar.utils.CalendarUtil;

import org.joda.time.LocalDate;

/**
 * 日历基类：一页一月（或一周）的 ViewPager, from startDate to endDate, opened on today's page.
 * Keeps the checked dates, pages, and tells its listeners of every change.
 */
public abstract class BaseCalendar extends ViewPager implements CalendarApi {

    private final CalendarAttrs attrs;
    /**
     * Fixed at construction. It chooses the opening page and is the first checked date.
     */
    private final LocalDate initializeDate = new LocalDate();
    /**
     * Page indexes are counted from this date. Taps on dates outside startDate to endDate only
     * reach the disabled-date listener.
     */
    private final LocalDate startDate = new LocalDate(1901, 1, 1);
    private final LocalDate endDate = new LocalDate(2099, 12, 31);

    private CheckMode checkMode = CheckMode.SINGLE_DEFAULT_CHECKED;
    /**
     * No limit until setMultipleCount is called.
     */
    private int multipleCount = Integer.MAX_VALUE;
    private ClearMode clearMode = ClearMode.FULL_REMOVE_FIRST;
    /**
     * In MULTIPLE mode the list is kept sorted ascending. In every other mode it holds at most one
     * date.
     */
    private final List<LocalDate> checkedDates = new ArrayList<>();

    private CalendarPainter calendarPainter;
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarMultipleChangedListener onCalendarMultipleChangedListener;
    private OnDisableDateClickListener onClickDisableDateListener;

    /**
     * Source of the page change under way when it is not a swipe or arrow (a click on another
     * month's day, or toToday).
     */
    private ChangeSource pendingSource;

    public BaseCalendar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        attrs = new CalendarAttrs(context, attributeSet);
        calendarPainter = new NewInnerPainter(context, this);
        // Today is checked in every mode at first, because setCheckMode can only be called after
        // construction.
        checkedDates.add(initializeDate);
        setAdapter(createPagerAdapter(context));
        // The page listener is added after this jump, so the jump runs no onPageChanged. The first
        // report is the posted INITIALIZE.
        setCurrentItem(getCalendarCurrIndex(), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
        // Listeners are set after the view is built, so the first report waits for the view to show.
        post(new Runnable() {
            @Override
            public void run() {
                notifyCalendarChanged(ChangeSource.INITIALIZE);
            }
        });
    }

    protected abstract CalendarPagerAdapter createPagerAdapter(Context context);

    protected abstract PagerType getPagerType();

    public LocalDate getInitializeDate() {
        return initializeDate;
    }

    /**
     * One more than the page interval from startDate to endDate, so the page holding endDate is
     * counted too.
     */
    public int getCalendarPagerSize() {
        return CalendarUtil.getIntervalPages(startDate, endDate, getPagerType(), attrs.firstDayOfWeek) + 1;
    }

    public int getCalendarCurrIndex() {
        return getPageIndex(initializeDate);
    }

    public BuildType getCalendarBuild() {
        return attrs.buildType;
    }

    @Override
    public CalendarAttrs getAttrs() {
        return attrs;
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    /**
     * The pages already built are redrawn at once with the new painter.
     */
    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        update();
    }

    /**
     * Returns the live list, not a copy. Changing it changes the selection without any report or
     * redraw.
     */
    public List<LocalDate> getCheckedDates() {
        return checkedDates;
    }

    /**
     * Any mode change drops all checks, and only SINGLE_DEFAULT_CHECKED checks a default date on
     * the current page again. No listener is called here.
     */
    public void setCheckMode(CheckMode checkMode) {
        this.checkMode = checkMode;
        checkedDates.clear();
        if (checkMode == CheckMode.SINGLE_DEFAULT_CHECKED) {
            checkedDates.add(getDefaultCheckedDate(getPageDate(getCurrentItem())));
        }
        update();
    }

    /**
     * 多选个数, and what a further pick does when that many are checked
     */
    public void setMultipleCount(int multipleCount, ClearMode clearMode) {
        // Only later picks are affected. If more dates are checked than the new count, they stay;
        // at the limit a pick either clears the list or drops one date before adding.
        this.multipleCount = multipleCount;
        this.clearMode = clearMode;
    }

    @Override
    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        this.onCalendarChangedListener = onCalendarChangedListener;
    }

    @Override
    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener onCalendarMultipleChangedListener) {
        this.onCalendarMultipleChangedListener = onCalendarMultipleChangedListener;
    }

    @Override
    public void setOnClickDisableDateListener(OnDisableDateClickListener onClickDisableDateListener) {
        this.onClickDisableDateListener = onClickDisableDateListener;
    }

    /**
     * 重绘已建的页面
     */
    @Override
    public void update() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarGridView) {
                ((CalendarGridView) child).invalidateViews();
            } else {
                child.invalidate();
            }
        }
    }

    public void toToday() {
        LocalDate today = new LocalDate();
        // In MULTIPLE mode the checks are kept and only the page moves. Other modes check today
        // alone.
        if (checkMode != CheckMode.MULTIPLE) {
            checkedDates.clear();
            checkedDates.add(today);
        }
        // Reported as API. If today's page is already current, toPage reports immediately, because
        // no page selection will follow.
        toPage(getPageIndex(today), ChangeSource.API);
    }

    public void toPrevious() {
        // At the first or last page the ViewPager clamps the index, the page stays, and nothing is
        // reported.
        setCurrentItem(getCurrentItem() - 1, true);
    }

    public void toNext() {
        setCurrentItem(getCurrentItem() + 1, true);
    }

    public boolean isInPage(LocalDate date, LocalDate pageDate) {
        return CalendarUtil.isInPage(date, pageDate, getPagerType(), attrs.firstDayOfWeek);
    }

    /**
     * A day of the page of pageDate was tapped.
     */
    public void onClickDate(LocalDate date, LocalDate pageDate) {
        // A date outside the range changes neither the checks nor the page. Only the disabled-date
        // listener hears of it.
        if (date.isBefore(startDate) || date.isAfter(endDate)) {
            if (onClickDisableDateListener != null) {
                onClickDisableDateListener.onClickDisableDate(date);
            }
            return;
        }
        if (checkMode == CheckMode.MULTIPLE) {
            // Tapping a checked date again unchecks it.
            if (checkedDates.contains(date)) {
                checkedDates.remove(date);
            } else {
                // At the limit, FULL_CLEAR empties the list and the new date stands alone.
                // Otherwise the earliest date is dropped, since the list is sorted. Example: with
                // a limit of 3, days 2, 5 and 9 checked, and a tap on 7, the result is 5, 7, 9.
                if (checkedDates.size() >= multipleCount) {
                    if (clearMode == ClearMode.FULL_CLEAR) {
                        checkedDates.clear();
                    } else {
                        checkedDates.remove(0);
                    }
                }
                checkedDates.add(date);
                Collections.sort(checkedDates);
            }
        } else {
            // Single modes replace the check, even when the same date is tapped again.
            checkedDates.clear();
            checkedDates.add(date);
        }
        // A date inside the tapped page keeps the current page and is reported as CLICK at once.
        if (isInPage(date, pageDate)) {
            toPage(getCurrentItem(), ChangeSource.CLICK);
        } else {
            // A day of the last or next month turns to its page.
            toPage(getPageIndex(date), ChangeSource.CLICK_PAGE);
        }
    }

    private void toPage(int index, ChangeSource source) {
        // On the same page no onPageSelected will come, so the report and redraw happen here. For
        // another page, the source waits in pendingSource until onPageChanged picks it up.
        if (index == getCurrentItem()) {
            notifyCalendarChanged(source);
            update();
        } else {
            pendingSource = source;
            setCurrentItem(index, true);
        }
    }

    private void onPageChanged(int position) {
        LocalDate pageDate = getPageDate(position);
        // In SINGLE_DEFAULT_CHECKED mode the new page always ends up with a checked date. A check
        // already on it, such as a tapped day of the next month, is kept; otherwise the page's
        // default date replaces it.
        if (checkMode == CheckMode.SINGLE_DEFAULT_CHECKED
                && (checkedDates.isEmpty() || !isInPage(checkedDates.get(0), pageDate))) {
            checkedDates.clear();
            checkedDates.add(getDefaultCheckedDate(pageDate));
        }
        // Swipes and toPrevious/toNext leave pendingSource null and are reported as PAGE. Clearing
        // it after use stops it from tagging a later swipe.
        ChangeSource source = pendingSource == null ? ChangeSource.PAGE : pendingSource;
        pendingSource = null;
        notifyCalendarChanged(source);
        update();
    }

    /**
     * Today on today's page, else the page's first day of the month (or the page date of a week).
     */
    private LocalDate getDefaultCheckedDate(LocalDate pageDate) {
        LocalDate today = new LocalDate();
        if (isInPage(today, pageDate)) {
            return today;
        }
        // Example: for a month page whose page date is the 17th, with today elsewhere, the result
        // is the 1st of that month. A week page gives its page date unchanged.
        return getPagerType() == PagerType.MONTH ? pageDate.withDayOfMonth(1) : pageDate;
    }

    private LocalDate getPageDate(int position) {
        return ((CalendarPagerAdapter) getAdapter()).getPageDate(position);
    }

    private int getPageIndex(LocalDate date) {
        // The page interval from startDate to date. getCalendarPagerSize counts pages the same
        // way, up to endDate.
        return CalendarUtil.getIntervalPages(startDate, date, getPagerType(), attrs.firstDayOfWeek);
    }

    private void notifyCalendarChanged(ChangeSource source) {
        // Reports for the current page only: year and month come from its page date, and only
        // checks inside it count. The multiple listener also gets a copy of all checked dates, so
        // changing that copy leaves checkedDates untouched.
        LocalDate pageDate = getPageDate(getCurrentItem());
        List<LocalDate> pageChecked = new ArrayList<>();
        for (LocalDate date : checkedDates) {
            if (isInPage(date, pageDate)) {
                pageChecked.add(date);
            }
        }
        int year = pageDate.getYear();
        int month = pageDate.getMonthOfYear();
        if (onCalendarChangedListener != null) {
            // Gets the first checked date on the page, or null when none is on it. In MULTIPLE
            // mode this is the earliest one.
            onCalendarChangedListener.onCalendarChange(this, year, month,
                    pageChecked.isEmpty() ? null : pageChecked.get(0), source);
        }
        if (onCalendarMultipleChangedListener != null) {
            onCalendarMultipleChangedListener.onCalendarChange(this, year, month, pageChecked,
                    new ArrayList<>(checkedDates), source);
        }
    }
}
