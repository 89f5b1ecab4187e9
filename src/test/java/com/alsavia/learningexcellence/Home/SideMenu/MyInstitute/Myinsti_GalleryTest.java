/*
 * Opens the institute's album grid for student 1001 and checks that each album opens its own photo
 * grid. It then checks that a lost reply is reported by a toast on both screens.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute;

import static com.alsavia.learningexcellence.AppHost.next;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.InstituteKit.rows;
import static org.junit.Assert.assertEquals;

import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery_2;
import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The institute's albums, each opening its own photos. */
@RunWith(RobolectricTestRunner.class)
public class Myinsti_GalleryTest {

    @Test
    public void albumsOpenTheirPhotos() {
        signIn(1001, 40, 1);
        Myinsti_Gallery albums = open(Myinsti_Gallery.class);
        // Three albums in the grid.
        assertEquals(3, rows(albums, R.id.masonry_grid));
        row(albums.findViewById(R.id.masonry_grid), 2).performClick();
        // The third album holds two photos.
        assertEquals(2, rows(next(Myinsti_Gallery_2.class), R.id.masonry_grid));
        // The album grid is still open, so another of its rows can be tapped.
        row(albums.findViewById(R.id.masonry_grid), 0).performClick();
        assertEquals(3, rows(next(Myinsti_Gallery_2.class), R.id.masonry_grid));
    }

    @Test
    public void noReplyIsReported() {
        signIn(1001, 40, 1);
        AppHost.outage = -1;
        open(Myinsti_Gallery.class);
        assertEquals("Something wrong", ShadowToast.getTextOfLatestToast());
        // Cleared so the next check sees only the photo screen's toast.
        ShadowToast.reset();
        // Opened directly, with no album chosen.
        open(Myinsti_Gallery_2.class);
        assertEquals("Something wrong", ShadowToast.getTextOfLatestToast());
    }
}
