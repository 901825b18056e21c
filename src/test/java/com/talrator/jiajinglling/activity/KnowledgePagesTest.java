/*
 * Checks the 科目二 entries on MainActivity's subject page on a tall 360x1300 dp screen. Both 考试规则
 * and 如何约考 open their pages once 观看视频 is chosen. The rules page must be RegularActivity with TYPE
 * 1 and two list items. On the help page, selecting 如何约考 turns its pager to item 1, and the
 * content must survive App.recreate.
 */
package com.talrator.jiajinglling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrator.jiajinglling.App;
import com.talrator.jiajinglling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1300dp")
public class KnowledgePagesTest {

    @Test
    public void subjectTwoEntriesOpenTheirPages() {
        MainActivity main = App.startMain();
        App.tap("科目二");
        // The pager's scroll to the page ends on the next frame drawn, which Robolectric doesn't draw.
        main.findViewById(R.id.vp_content).computeScroll();
        App.tap("考试规则");
        App.tap("观看视频");
        // A second of run time lets the chosen page start before App.current is read.
        App.run(1000);
        assertTrue(App.current() instanceof RegularActivity);
        assertEquals(1, App.current().getIntent().getIntExtra("TYPE", -1));
        assertNotNull(App.find("科目二考试规则"));
        assertEquals(2, ((RecyclerView) App.current().findViewById(R.id.rv_list)).getAdapter().getItemCount());

        App.back(main);
        App.tap("如何约考");
        App.tap("观看视频");
        App.run(1000);
        assertTrue(App.current() instanceof HelpActivity);
        assertNotNull(App.find("手机查询"));
        App.tap("如何约考");
        assertEquals(1, ((ViewPager) App.current().findViewById(R.id.viewPager)).getCurrentItem());
        App.recreate();
        assertNotNull("turned, the help pages are made again", App.find("手机查询"));
    }
}
