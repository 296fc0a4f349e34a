/*
 * Checks that a saved login and an inserted block record can be read back after BongApp's onCreate
 * runs again. The user goes through the component's UserManager and the block through its DAO, and
 * afterwards both are fetched from the component anew.
 */
package cn.dalrerel.bong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.dalrerel.bong.db.DBBongBlockDao;
import cn.dalrerel.bong.model.User;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BlockRecord;

/** What the app stores is read back after the app is created again. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    @Test
    public void loggedInUserAndBlockSurviveRestart() {
        User user = new User();
        user.setId(42);
        user.setLoginName("13800000000");
        BongApp.getComponent().getUserManager().saveUser(user);
        BongApp.getComponent().getBongBlockDao().insert(
                new BlockRecord(null, 1000L, 1600L, 1, 12.5f, 300, 200, 40, 2, false));

        // Calling onCreate a second time on the same application plays a restart; every check
        // below fetches the managers from BongApp.getComponent() again.
        RuntimeEnvironment.getApplication().onCreate();

        assertTrue(BongApp.getComponent().getUserManager().isLoggedIn());
        assertEquals("13800000000", BongApp.getComponent().getUserManager().getUser().getLoginName());
        List<BlockRecord> blocks = BongApp.getComponent().getBongBlockDao().queryBuilder()
                .where(DBBongBlockDao.Properties.startTime.eq(1000L)).list();
        // The query matches on startTime 1000 alone, so any second row with that start would break
        // the count of one.
        assertEquals(1, blocks.size());
        assertEquals(300, (int) blocks.get(0).steps);
    }
}
