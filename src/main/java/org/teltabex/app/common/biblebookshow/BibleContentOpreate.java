/*
 * Turns an ordered list of Bible entries into one styled SpannableStringBuilder and tracks which
 * verses are selected. initData walks the list once. It styles headers, chapter headers and sub
 * headers in the theme color. For each verse it creates an observer, registers it with the shared
 * observable and attaches it as a span over the verse text. getCheckList then asks those observers
 * which verses are selected and maps them back to list entries, so it finds nothing until initData
 * has run.
 */
package org.teltabex.app.common.biblebookshow;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.model.BibleSection;
import org.teltabex.app.model.BibleSection.SectionType;
import org.teltabex.app.utils.ThemeManager;

public class BibleContentOpreate {


	/**
	 * Shared by every verse observer created in initData; getCheckList reads selection state from
	 * it.
	 */
	private BibleObservable observable = new BibleObservable();

	/**
	 * Verse number to highlight; only values above 1 take effect, so verse 1 is never highlighted.
	 */
	private int currentSection;
	private int primaryColor;//主颜色
	public BibleContentOpreate(int section) {
		this.currentSection = section;
		// The theme color is resolved once here, so later theme changes do not restyle text built
		// by this instance.
		primaryColor = (int) AppContext.getInstance().getResources().getColor(ThemeManager.getThemeColor());
	}
	
	public BibleObservable getBibleObservable() {
		return observable;
	}
	
	public SpannableStringBuilder initData(List<BibleSection> list,TextClickLisenter lisenter) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();

		for (int i=0; i<list.size(); i++) {
			BibleSection section = list.get(i);
			// Start offset of this entry, taken before anything is appended for it.
			final int length = ssb.length();
			switch(section.getType()) {
			case Header:
				//设置文章标题
				ssb.append(section.getContent()).append("\n");
				final int end = ssb.length();
				ssb.setSpan(new ForegroundColorSpan(primaryColor), length, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.setSpan(new RelativeSizeSpan(1.2f), length, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
				        length, end,
				        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				    );
				break;
			case ChapterHeader:
				//设置章节
				if (i>0&&list.get(i-1).getType().equals(SectionType.Section)) {
					ssb.append("\n");
				}
				final int length2 = ssb.length();
				ssb.append(section.getContent()).append("\n");
				final int end2 = ssb.length();
				ssb.setSpan(new ForegroundColorSpan(primaryColor), length2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case SubHeader:
				final int length3 = ssb.length();
				// Sub headers stay inline, with a four-space indent and a trailing space but no
				// line break.
				ssb.append("    ")
				.append(section.getContent()).append(" ");
				final int end3 = ssb.length();
				ssb.setSpan(new ForegroundColorSpan(primaryColor), length3, end3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case Blank:
				ssb.append(section.getContent()).append("\n");
				break;
			case Section:
				// Indents five spaces when a new paragraph begins, meaning the previous entry is
				// not a verse or the previous verse ended with a line break; the first entry is
				// never indented.
				if (i>0&&(!list.get(i-1).getType().equals(SectionType.Section)||list.get(i-1).getContent().endsWith("\n"))) {
					ssb.append("     ");
				}
				int sectionNumber = section.getSection();
				int sectionStart4 = ssb.length();
				// Verse numbers of zero or below are not drawn. Example: at offset 40, verse 12
				// puts "12" at 40 to 42 as a small colored superscript, and the start then moves
				// to 42 so the click span covers only the verse text.
				if (sectionNumber > 0) {
					ssb.append(String.valueOf(sectionNumber));
					SuperscriptSpan span = new SuperscriptSpan();
					ssb.setSpan(span, sectionStart4, sectionStart4+String.valueOf(sectionNumber).length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					RelativeSizeSpan sizeSpan = new RelativeSizeSpan(.8f);
					ssb.setSpan(sizeSpan, sectionStart4, sectionStart4+String.valueOf(sectionNumber).length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ssb.setSpan(new ForegroundColorSpan(primaryColor), sectionStart4, sectionStart4+String.valueOf(sectionNumber).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					sectionStart4 = ssb.length();
				}
				

				ssb.append(section.getContent());

				// The observer spans only the verse text and receives the list index i.
				BibleTextClickObserve observer = new BibleTextClickObserve(observable, sectionStart4, ssb.length(),i);
				observer.setClickLisenter(lisenter);
				observable.addObserver(observer);
				ssb.setSpan(observer, sectionStart4, ssb.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				if (currentSection>1&&currentSection==sectionNumber) {
					//设置被选择的
					BackgroundColorSpan colorSpan = new BackgroundColorSpan(0x554CB050);
					ssb.setSpan(colorSpan, sectionStart4, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				ssb.setSpan(sectionNumber, sectionStart4, sectionStart4
						+ String.valueOf(sectionNumber).length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			default:
				break;
			}
		}

		// Trailing blank lines are added after the last entry, even when the list is empty.
		ssb.append("\n\n");
		return ssb;
	}
	
	
	/**
	 * 获取选择的section
	 */
	public List<BibleSection> getCheckList(List<BibleSection> list){
		List<BibleSection> sections = new ArrayList<BibleSection>();
		ArrayList<BibleObserver> observers = observable.getObservers();
		// Observers are visited in registration order, which follows verse order in the list; each
		// selected one adds the list entry at its select id.
		for (int i=0; i<observers.size(); i++) {
			BibleObserver bibleObserver = observers.get(i);
			if (bibleObserver.getIsSelect()) {
				if (i<list.size()) {
					sections.add(list.get(bibleObserver.getSelectid()));
				}
			}
		}
		return sections;
	}

}
