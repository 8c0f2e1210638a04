/*
 * Covers the class circle round trip. postAndList saves one post with one picture tagged to
 * student 201 and reads it back from the feed. The tests then check that the post reaches the
 * album, the like and comment counts, and the home feed's count and log. The last test opens the
 * Album screen on 15 pictures and pulls the refresh layout up to load an empty next page, checking
 * that the items already shown stay.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import static com.ixrizo.FiveTo.ui.a_Home.StartTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassLog.ClassLogD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Count.ConutD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.DcimAttach;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.DcimData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ClassRing;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ClassRingDetilsD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ClassRingDto;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Album.Album;
import com.ixrizo.SmartRefresh.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

/** The class circle (SecondApi), its album (DcimApi) and the home feed (FirstApi) on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SecondApiTest extends StandInApiTest {

    /** A post as ClassRingCompile sends it, its picture as QNUtil reports the upload. */
    private static ClassRingDto postAndList() throws InterruptedException {
        // studentJsonArr and imgUrlArr go as JSON text, and each picture lists the students tagged
        // in it.
        call(SecondApi::add, "classCircleType", "1", "title", "Slide", "content", "Tom on the slide", "isDraft", "0",
                "shareParentsStatus", "1", "studentJsonArr", "[201]",
                "imgUrlArr", "[{\"img\":\"class/slide.jpg\",\"stuList\":[{\"name\":\"Tom\",\"id\":201}]}]");
        // The post just saved is expected first in the list, since the seed starts fresh for each
        // test.
        return ((ClassRing) call(SecondApi::getList, "firstRow", "0", "perPageNum", "10", "showMode", "2")).getList().get(0);
    }

    @Test
    public void savedPostIsInFeedAndAlbumAndCountsALikeAndAComment() throws Exception {
        ClassRingDto post = postAndList();
        assertEquals("Tom on the slide", post.getContent());
        assertEquals("class/slide.jpg", post.getAttachList().get(0).getPathUrl());
        DcimAttach photo = ((DcimData) call(DcimApi::list, "firstRow", "0", "perPageNum", "10")).getList().get(0);
        assertEquals("class/slide.jpg", photo.getPathUrl());
        // The album photo carries the tagged students' names, taken from the stuList of the post's
        // picture.
        assertEquals(Collections.singletonList("Tom"), photo.getStudentList());

        String id = post.getClassCircleID().toString();
        // The like comes from the logged-in user, so hasPraise reads 1 as well as the count.
        call(SecondApi::addPraise, "classCircleID", id);
        call(SecondApi::addComments, "classCircleID", id, "comment", "Well done");
        ClassRingDetilsD detail = (ClassRingDetilsD) call(SecondApi::getDetail, "classCircleID", id, "showMode", "1");
        assertEquals(Integer.valueOf(1), detail.getPraiseNum());
        assertEquals(Integer.valueOf(1), detail.getHasPraise());
        assertEquals(Integer.valueOf(1), detail.getCommentNum());
        assertEquals("Well done", detail.getCommentList().get(0).getComment());
    }

    @Test
    public void savedPostIsCountedAndListedOnTheHomeFeed() throws Exception {
        ClassRingDto post = postAndList();
        // The post is the only one made today in the fresh seed, so the count is 1.
        assertEquals(Integer.valueOf(1), ((ConutD) call(FirstApi::getPostListForClass)).getTodaySum());
        assertEquals(post.getClassCircleID(), ((ClassLogD) call(FirstApi::getLogList)).getList().get(0).getRecordID());
    }

    @Test
    public void anAlbumOfExactlyOnePageKeepsItsPhotosWhenLoadingMoreFindsNone() throws Exception {
        // A JSON array of 15 pictures, class/zoo0.jpg through class/zoo14.jpg, with a comma before
        // each entry after the first.
        StringBuilder pictures = new StringBuilder("[");
        for (int i = 0; i < 15; i++) {
            pictures.append(i == 0 ? "" : ",").append("{\"img\":\"class/zoo").append(i).append(".jpg\",\"stuList\":[]}");
        }
        call(SecondApi::add, "classCircleType", "1", "title", "Zoo", "content", "At the zoo", "isDraft", "0",
                "shareParentsStatus", "1", "studentJsonArr", "[201]", "imgUrlArr", pictures.append("]").toString());
        Album album = Robolectric.buildActivity(Album.class).setup().get();
        RecyclerView photos = album.findViewById(R.id.rcy_Photo);
        // Waits for more than 15 items. The exact count is kept to compare after loading more.
        await(() -> photos.getAdapter().getItemCount() > 15);
        int shown = photos.getAdapter().getItemCount();

        // Pulled up at the end of the list, the album loads the next page, which is empty.
        ((NestedScrollView) photos.getParent()).fullScroll(View.FOCUS_DOWN);
        shadowOf(Looper.getMainLooper()).idle();
        SmartRefreshLayout refresh = album.findViewById(R.id.refreshLayout);
        // A 300-pixel upward drag, from y 400 to y 100, as down, move and up events at times 0, 10
        // and 20.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
        // About two seconds of real sleep and looper time for the request to answer and any
        // animation to end. There is no early exit because the count must stay unchanged.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(shown, photos.getAdapter().getItemCount());
    }
}
