/*
 * Checks, under Robolectric on the test application context, that the database helper stores saved
 * pictures, looks them up by path and deletes them. The cached singleton is cleared before each
 * test so getInstance builds a new helper. The test then writes two rows, reads them back in date
 * order through the session's DAO, and checks the path lookup before and after a delete.
 */
package image.text.addtext.textonphoto.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import image.text.addtext.textonphoto.model.CreatedImage;
import image.text.addtext.textonphoto.model.CreatedImageDao;
import image.text.addtext.textonphoto.model.Image;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    @Before
    public void freshDatabase() {
        // Clearing the static instance makes the next getInstance call build its helper against
        // this test's application context instead of returning one left over from an earlier test.
        DbManager.instance = null;
    }

    /** A saved picture gets a CREATED_IMAGE row and an IMAGE row that is found by its path; delete removes both. */
    @Test
    public void storesFindsAndDeletesSavedImages() {
        DbManager db = DbManager.getInstance(RuntimeEnvironment.getApplication());
        db.saveCreatedImage(new CreatedImage(null, "/pics/a.png", 2000L, 30, 40, 500, null));
        db.saveCreatedImage(new CreatedImage(null, "/pics/b.jpg", 1000L, 10, 20, 300, null));

        // Sorted by DateModified ascending, b.jpg (1000) comes before a.png (2000). So index 0 is
        // b.jpg with height 20, and index 1 is a.png, the row deleted further down.
        List<CreatedImage> rows = db.session.getCreatedImageDao().queryBuilder()
                .orderAsc(CreatedImageDao.Properties.DateModified).list();
        assertEquals(2, rows.size());
        assertEquals("/pics/b.jpg", rows.get(0).getPath());
        assertEquals(20, rows.get(0).getHeight());

        Image image = db.findImageByPath("/pics/a.png");
        assertEquals(30, image.getWidth());
        assertEquals(500, image.getFileSize());
        assertNull(db.findImageByPath("/pics/none.png"));

        // Deleting a.png's CREATED_IMAGE row also makes its IMAGE row unreachable by path, as the
        // last assert shows.
        db.deleteCreatedImage(rows.get(1));
        assertEquals(1, db.session.getCreatedImageDao().count());
        assertNull(db.findImageByPath("/pics/a.png"));
    }
}
